/*
 * Lowercase string keys that choose a geocoding service, with DEFAULT and UNDEFINED as members of
 * their own; UNDEFINED is a real string, distinct from null, and is compared with equals.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        GeocodingProvider.DEFAULT,
        GeocodingProvider.MAPBOX,
        GeocodingProvider.SMARTFORM,
        GeocodingProvider.GEOCODER_CA,
        GeocodingProvider.UNDEFINED,
})
public @interface GeocodingProvider {
    String DEFAULT = "default";
    String MAPBOX = "mapbox";
    String SMARTFORM = "smartform";
    String GEOCODER_CA = "geocoder_ca";
    String UNDEFINED = "undefined";
}
