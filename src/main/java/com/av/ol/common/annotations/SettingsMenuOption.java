/*
 * Source-only annotation of five int option codes, 0 to 4, for server settings actions; each value
 * must stay unique to be told apart.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SettingsMenuOption {

    int SERVER_SETTINGS_ENABLE = 0;
    int SERVER_SETTINGS_DISABLE = 1;
    int SERVER_SETTINGS_UPLOAD = 2;
    int SERVER_SETTINGS_DELETE = 3;
    int SERVER_SETTINGS_SYNCHRONIZE = 4;

}
