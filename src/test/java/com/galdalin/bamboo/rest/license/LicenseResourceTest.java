/*
 * Checks the JSON that LicenseResource.getMessage returns, for each combination of plug-in
 * license, Bamboo license and remote user. Each host component is a Mockito mock held in a field,
 * and the resource is built once per test instance from those mocks. setUp gives defaults of no
 * plug-in license and a commercial Bamboo license, and each test then restubs only what it needs
 * before calling get. Since JUnit 4 creates a new instance for every test method, stubbing from
 * one test never reaches another.
 */
package com.galdalin.bamboo.rest.license;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.atlassian.bamboo.configuration.AdministrationConfiguration;
import com.atlassian.bamboo.license.BambooLicenseManager;
import com.atlassian.extras.api.LicenseType;
import com.atlassian.extras.api.bamboo.BambooLicense;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.LicenseError;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/** Tests validatelicense through LicenseResource, with the host's components made here. */
public class LicenseResourceTest {
    private final PluginLicenseManager pluginLicenseManager = mock(PluginLicenseManager.class);
    private final PluginLicense pluginLicense = mock(PluginLicense.class);
    private final BambooLicenseManager bambooLicenseManager = mock(BambooLicenseManager.class);
    private final BambooLicense bambooLicense = mock(BambooLicense.class);
    private final AdministrationConfiguration configuration = mock(AdministrationConfiguration.class);
    private final UserManager userManager = mock(UserManager.class);
    /**
     * The resolver lambda renders a key followed by Arrays.toString of its arguments, so an
     * argument-free no-license key reads ...no-license[], and that text nested as the argument of
     * invalid-license gives ...invalid-license[...no-license[]]. Only the username admin passes
     * the admin check. The same pluginLicenseManager mock fills both its parameter positions, so
     * one stub answers both.
     */
    private final LicenseResource resource = new LicenseResource(pluginLicenseManager, bambooLicenseManager,
            (key, arguments) -> key + Arrays.toString(arguments), () -> configuration, "admin"::equals,
            userManager, pluginLicenseManager);

    @Before
    public void setUp() {
        // With no plug-in license the status stays false unless a test installs one.
        when(pluginLicenseManager.getLicense()).thenReturn(Option.none());
        when(bambooLicenseManager.getLicense()).thenReturn(bambooLicense);
        when(bambooLicense.getLicenseType()).thenReturn(LicenseType.COMMERCIAL);
        when(bambooLicense.getMaintenanceExpiryDate()).thenReturn(new Date());
        when(configuration.getInstanceName()).thenReturn("Build server");
        when(configuration.getBaseUrl()).thenReturn("http://localhost:8085");
    }

    private JsonObject get(String option) {
        // The entity must be a String holding a JSON object, or the cast or getAsJsonObject
        // throws.
        return JsonParser.parseString((String) resource.getMessage(option).getEntity()).getAsJsonObject();
    }

    private void assertStatus(boolean status, String message) {
        // A null option asks for the basic reply only.
        JsonObject json = get(null);
        assertEquals(status, json.get("status").getAsBoolean());
        assertEquals(message, json.get("message").getAsString());
    }

    @Test
    public void answersStatusAndServerInformation() {
        assertStatus(false, "org.swift.bamboo.cli.invalid-license[org.swift.bamboo.cli.no-license[]]");
        JsonObject json = get(null);
        for (String field : new String[] {"product", "version", "build", "buildDate", "time", "title", "baseUrl"}) {
            assertTrue(field, json.has(field));
        }
        assertEquals("server", json.get("hosting").getAsString());
        // Without option 2 from an administrator, licenseInfo is absent.
        assertFalse(json.has("licenseInfo"));
    }

    @Test
    public void pluginLicenseOrDeveloperLicenseDecidesStatus() {
        // Order matters, because each when replaces the previous answer: the checks run through a
        // valid plug-in license, then an invalid one with EXPIRED, then the same invalid one
        // alongside a developer Bamboo license.
        when(pluginLicenseManager.getLicense()).thenReturn(Option.some(pluginLicense));
        when(pluginLicense.isValid()).thenReturn(true);
        assertStatus(true, "org.swift.bamboo.cli.valid-license[]");
        when(pluginLicense.isValid()).thenReturn(false);
        // The error's name reaches the resolver as a key of its own, which renders as EXPIRED[]
        // inside invalid-license.
        when(pluginLicense.getError()).thenReturn(Option.some(LicenseError.EXPIRED));
        assertStatus(false, "org.swift.bamboo.cli.invalid-license[EXPIRED[]]");
        // A developer Bamboo license makes the status true even though the plug-in license is
        // still invalid.
        when(bambooLicenseManager.isDeveloper()).thenReturn(true);
        assertStatus(true, "org.swift.bamboo.cli.developer-license[]");
    }

    @Test
    public void licenseDetailsOnlyForAdministrators() {
        when(pluginLicenseManager.getLicense()).thenReturn(Option.some(pluginLicense));
        when(pluginLicense.getSupportEntitlementNumber()).thenReturn(Option.some("SEN-1"));
        // UserProfile has a single method, so this lambda is a user named admin.
        when(userManager.getRemoteUser()).thenReturn(() -> "admin");
        JsonObject json = get("2");
        assertEquals("SEN-1", json.get("supportEntitlementNumber").getAsString());
        // These details come from the Bamboo license stubbed in setUp. developer is false because
        // isDeveloper is never stubbed, and Mockito then answers false.
        assertEquals("COMMERCIAL", json.getAsJsonObject("licenseInfo").get("type").getAsString());
        assertFalse(json.getAsJsonObject("licenseInfo").get("developer").getAsBoolean());
        when(userManager.getRemoteUser()).thenReturn(() -> "bob");
        assertFalse(get("2").has("licenseInfo"));
        // A null remote user also gets no licenseInfo.
        when(userManager.getRemoteUser()).thenReturn(null);
        assertFalse(get("2").has("licenseInfo"));
    }

    @Test
    public void clusteredOrSubscriptionLicenseIsDatacenter() {
        // Either flag alone gives datacenter. With both left false, as in setUp, hosting is
        // server.
        when(bambooLicense.isClusteringEnabled()).thenReturn(true);
        assertEquals("datacenter", get(null).get("hosting").getAsString());
        when(bambooLicense.isClusteringEnabled()).thenReturn(false);
        when(bambooLicense.isSubscription()).thenReturn(true);
        assertEquals("datacenter", get(null).get("hosting").getAsString());
    }
}
