/*
 * Settings row with SIMPLE_RIGHT_COLOR layout that shows a caller-chosen right color next to a
 * title and description.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonFontUtils;

public class ModelSettingsSimpleRightColorRow extends ModelSettingsRow
{
	private int rightColor;

	/**
	 * Same defaults as the next constructor, plus a clickable flag that may turn off the base
	 * default of true.
	 */
	public ModelSettingsSimpleRightColorRow(boolean clickable, int iconId, int rowType, String title, String desc, int rightColor)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_COLOR,
				rowType);
		// rightColor is a required argument in every constructor, since this row has no default
		// for it.
		this.rightColor = rightColor;
		this.title = title;
		this.desc = desc;
		this.clickable = clickable;
	}

	/**
	 * Uses the main settings icon color and regular typeface; the row stays clickable.
	 */
	public ModelSettingsSimpleRightColorRow(int iconId, int rowType, String title, String desc, int rightColor)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_COLOR,
				rowType);
		this.rightColor = rightColor;
		this.title = title;
		this.desc = desc;
	}

	/**
	 * Caller supplies the left icon color and title font; clickable stays true.
	 */
	public ModelSettingsSimpleRightColorRow(int iconId, int leftIconColor, int centerTitleFontType, int rowType, String title, String desc, int rightColor)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_COLOR,
				rowType);
		this.rightColor = rightColor;
		this.title = title;
		this.desc = desc;
	}

	/**
	 * Fullest form, combining caller-chosen styling with the clickable flag.
	 */
	public ModelSettingsSimpleRightColorRow(boolean clickable, int iconId, int leftIconColor, int centerTitleFontType, int rowType, String title, String desc, int rightColor)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_COLOR,
				rowType);
		this.rightColor = rightColor;
		this.title = title;
		this.desc = desc;
		this.clickable = clickable;
	}

	public int getRightColor()
	{
		return rightColor;
	}
}
