package com.galdalin.bamboo.rest.license;

import com.galdalin.bamboo.rest.AbstractResource;
import com.galdalin.bamboo.rest.Constants;
import com.atlassian.bamboo.configuration.AdministrationConfiguration;
import com.atlassian.bamboo.configuration.AdministrationConfigurationAccessor;
import com.atlassian.bamboo.license.BambooLicenseManager;
import com.atlassian.bamboo.security.BambooPermissionManager;
import com.atlassian.bamboo.util.BuildUtils;
import com.atlassian.extras.api.LicenseType;
import com.atlassian.extras.api.bamboo.BambooLicense;
import com.atlassian.plugins.rest.common.security.AnonymousAllowed;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * REST resource reporting the plugin license status and server information.
 */
@Path("/validatelicense")
public class LicenseResource extends AbstractResource {
    protected final BambooPermissionManager permissionManager;
    protected final UserManager userManager;
    protected final PluginLicenseManager pluginLicenseManager;
	
    public LicenseResource(
            PluginLicenseManager licenseManager, 
                    BambooLicenseManager bambooLicenseManager,
            		I18nResolver i18nResolver, 
            		AdministrationConfigurationAccessor administrationConfigurationAccessor,
            		BambooPermissionManager permissionManager,
            		UserManager userManager,
            		PluginLicenseManager pluginLicenseManager
            	  ) {
        super(licenseManager, bambooLicenseManager, i18nResolver, administrationConfigurationAccessor);
        this.permissionManager = permissionManager;
        this.userManager = userManager;
        this.pluginLicenseManager = pluginLicenseManager;
    }

    /**
     * Anonymous callers are allowed. Only the administrator details inside addServerInfo are
     * restricted.
     */
    @GET
    @AnonymousAllowed
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
    public Response getMessage(@QueryParam(value = "option") String option) {
        return buildResponse(validateLicense(option));
    }

	/**
	 * Server information is added before the license check, so it is present even when the license
	 * is invalid. The reason stays UNKNOWN_ERROR when licenseManager is null or the check throws
	 * before a reason is set.
	 */
	public LicenseResponse validateLicense(String option) {
		String reason = "UNKNOWN_ERROR";
		boolean licenseOk = licenseManager != null;
		LicenseResponse licenseResponse = new LicenseResponse();

		addServerInfo(licenseResponse, option);
		 
		if (licenseOk) {
			try {
				licenseOk = licenseManager.getLicense() != null && licenseManager.getLicense().isDefined();
				if (licenseOk) {
					PluginLicense pluginLicense = licenseManager.getLicense().get();
					licenseOk = pluginLicense.isValid();
					if (!licenseOk) {
						// The license error's enum name serves as the i18n key for the reason
						// text.
						reason = i18nResolver.getText(pluginLicense.getError().get().name());
					} else {
						reason = getText(".valid-license");
					}
				} else {
					reason = getText(".no-license");
				}
			} catch (Exception exception) {
				log.error(exception.getMessage());
				licenseOk = false;
			}
		}
		
		// Maybe it's a developer license...
		if (!licenseOk && bambooLicenseManager.isDeveloper()) {
			reason = getText(".developer-license");
			licenseOk = Constants.EXEMPT_DEVELOPER_LICENSE;
		}

		// Wraps the specific reason in the invalid-license message. If the exemption is off, the
		// developer reason is wrapped too.
		if (!licenseOk) {
			reason = getText(".invalid-license", reason);
		}

		licenseResponse.setStatus(licenseOk);
		licenseResponse.setMessage(reason);
		if (log.isDebugEnabled()) {
			log.debug("License response message: {}", licenseResponse.getMessage());
		}
		
		return licenseResponse;
	}
	
