/*
 * Settings row with SIMPLE_RIGHT_CHECKBOX layout holding a checked state plus the color and font
 * used for its right side.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.R;
import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonFontUtils;

public class ModelSettingsSimpleRightCheckboxRow extends ModelSettingsRow
{
	private int rightColor;
	private boolean checked;
	private int rightFontType;

	public ModelSettingsSimpleRightCheckboxRow(int iconId, int rowType, String title, String desc, boolean checked)
	{
		// Short form: main settings icon color, regular typeface for both title and right side,
		// subtitle color on the right.
		super(iconId,
				R.color.common_main_settings_icon,
				CommonFontUtils.getRegularTypeface(),
				SettingsLayoutRow.SIMPLE_RIGHT_CHECKBOX,
				rowType);
		this.rightColor = R.color.common_main_settings_text_subtitle;
		this.rightFontType = CommonFontUtils.getRegularTypeface();
		this.title = title;
		this.desc = desc;
		this.checked = checked;
	}

	public ModelSettingsSimpleRightCheckboxRow(int iconId, int leftIconColor, int centerTitleFontType, int rightColor, int rightFontType, int rowType, String title, String desc, boolean checked)
	{
		// Full form: every style value comes from the caller; checked is the initial state and no
		// setter exists, so a change needs a new row.
		super(iconId,
				leftIconColor,
				centerTitleFontType,
				SettingsLayoutRow.SIMPLE_RIGHT_CHECKBOX,
				rowType);
		this.rightColor = rightColor;
		this.rightFontType = rightFontType;
		this.title = title;
		this.desc = desc;
		this.checked = checked;
	}

	public int getRightColor()
	{
		return rightColor;
	}

	public int getRightFontType()
	{
		return rightFontType;
	}

	public boolean isChecked()
	{
		return checked;
	}
}
