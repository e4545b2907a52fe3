/*
 * Data holder wrapping the list of countries, each with the currencies it accepts.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.util.List;

/** Answer of banktransfer/query-country-currencys. */
public class CurrencyConvertResponse implements Serializable {
    public List<CountryInfo> currencyConvertList;
}
