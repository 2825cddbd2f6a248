// Stand-in for Atlassian REST's AnonymousAllowed annotation.
package com.atlassian.plugins.rest.common.security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AnonymousAllowed {
}
