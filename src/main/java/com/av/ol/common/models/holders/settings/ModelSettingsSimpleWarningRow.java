/*
 * Settings row with SIMPLE_WARNING layout built like the alert row: orange identity color on the
 * left icon and right side, and the literal font type 3 for title and right text.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSettingsSimpleWarningRow extends ModelSettingsRow
{
	private String rightText;
	private int rightColor;
	private int rightIconId;
	private int rightFontType;

	public ModelSettingsSimpleWarningRow(boolean clickable, boolean isRoot, int iconId, int rowType, String title, String desc, String rightText, int rightIconId)
	{
		super(iconId,
				R.color.identity_orange,
				3,
				SettingsLayoutRow.SIMPLE_WARNING,
				rowType);
		// Root flag and clickability are assigned after super, which has no parameters for them.
		this.isRoot = isRoot;
		this.clickable = clickable;
		this.rightColor = R.color.identity_orange;
		this.rightFontType = 3;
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

	/**
	 * Checks only rightText; a zero rightIconId is still stored and returned as is.
	 */
	public boolean hasRightText()
	{
		return !CommonStringUtils.isEmpty(this.getRightText());
	}
}
