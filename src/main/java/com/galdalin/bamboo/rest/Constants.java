/*
 * Shared constants for the REST resources: i18n key prefix, JSON timestamp pattern and
 * developer-license exemption flag.
 */
package com.galdalin.bamboo.rest;

public class Constants {
    public static final boolean EXEMPT_DEVELOPER_LICENSE = true;
    public static final String i18nKey = "org.swift.bamboo.cli";
    public static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String CONNECTOR_VERSION = "11.2.0";
}
