// Stand-in for Bamboo's BambooLicenseManager.
package com.atlassian.bamboo.license;

import com.atlassian.extras.api.bamboo.BambooLicense;

public interface BambooLicenseManager {
    BambooLicense getLicense();

    boolean isDeveloper();
}
