/*
 * A plain pair of public title and id strings, both null until assigned.
 */
package com.ralravo.bean.product;

public class AllActiveBean {
    public String title;
    public String id;
}
