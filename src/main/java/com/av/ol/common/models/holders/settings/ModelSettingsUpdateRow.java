/*
 * Settings row with SIMPLE_UPDATE layout whose every style value comes from the caller, with right
 * text and a right icon.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.annotations.SettingsLayoutRow;

import org.apache.commons.lang3.StringUtils;

public class ModelSettingsUpdateRow extends ModelSettingsRow
{
	private String rightText;
	private int rightColor;
	private int rightIconId;
	private int rightFontType;

	public ModelSettingsUpdateRow(int iconId, int leftIconColor, int centerTitleFontType, int rightColor, int rightFontType, int rowType, String title, String desc, String rightText, int rightIconId)
	{
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_UPDATE,
				rowType);
		this.rightColor = rightColor;
		// Every update row is a root row; no constructor argument can change that.
		this.isRoot = true;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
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

	public boolean hasRightText()
	{
		// Uses Apache Commons StringUtils.isEmpty, true for null or zero length, so
		// whitespace-only text still counts as present.
		return !StringUtils.isEmpty(this.getRightText());
	}
}
