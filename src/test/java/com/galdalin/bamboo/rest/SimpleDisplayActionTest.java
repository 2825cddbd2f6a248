package com.galdalin.bamboo.rest;

import static org.junit.Assert.*;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Tests that the view the descriptor maps to SimpleDisplayAction's result is on the classpath. */
public class SimpleDisplayActionTest {
    @Test
    public void inputResultHasItsTemplate() {
        // The \A delimiter makes next() return the whole descriptor as one token.
        String descriptor = new Scanner(getClass().getResourceAsStream("/atlassian-plugin.xml")).useDelimiter("\\A").next();
        // Group 1 is the view path in the first result named after input().
        Matcher view = Pattern.compile("<result name=\"" + new SimpleDisplayAction().input() + "\"[^>]*>(.+?)<").matcher(descriptor);
        assertTrue(view.find());
        assertNotNull(getClass().getResource(view.group(1)));
    }
}
