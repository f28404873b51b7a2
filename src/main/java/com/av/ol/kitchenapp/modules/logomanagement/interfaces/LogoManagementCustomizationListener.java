/*
 * Callbacks from the logo list to its host. The three bulk actions each pass a list of download
 * holders. The per-row delete and download pass the row's adapter position, model type and server
 * identifier.
 */
package com.av.ol.kitchenapp.modules.logomanagement.interfaces;

import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementDownloadHolder;

import java.util.ArrayList;

/**
 * The interface for interaction LogoCustomization dialog fragment and its content
 */

public interface LogoManagementCustomizationListener {

    void downloadAllLogos(ArrayList<LogoManagementDownloadHolder> logos);

    void downloadAllRestaurantLogos(ArrayList<LogoManagementDownloadHolder> logos);

    void downloadAllBrandLogos(ArrayList<LogoManagementDownloadHolder> logos);

    void deleteImage(int adapterPosition, String logoType, int identificator);

    void downloadImage(int adapterPosition, String logoUrl, String modelType, int identificator);
}
