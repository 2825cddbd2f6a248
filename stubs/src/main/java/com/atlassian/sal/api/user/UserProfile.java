// Stand-in for SAL's UserProfile.
package com.atlassian.sal.api.user;

public interface UserProfile {
    String getUsername();
}
