// Stand-in for the UPM licensing API's PluginLicense.
package com.atlassian.upm.api.license.entity;

import com.atlassian.upm.api.util.Option;

public interface PluginLicense {
    boolean isValid();

    Option<LicenseError> getError();

    Option<String> getSupportEntitlementNumber();
}