	/**
	 * Identifies and adds server information to the response (if available).
	 * 
	 * @param licenseResponse the license response object to populate.
	 * @param option "2" adds license details for administrators.
	 */
	protected void addServerInfo(LicenseResponse licenseResponse, String option) {
		// A failure part way through keeps the fields already set and skips the rest.
		try {
			AdministrationConfiguration administrationConfiguration = administrationConfigurationAccessor.getAdministrationConfiguration();
			licenseResponse.setProduct("Bamboo");
			licenseResponse.setVersion(BuildUtils.getCurrentVersion());
			licenseResponse.setBuild(BuildUtils.getCurrentBuildNumber());
			licenseResponse.setBuildDate(new SimpleDateFormat(Constants.JSON_DATE_FORMAT).format(BuildUtils.getCurrentBuildDate()));
			licenseResponse.setTime(new SimpleDateFormat(Constants.JSON_DATE_FORMAT).format(System.currentTimeMillis()));
			licenseResponse.setTitle(administrationConfiguration.getInstanceName());
			licenseResponse.setBaseUrl(administrationConfiguration.getBaseUrl());
			
			BambooLicense bambooLicense = bambooLicenseManager.getLicense();
			// Clustering or a subscription license is reported as "datacenter" hosting, otherwise
			// as "server".
			licenseResponse.setHosting(getHosting(bambooLicense.isClusteringEnabled() || bambooLicense.isSubscription()));
															 
			// License details are added only when option is "2" and the caller is an
			// administrator. Otherwise the response leaves them out.
			if ("2".equals(option) && permissionManager.isAdmin(userManager.getRemoteUser().getUsername())) {
				licenseResponse.setSupportEntitlementNumber(getPluginSupportEntitlementNumber());
				
				Map<String, Object> licenseInfo = new LinkedHashMap<String, Object>();
				licenseInfo.put("description", bambooLicense.getDescription());
				licenseInfo.put("type", bambooLicense.getLicenseType().name());
				licenseInfo.put("maxLocalAgents", bambooLicense.getMaximumNumberOfLocalAgents());
				licenseInfo.put("maxRemoteAgents", bambooLicense.getMaximumNumberOfRemoteAgents());
				licenseInfo.put("maxPlans", bambooLicense.getMaximumNumberOfPlans());
				licenseInfo.put("expiry", toJsonDate(bambooLicense.getMaintenanceExpiryDate()));
				licenseInfo.put("evaluation", bambooLicense.isEvaluation());
				licenseInfo.put("developer", bambooLicense.getLicenseType().equals(LicenseType.DEVELOPER));
				licenseInfo.put("supportEntitlementNumber", bambooLicense.getSupportEntitlementNumber());
				licenseInfo.put("serverId", bambooLicense.getServerId());
				
				licenseResponse.setLicenseInfo(licenseInfo);
			}
		} catch (Exception exception) {
			// Server information is optional; log the failure and respond without it.
			log.error("Unexpected exception retrieving server information: {}", exception);
		}
	}

	/**
	 * Converts a clustering enabled boolean to the appropriate string value for the hosting field.
	 * 
	 * @param isCluster the clustering enabled value.
	 * @return "datacenter" if true, "server" if not.
	 */
	protected String getHosting(boolean isCluster) {
		return isCluster ? "datacenter" : "server";
	}

	/**
	 * Returns an empty string when there is no plugin license or no entitlement number, or when
	 * the lookup throws.
	 */
	protected String getPluginSupportEntitlementNumber() {
		String supportEntitlementNumber = "";
		try {

			Option<PluginLicense> pluginLicenseOption = pluginLicenseManager.getLicense();

			if (pluginLicenseOption != null && pluginLicenseOption.isDefined()) {
				PluginLicense pluginLicense = pluginLicenseOption.get();
				if (pluginLicense != null && pluginLicense.getSupportEntitlementNumber().isDefined()) {
					supportEntitlementNumber = pluginLicense.getSupportEntitlementNumber().get();
				}

			}
		} catch (Exception e) {
			log.debug("Error while capturing plugin information ", e);
		}
		return supportEntitlementNumber;
	}
	
	/**
	 * Builds a JAX-RS response object that includes the JSON representation
	 * of the contents of the license response.
	 * 
	 * @param licenseResponse the license response object to be serialized.
	 * @return a JAX-RS response object.
	 */
	public static Response buildResponse(LicenseResponse licenseResponse) {
		String jsonResponse = toJson(licenseResponse);
		// The status is always 200 OK, so callers must read the status field for the license
		// result.
		return Response.status(Status.OK).entity(jsonResponse).build();
	}

	/**
	 * Converts the passed object into JSON.
	 * 
	 * @param object the object to convert.
	 * @return the JSON representation.
	 */
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * Convert a date to yyyy-MM-dd format as a string.
	 * 
	 * @param date The date to convert.
	 * @return the date as a string in yyyy-MM-dd format.
	 */
	protected String toJsonDate(Date date) {
		// Keeps only the date, with no time or zone, unlike JSON_DATE_FORMAT.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

}
