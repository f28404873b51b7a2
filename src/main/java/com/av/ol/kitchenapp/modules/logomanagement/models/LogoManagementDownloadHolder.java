/*
 * Value object of logo URL, model type and identifier. downloadLogoForList builds one
 * DownloadLogoController from each of these objects.
 */
package com.av.ol.kitchenapp.modules.logomanagement.models;

/**
 * The class represents container for logo info for downloading
 */

public class LogoManagementDownloadHolder {

    private final String logoUrl;
    private final String modelType;
    private final int identificator;

    /**
     * All fields are final and set only here, so a holder stays fixed once built.
     */
    public LogoManagementDownloadHolder(String logoUrl, String modelType, int identificator) {
        this.logoUrl = logoUrl;
        this.modelType = modelType;
        this.identificator = identificator;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getIdentificator() {
        return identificator;
    }

    public String getModelType() {
        return modelType;
    }
}
