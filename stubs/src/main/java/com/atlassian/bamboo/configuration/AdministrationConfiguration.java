// Stand-in for Bamboo's AdministrationConfiguration (Bamboo API).
package com.atlassian.bamboo.configuration;

public interface AdministrationConfiguration {
    String getInstanceName();

    String getBaseUrl();
}
