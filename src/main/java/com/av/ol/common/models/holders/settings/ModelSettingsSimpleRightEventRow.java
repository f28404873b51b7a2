/*
 * Settings row with SIMPLE_RIGHT_EVENT layout showing right-side text, an icon and a progress flag
 * beside the title and description. Five constructors differ in how much styling the caller
 * supplies: the short ones use the main settings icon color, regular typeface and subtitle color,
 * while the long ones take every color and font. Only one constructor sets clickable and isRoot,
 * and isProgressRunning stays false unless a constructor taking it is used. This class has no
 * setters, so its own fields keep their constructor values.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSettingsSimpleRightEventRow extends ModelSettingsRow
{
	private String rightText;
	private int rightColor;
	private int rightIconId;
	private int rightFontType;
	/**
	 * Defaults to false; only the constructors ending in a boolean isProgressRunning set it.
	 */
	private boolean isProgressRunning;

	/**
	 * Shortest form: default palette and regular fonts, progress off, clickable true and isRoot
	 * false from the base.
	 */
	public ModelSettingsSimpleRightEventRow(int iconId, int rowType, String title, String desc, String rightText, int rightIconId)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_EVENT,
				rowType);
		this.rightColor = R.color.common_main_settings_text_subtitle;
		// The right side uses the regular typeface here, while ModelSettingsSimpleRightInfoRow
		// defaults its right side to the medium one.
		this.rightFontType = CommonFontUtils.getRegularTypeface();
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
	}

	/**
	 * Same defaults as the shortest form, with the progress flag set by the caller.
	 */
	public ModelSettingsSimpleRightEventRow(int iconId,
	                                        int rowType,
	                                        String title,
	                                        String desc,
	                                        String rightText,
	                                        int rightIconId, boolean isProgressRunning)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_EVENT,
				rowType);
		this.rightColor = R.color.common_main_settings_text_subtitle;
		this.rightFontType = CommonFontUtils.getRegularTypeface();
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
		this.isProgressRunning = isProgressRunning;
	}

	/**
	 * Caller-styled form: left icon color, title font, right color and right font all come from
	 * arguments; progress stays off.
	 */
	public ModelSettingsSimpleRightEventRow(int iconId,
	                                        int leftIconColor,
	                                        int centerTitleFontType,
	                                        int rightColor,
	                                        int rightFontType,
	                                        int rowType,
	                                        String title,
	                                        String desc,
	                                        String rightText,
	                                        int rightIconId)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_EVENT,
				rowType);
		this.rightColor = rightColor;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
	}

	/**
	 * The only constructor here that can make the row non-clickable or mark it as root; progress
	 * stays off.
	 */
	public ModelSettingsSimpleRightEventRow(boolean clickable,
	                                        boolean isRoot,
	                                        int iconId,
	                                        int leftIconColor,
	                                        int centerTitleFontType,
	                                        int rightColor,
	                                        int rightFontType,
	                                        int rowType,
	                                        String title,
	                                        String desc,
	                                        String rightText,
	                                        int rightIconId)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_EVENT,
				rowType);
		// Assigned after super because the base constructor has no parameters for these two flags.
		this.isRoot = isRoot;
		this.clickable = clickable;
		this.rightColor = rightColor;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
	}

	/**
	 * Caller-styled form that also sets the progress flag; clickable and isRoot keep their base
	 * defaults.
	 */
	public ModelSettingsSimpleRightEventRow(int iconId,
	                                        int leftIconColor,
	                                        int centerTitleFontType,
	                                        int rightColor,
	                                        int rightFontType,
	                                        int rowType,
	                                        String title,
	                                        String desc,
	                                        String rightText,
	                                        int rightIconId,
	                                        boolean isProgressRunning)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_EVENT,
				rowType);
		this.rightColor = rightColor;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
		this.isProgressRunning = isProgressRunning;
	}

	public String getRightText()
	{
		return rightText;
	}

	public int getRightIconId()
	{
		return rightIconId;
	}

	public int getRightColor()
	{
		return rightColor;
	}

	public int getRightFontType()
	{
		return rightFontType;
	}

	public boolean isProgressRunning()
	{
		return isProgressRunning;
	}

	/**
	 * True when CommonStringUtils.isEmpty judges rightText non-empty; getRightText itself may
	 * still return null or empty text.
	 */
	public boolean hasRightText()
	{
		return !CommonStringUtils.isEmpty(this.getRightText());
	}
}
