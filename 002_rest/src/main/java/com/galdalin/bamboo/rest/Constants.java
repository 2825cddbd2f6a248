package com.galdalin.bamboo.rest;

/**
 * Shared static constants; the JSON date pattern's Z writes offsets as +0100, not +01:00.
 */
public class Constants {

    /**
     * The plugin key prefix
     */
    public static final String i18nKey = "org.swift.bamboo.cli";

    /**
     * Json date format string
     */
    public static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    //if true, will exempt developer license check
    public static final boolean EXEMPT_DEVELOPER_LICENSE = true;

    // Cli connector version
    public static final String CONNECTOR_VERSION = "11.3.0";
}
