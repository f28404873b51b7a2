package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Context whose resources follow a chosen language instead of the device one.
 */
public class BaseContextWrapper extends ContextWrapper {

    private BaseContextWrapper(Context base) {
        super(base);
    }

    /**
     * lang is a language code, optionally with a country after "_" (for example "en_GB"). The
     * default locale of the process is left alone.
     */
    public static ContextWrapper wrap(Context context, String lang) {
        String[] parts = lang.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new BaseContextWrapper(context.createConfigurationContext(configuration));
    }
}
