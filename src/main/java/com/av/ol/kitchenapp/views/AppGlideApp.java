package com.av.ol.kitchenapp.views;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * AppGlideModule, that is needed to let A GlideApp be generated
 */
@GlideModule
public class AppGlideApp extends AppGlideModule {
}
