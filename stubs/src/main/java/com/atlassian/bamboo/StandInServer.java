// Stand-in for the Bamboo server: creates the host's components and serves the plug-in.
package com.atlassian.bamboo;

import com.atlassian.bamboo.configuration.AdministrationConfiguration;
import com.atlassian.bamboo.license.BambooLicenseManager;
import com.atlassian.extras.api.LicenseType;
import com.atlassian.extras.api.bamboo.BambooLicense;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.util.Option;
import com.galdalin.bamboo.rest.SimpleDisplayAction;
import com.galdalin.bamboo.rest.license.LicenseResource;
import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.net.httpserver.HttpServer;

import java.text.MessageFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.ResourceBundle;

/** Serves the plug-in on localhost (-Dbamboo.port, -Dbamboo.user). */
public class StandInServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("bamboo.port", 8085);
        String user = System.getProperty("bamboo.user");
        ResourceBundle texts = ResourceBundle.getBundle("i18n.cli");
        I18nResolver i18nResolver = (key, arguments) ->
                texts.containsKey(key) ? MessageFormat.format(texts.getString(key), (Object[]) arguments) : key;
        // No plug-in license is installed.
        PluginLicenseManager pluginLicenseManager = Option::none;
        BambooLicense license = new BambooLicense() {
            public boolean isClusteringEnabled() { return false; }
            public boolean isSubscription() { return false; }
            public String getDescription() { return "Stand-in Bamboo server license"; }
            public LicenseType getLicenseType() { return LicenseType.COMMERCIAL; }
            public int getMaximumNumberOfLocalAgents() { return 25; }
            public int getMaximumNumberOfRemoteAgents() { return 10; }
            public int getMaximumNumberOfPlans() { return 100; }
            public Date getMaintenanceExpiryDate() { return new GregorianCalendar(2027, 11, 31).getTime(); }
            public boolean isEvaluation() { return false; }
            public String getSupportEntitlementNumber() { return "SEN-STAND-IN"; }
            public String getServerId() { return "STAND-IN-SERVER"; }
        };
        BambooLicenseManager bambooLicenseManager = new BambooLicenseManager() {
            public BambooLicense getLicense() { return license; }
            public boolean isDeveloper() { return license.getLicenseType() == LicenseType.DEVELOPER; }
        };
        AdministrationConfiguration configuration = new AdministrationConfiguration() {
            public String getInstanceName() { return "Stand-in Bamboo"; }
            public String getBaseUrl() { return "http://localhost:" + port; }
        };
        // Unlike Bamboo, requests are not authenticated here: every request runs as the
        // -Dbamboo.user name, or anonymously when that property is unset, and only the name admin
        // counts as an administrator.
        UserManager userManager = () -> user == null ? null : () -> user;

        DefaultResourceConfig config = new DefaultResourceConfig();
        config.getFeatures().put(DefaultResourceConfig.FEATURE_DISABLE_WADL, true);
        config.getSingletons().add(new LicenseResource(pluginLicenseManager, bambooLicenseManager, i18nResolver,
                () -> configuration, "admin"::equals, userManager, pluginLicenseManager));
        HttpServer server = HttpServerFactory.create("http://localhost:" + port + "/rest/cli/1.0/", config);
        server.createContext("/admin/cli/about.action", exchange -> {
            // Bamboo maps an action's result to its view through atlassian-plugin.xml, while this
            // fixed map knows only the result input.
            String view = Map.of("input", "/templates/about.ftl").get(new SimpleDisplayAction().input());
            byte[] page = StandInServer.class.getResourceAsStream(view).readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }
}
