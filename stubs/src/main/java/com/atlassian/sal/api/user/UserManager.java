// Stand-in for SAL's UserManager.
package com.atlassian.sal.api.user;

public interface UserManager {
    UserProfile getRemoteUser();
}
