// Stand-in for atlassian-extras' BambooLicense.
package com.atlassian.extras.api.bamboo;

import com.atlassian.extras.api.LicenseType;

import java.util.Date;

public interface BambooLicense {
    boolean isClusteringEnabled();

    boolean isSubscription();

    String getDescription();

    LicenseType getLicenseType();

    int getMaximumNumberOfLocalAgents();

    int getMaximumNumberOfRemoteAgents();

    int getMaximumNumberOfPlans();

    Date getMaintenanceExpiryDate();

    boolean isEvaluation();

    String getSupportEntitlementNumber();

    String getServerId();
}
