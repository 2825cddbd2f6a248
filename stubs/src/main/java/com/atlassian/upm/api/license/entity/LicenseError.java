// Stand-in for the UPM licensing API's LicenseError.
package com.atlassian.upm.api.license.entity;

public enum LicenseError {
    EXPIRED
}
