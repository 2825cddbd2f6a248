// Stand-in for Bamboo's BuildUtils: the version of the stand-in server.
package com.atlassian.bamboo.util;

import java.util.Date;
import java.util.GregorianCalendar;

public class BuildUtils {
    /**
     * Fixed values, unlike Bamboo, which reports those of the running server.
     */
    public static String getCurrentVersion() {
        return "1.0-stand-in";
    }

    public static String getCurrentBuildNumber() {
        return "1";
    }

    public static Date getCurrentBuildDate() {
        return new GregorianCalendar(2026, 11, 11).getTime();
    }
}
