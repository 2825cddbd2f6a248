/*
 * Holds the collaborators every REST resource gets through its constructor and exposes them to
 * subclasses as final fields, plus a logger. getText lets subclasses pass only a key suffix, which
 * it appends to the shared i18n prefix.
 */
package com.galdalin.bamboo.rest;

import com.atlassian.bamboo.configuration.AdministrationConfigurationAccessor;
import com.atlassian.bamboo.license.BambooLicenseManager;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.upm.api.license.PluginLicenseManager;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An abstract base class for all the Atlassian Bamboo rest resources
 */
public abstract class AbstractResource {
    /**
     * getClass() returns the concrete subclass, so log output is attributed to that resource
     * rather than to this base class.
     */
    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    protected final PluginLicenseManager licenseManager;
    protected final BambooLicenseManager bambooLicenseManager;
    protected final I18nResolver i18nResolver;
    protected final AdministrationConfigurationAccessor administrationConfigurationAccessor;

    public AbstractResource(PluginLicenseManager licenseManager, 
            BambooLicenseManager bambooLicenseManager,
            I18nResolver i18nResolver, 
            AdministrationConfigurationAccessor administrationConfigurationAccessor) {
        this.licenseManager = licenseManager;
        this.bambooLicenseManager = bambooLicenseManager;
        this.i18nResolver = i18nResolver;
        this.administrationConfigurationAccessor = administrationConfigurationAccessor;
    }

    protected String getText(String key, Serializable... arguments) {
        // Plain concatenation adds no separator, so a suffix like ".no-license" must start with
        // its own dot.
        return this.i18nResolver.getText(Constants.i18nKey + key, arguments);
    }
}
