/*
 * Fixed web address strings for the product site, terms of service, privacy policy and two
 * new-version lookups. Nothing here fetches, opens or checks them.
 */
package com.av.ol.common.utils;

public class CommonConstantsApi {
    /** Privacy policy and terms of service */
    public static final String URL_WEB_ORDERLORD = "https://vendor.example/";
    public static final String URL_TOS = "https://vendor.example/tos";
    public static final String URL_PRIVACY_POLICY = "https://vendor.example/tos";
    /** New version */
    public static final String URL_NEW_VERSION = "https://pastebin.com/raw/2BbJ6gKt";
    public static final String URL_NEW_VERSION_3 = "https://pastebin.com/raw/mb4vdeyJ";
}
