/*
 * Plain settings row with SIMPLE layout, holding only a title and optional description beside an
 * icon. No constructor changes clickable or isRoot.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonFontUtils;

public class ModelSettingsSimpleRow extends ModelSettingsRow
{
    /**
     * Title only, so desc stays null; default main settings icon color and regular typeface.
     */
    public ModelSettingsSimpleRow(int iconId, int rowType, String title)
    {
        super(iconId,
                R.color.common_main_settings_icon,
                CommonFontUtils.getRegularTypeface(),
                SettingsLayoutRow.SIMPLE,
                rowType);
        this.title = title;
    }

    /**
     * Default styling with both title and description.
     */
    public ModelSettingsSimpleRow(int iconId, int rowType, String title, String desc)
    {
        super(iconId,
                R.color.common_main_settings_icon,
                CommonFontUtils.getRegularTypeface(),
                SettingsLayoutRow.SIMPLE,
                rowType);
        this.title = title;
        this.desc = desc;
    }

    /**
     * Caller-chosen left icon color and title font, title only.
     */
    public ModelSettingsSimpleRow(int iconId, int leftIconColor, int centerTitleFontType, int rowType, String title)
    {
        super(iconId,
                leftIconColor,
                centerTitleFontType,
                SettingsLayoutRow.SIMPLE,
                rowType);
        this.title = title;
    }

    /**
     * Caller-chosen styling with both title and description; the row stays clickable and non-root.
     */
    public ModelSettingsSimpleRow(int iconId, int leftIconColor, int centerTitleFontType, int rowType, String title, String desc)
    {
        super(iconId,
                leftIconColor,
                centerTitleFontType,
                SettingsLayoutRow.SIMPLE,
                rowType);
        this.title = title;
        this.desc = desc;
    }
}
