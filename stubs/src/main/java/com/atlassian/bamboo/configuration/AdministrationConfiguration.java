// Stand-in for Bamboo's AdministrationConfiguration.
package com.atlassian.bamboo.configuration;

public interface AdministrationConfiguration {
    String getInstanceName();

    String getBaseUrl();
}
