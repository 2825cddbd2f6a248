// Stand-in for the Universal Plugin Manager's LicenseError (UPM licensing API).
package com.atlassian.upm.api.license.entity;

public enum LicenseError {
    EXPIRED
}
