/*
 * Category heading row for settings whose left icon color, title font and right color default to
 * the main settings palette unless the longer constructors supply them.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonFontUtils;

public class ModelSettingsSimpleCategoryRow extends ModelSettingsRow
{
	private int rightColor;
	private boolean isSubcategory;

	public ModelSettingsSimpleCategoryRow(int iconId, int rowType, String title)
	{
		// Only this constructor passes SettingsLayoutRow.SIMPLE_CATEGORY; the other three pass the
		// literal 0 as layout, so isCategoryRow holds for them only if SIMPLE_CATEGORY equals 0.
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_CATEGORY,
				rowType);
		this.rightColor = R.color.common_main_settings_text_subtitle;
		this.title = title;
	}

	public ModelSettingsSimpleCategoryRow(boolean isSubcategory, int iconId, int rowType, String title)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				0,
				rowType
		);
		// isSubcategory is set only by this constructor and stays false for the others.
		this.isSubcategory = isSubcategory;
		this.rightColor = R.color.common_main_settings_text_subtitle;
		this.title = title;
	}

	public ModelSettingsSimpleCategoryRow(int iconId, int leftIconColor, int centerTitleFontType, int rightColor, int rowType, String title)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				0,
				rowType
		);
		this.rightColor = rightColor;
		this.title = title;
	}

	public ModelSettingsSimpleCategoryRow
			(int iconId, int leftIconColor, int centerTitleFontType, int rightColor, int rowType, String title, String desc)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				0,
				rowType
		);
		this.rightColor = rightColor;
		this.title = title;
		// The only constructor here that sets a description; the others leave desc null.
		this.desc = desc;
	}

	public int getRightColor()
	{
		return rightColor;
	}

	public boolean isSubcategory()
	{
		return isSubcategory;
	}
}
