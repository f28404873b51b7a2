/*
 * Holds the brand, venue (client) and menu ids that map a brand to a menu in one venue, built from
 * a server JSON object or through setters.
 */
package com.av.ol.kitchenapp.model.main;

import org.json.JSONObject;

/**
 * Which menu a brand uses in a venue (client). Missing keys in the JSON form become -1.
 */
public class BrandClient {

    /**
     * Local row id, not in the JSON and only set through setId.
     */
    private int id;
    private int brandId;
    private int clientId;
    private int menuId;

    public BrandClient() {
    }

    public BrandClient(JSONObject jsonObject) {
        // optInt also returns the fallback -1 when the value cannot be read as a number, so -1
        // means missing or unusable.
        this.brandId = jsonObject.optInt("brand_id", -1);
        this.clientId = jsonObject.optInt("client_id", -1);
        this.menuId = jsonObject.optInt("menu_id", -1);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
}
