/*
 * Mutable holder for one validatelicense reply: the caller fills it through the setters, and each
 * field name becomes a JSON key when it is serialized, with getMessage as the only value read
 * back.
 */
package com.galdalin.bamboo.rest.license;

import java.util.Map;

/** The JSON body of validatelicense, built by Gson from its fields. */
public class LicenseResponse {
    /**
     * A primitive, so it is always written to the JSON, as false until setStatus is called.
     */
    private boolean status;
    private String message;
    private String product;
    private String version;
    private String build;
    private String buildDate;
    private String time;
    private String title;
    private String baseUrl;
    private String hosting;
    private String supportEntitlementNumber;
    /**
     * Left null unless set, and with Gson's default settings a null field is left out of the JSON.
     * That is why the tests see no licenseInfo key in a reply built for a non-administrator.
     */
    private Map<String, Object> licenseInfo;

    public String getMessage() {
        return message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHosting(String hosting) {
        this.hosting = hosting;
    }

    public void setSupportEntitlementNumber(String supportEntitlementNumber) {
        this.supportEntitlementNumber = supportEntitlementNumber;
    }

    public void setLicenseInfo(Map<String, Object> licenseInfo) {
        this.licenseInfo = licenseInfo;
    }
}
