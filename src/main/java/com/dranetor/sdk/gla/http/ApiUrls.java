package com.dranetor.sdk.gla.http;

/**
 * Shared static addresses. Neither field is final, so any caller can reassign them.
 */
public class ApiUrls {
  public static String baseUrl = "https://app.shop.example/";
  /** The IP-to-city lookup: under "ip/json/" of the server that the ralravo.server setting names. */
  public static String ipApiUrl = System.getProperty("ralravo.server", "http://localhost:8686/") + "ip/json/";
  /** Where usage events are posted: the server that the ralravo.server setting names, under "gla/". */
  public static String eventUrl = System.getProperty("ralravo.server", "http://localhost:8686/") + "gla/pushv2/";
}
