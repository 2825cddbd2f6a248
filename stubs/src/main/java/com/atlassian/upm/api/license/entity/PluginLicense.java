// Stand-in for the Universal Plugin Manager's PluginLicense (UPM licensing API).
package com.atlassian.upm.api.license.entity;

import com.atlassian.upm.api.util.Option;

public interface PluginLicense {
    boolean isValid();

    Option<LicenseError> getError();

    Option<String> getSupportEntitlementNumber();
}
