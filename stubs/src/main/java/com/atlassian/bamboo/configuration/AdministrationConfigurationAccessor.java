// Stand-in for Bamboo's AdministrationConfigurationAccessor (Bamboo API).
package com.atlassian.bamboo.configuration;

public interface AdministrationConfigurationAccessor {
    AdministrationConfiguration getAdministrationConfiguration();
}
