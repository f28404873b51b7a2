/*
 * Builds the absolute endpoint URLs the app calls, each by appending a fixed path to the base
 * address that PreferencesUtil.getApiUrl returns. The base is read again on every call, so a
 * changed setting applies to the next URL built. Most methods return a finished URL. A few insert
 * ids, counts or search terms. Two return format templates whose placeholders the caller fills in
 * with String.format.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.model.holders.ModelLastSearchConfig;

import java.util.Locale;

public final class HttpUtils {
	
	public static String getApiUrl(){
		return getLoginUrl().replace("https://", "").replace("/android/sign_in", "");
	}
	
	public static String getLoginUrl() {
		return PreferencesUtil.getApiUrl() + "/android/sign_in";
	}
	
	public static String getDeliveriesUrl(){
		return  PreferencesUtil.getApiUrl() +  "/android/v3/kitchen";
	}
	
	public static String getMenuUrl(){
		return  PreferencesUtil.getApiUrl() +  "/android/v3/foods/product_catalog";
	}
	
	public static String getUsersUrl(){
		return  PreferencesUtil.getApiUrl() +  "/android/v1/users/";
	}
	
    /**
     * Despite its name, this sends show_all=false and gives the same URL as getUsersV2Url(false).
     */
    public static String getUsersShowAllDataUrl(){
	    return PreferencesUtil.getApiUrl() + "/android/v1/users?show_all=false";
    }
	
	public static String getUsersV2Url(boolean showAll){
	    return PreferencesUtil.getApiUrl() + "/android/v1/users?show_all=" + (showAll ? "true" : "false");
	}
	
	public static String getCollectOrderUrl(int orderId, String value) {
		// Negative ids are clamped, so an orderId of -5 yields
		// "/android/v1/orders/0?partner_system_id=" followed by the value.
		if (orderId < 0) orderId = 0;
		return PreferencesUtil.getApiUrl() + String.format(Locale.getDefault(), "/android/v1/orders/%d?partner_system_id=%s", orderId, value);
	}
	
	public static String getProlongOrdersUrl() {
		return PreferencesUtil.getApiUrl() + "/android/v1/orders/prolong";
	}
	
	public static String getConfirmOrderUrl(){
		return PreferencesUtil.getApiUrl() + "/android/v1/orders/confirm";
	}
	
	public static String getUpdateAccountSettingsUrl(){
		return PreferencesUtil.getApiUrl() + "/android/v1/accounts/update";
	}
	
	/**
	 * Returns a template, not a finished URL. The caller must format it with an int order id for
	 * %d and a partner system id for %s.
	 */
	public static final String getApiOrdersByPartnerSystemId(){
		return PreferencesUtil.getApiUrl() + "/android/v1/orders/%d?partner_system_id=%s";
	}

    public static String getResetOrderUrl() {
        return PreferencesUtil.getApiUrl() + "/android/v1/orders/reset_food/";
    }
	
	/**
	 * For orderId 12, deliveryOrderFoodId 34 and foodCount 2 the path is
	 * "/android/v3/kitchen/12/34/<key>?count=2". Here <key> is the path segment AnnotationUtils
	 * maps foodState to.
	 */
	public static String getUpdateUrl(int orderId, int deliveryOrderFoodId, int foodState, int foodCount) {
		return 
			PreferencesUtil.getApiUrl() 
			+ String.format(Locale.getDefault(), "/android/v3/kitchen/%d/%d/%s?count=%d", 
				orderId, deliveryOrderFoodId, AnnotationUtils.getFoodStateAsUrlKey(foodState), foodCount)
		;
	}
	
	/**
	 * Starts from the config's own formatted URL rather than the stored base, then passes it
	 * through ApiUtils.generateUrlAccountParams.
	 */
	public static String getSearchFilteredUrl(ModelLastSearchConfig config) {
        return ApiUtils.generateUrlAccountParams(config.getFormattedUrl());
    }
	
	/**
	 * The term is inserted with %s as given, and the full URL is then passed through
	 * ApiUtils.generateUrlAccountParams.
	 */
	public static String getSearchUrl(String orderIdUUID) {
		return ApiUtils.generateUrlAccountParams(
            String.format(Locale.getDefault(), (PreferencesUtil.getApiUrl() + "/android/v1/orders/search?term=%s"), orderIdUUID)
        );
	}
	
	/**
	 * Template with four %s placeholders, filled in this order: start date, start time, finish
	 * date, finish time.
	 */
	public static String getApiSearchByFilter() {
		return PreferencesUtil.getApiUrl() + "/android/v1/orders/history?start_date=%s&start_time=%s&finish_date=%s&finish_time=%s";
	}
	
	/**
	 * This and getApiSwitchStockStatusOfItem return the identical URL, which ends in a slash.
	 */
	public static String getApiOutOfStockItem(){
		return PreferencesUtil.getApiUrl() + "/android/v1/stock_levels/";
	}
	
	public static String getApiSwitchStockStatusOfItem() {
		return PreferencesUtil.getApiUrl() + "/android/v1/stock_levels/";
	}
	
	public static String getApiPickPackManuallyPickOfItem(){
		return PreferencesUtil.getApiUrl() + "/android/v3/kitchen/item_manually_picked";
	}
	
	public static String getApiPickPackManuallyPackOfItem(){
		return PreferencesUtil.getApiUrl() + "/android/v3/kitchen/item_manually_packed";
	}
	
	public static String getApiPickPackItemOverridden(){
		return PreferencesUtil.getApiUrl() + "/android/v3/kitchen/item_overridden";
	}
	
	/**
	 * These three prep-pack getters return the same endpoints as the matching pick-pack getters
	 * above.
	 */
	public static String getApiPrepPackManuallyPrepOfItem(){
        return PreferencesUtil.getApiUrl() + "/android/v3/kitchen/item_manually_picked";
    }
    
    public static String getApiPrepPackManuallyPackOfItem(){
        return PreferencesUtil.getApiUrl() + "/android/v3/kitchen/item_manually_packed";
    }
    
    public static String getApiPrepPackItemOverridden(){
        return PreferencesUtil.getApiUrl() + "/android/v3/kitchen/item_overridden";
    }
	
	public static String getApiQaScanInit() {
		return PreferencesUtil.getApiUrl() + "/qa/v1/init";
	}
	
	public static String getApiQaScanLoadOrders() {
		return PreferencesUtil.getApiUrl() + "/qa/v1/orders";
	}
	
	public static String getApiQaScanUpdateItem() {
		return PreferencesUtil.getApiUrl() + "/qa/v1/items";
	}
    
    public static String getApiPauseApiUsers() {
        return PreferencesUtil.getApiUrl() + "/android/v1/api_users/pause";
    }
    
    public static String getApiUnpauseApiUsers() {
        return PreferencesUtil.getApiUrl() + "/android/v1/api_users/unpause";
    }
    
    public static String getApiDownloadApiUsers() {
        return PreferencesUtil.getApiUrl() + "/android/v1/api_users";
    }
	
}
