// Stand-in for Bamboo's BambooPermissionManager.
package com.atlassian.bamboo.security;

public interface BambooPermissionManager {
    boolean isAdmin(String username);
}
