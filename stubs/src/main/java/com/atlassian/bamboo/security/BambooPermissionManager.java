// Stand-in for Bamboo's BambooPermissionManager (Bamboo API).
package com.atlassian.bamboo.security;

public interface BambooPermissionManager {
    boolean isAdmin(String username);
}
