/*
 * Settings row with SIMPLE_RIGHT_INFO layout that shows a text value to the right of its title and
 * description. Four constructors vary in whether the caller chooses clickability and the colors
 * and fonts; the short ones use the main settings palette.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSettingsSimpleRightInfoRow extends ModelSettingsRow
{
	private String rightText;
	private int rightColor;
	private int rightFontType;

	/**
	 * Short form with a clickable flag; the title uses the regular typeface while the right text
	 * defaults to the medium one.
	 */
	public ModelSettingsSimpleRightInfoRow(boolean clickable, int iconId, int rowType, String title, String desc, String rightText)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_INFO,
				rowType);
		this.rightColor = R.color.common_main_settings_text_subtitle;
		this.rightFontType = CommonFontUtils.getMediumTypeface();
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.clickable = clickable;
	}

	/**
	 * Like the previous constructor but always clickable, the base default.
	 */
	public ModelSettingsSimpleRightInfoRow(int iconId, int rowType, String title, String desc, String rightText)
	{
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_INFO,
				rowType);
		this.rightColor = R.color.common_main_settings_text_subtitle;
		this.rightFontType = CommonFontUtils.getMediumTypeface();
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
	}

	/**
	 * Caller supplies both colors and both fonts; clickable stays true.
	 */
	public ModelSettingsSimpleRightInfoRow(int iconId, int leftIconColor, int centerTitleFontType, int rightColor, int rightFontType, int rowType, String title, String desc, String rightText)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_INFO,
				rowType);
		this.rightColor = rightColor;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
	}

	/**
	 * Fullest form: caller-chosen styling plus the clickable flag, set last since the base
	 * constructor lacks it.
	 */
	public ModelSettingsSimpleRightInfoRow(boolean clickable, int iconId, int leftIconColor, int centerTitleFontType, int rightColor, int rightFontType, int rowType, String title, String desc, String rightText)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_INFO,
				rowType);
		this.rightColor = rightColor;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.clickable = clickable;
	}

	public String getRightText()
	{
		return rightText;
	}

	public int getRightColor()
	{
		return rightColor;
	}

	public int getRightFontType()
	{
		return rightFontType;
	}

	/**
	 * Only rightText is checked, through CommonStringUtils.isEmpty; title and desc have their own
	 * has checks in the base.
	 */
	public boolean hasRightText()
	{
		return !CommonStringUtils.isEmpty(this.getRightText());
	}
}
