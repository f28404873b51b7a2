/*
 * Source-retained annotation whose string constants name the two logo owner kinds, brand and
 * client.
 */
package com.av.ol.kitchenapp.modules.logomanagement.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogoManagementModelType {

    String BRAND = "brand";
    String CLIENT = "client";
}
