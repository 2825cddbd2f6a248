// Stand-in for atlassian-extras' LicenseType.
package com.atlassian.extras.api;

public enum LicenseType {
    COMMERCIAL, DEVELOPER
}
