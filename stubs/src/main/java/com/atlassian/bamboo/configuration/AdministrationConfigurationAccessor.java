// Stand-in for Bamboo's AdministrationConfigurationAccessor.
package com.atlassian.bamboo.configuration;

public interface AdministrationConfigurationAccessor {
    AdministrationConfiguration getAdministrationConfiguration();
}
