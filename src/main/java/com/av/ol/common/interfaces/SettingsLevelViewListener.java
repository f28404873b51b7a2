package com.av.ol.common.interfaces;

import com.av.ol.common.models.holders.settings.ModelSettingsLevel;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;

import java.util.ArrayList;

/**
 * Navigation callbacks between settings levels, plus lookup of the categories for a row given the
 * current chain of levels.
 */
public interface SettingsLevelViewListener {

    /**
     * This method is called when item is selected. Related categories need to be jumped to using this method.
     */
    void jumpToChild(ModelSettingsLevel model);

    /**
     * Jumps back to the root level.
     */
    void jumpToRoot();

    /**
     * @return is a list of categories.
     */
    ModelSettingsRow[] getCategories(ArrayList<ModelSettingsLevel> childs, ModelSettingsRow model);

}
