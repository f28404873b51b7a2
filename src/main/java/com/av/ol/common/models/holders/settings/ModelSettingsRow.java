/*
 * Common state for one settings screen row: icon, left icon color, title font type, layout kind
 * and row type, plus title and description that subclasses assign after construction. Each
 * subclass passes one SettingsLayoutRow value, and the is...Row predicates compare it against
 * those constants so callers can tell layouts apart. Zero is the absent value for the icon and the
 * left icon color.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.annotations.SettingsLayoutRow;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSettingsRow
{
	public int iconId;
	/**
	 * Rows are clickable unless a subclass constructor sets this to false.
	 */
	public boolean clickable = true;
	public int leftIconColor;
	public boolean isRoot = false;

	/**
	 * Title and description have no constructor parameter; they stay null until a subclass sets
	 * them.
	 */
	protected String title;
	protected String desc;
	private int centerTitleFontType;
	public int layoutRow;
	public int rowType;

	public ModelSettingsRow(int iconId, int leftIconColor, int centerTitleFontType, int layoutRow, int rowType)
	{
		this.iconId = iconId;
		this.centerTitleFontType = centerTitleFontType;
		this.leftIconColor = leftIconColor;
		this.layoutRow = layoutRow;
		this.rowType = rowType;
	}

	public boolean hasIconId()
	{
		return iconId != 0;
	}

	public boolean hasLeftIconColor()
	{
		return leftIconColor != 0;
	}

	public int getCenterTitleFontType()
	{
		return centerTitleFontType;
	}

	public int getIconId()
	{
		return iconId;
	}

	public int getLeftIconColor()
	{
		return leftIconColor;
	}

	public boolean isClickable()
	{
		return clickable;
	}

	public int getLayoutType()
	{
		return layoutRow;
	}

	public int getRowType()
	{
		return rowType;
	}

	public boolean isSimpleRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE;
	}

	public boolean isSimpleRightInfoRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_RIGHT_INFO;
	}

	public boolean isCategoryRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_CATEGORY;
	}

	public boolean isSimpleRightCheckboxRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_RIGHT_CHECKBOX;
	}

	public boolean isSimpleRightColorRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_RIGHT_COLOR;
	}

	public boolean isSimpleRightEventRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_RIGHT_EVENT;
	}

	public boolean isSimpleWarning()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_WARNING;
	}

	public boolean isSimpleAlert()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_ALERT;
	}

	public boolean isUpdateRow()
	{
		return this.getLayoutType() == SettingsLayoutRow.SIMPLE_UPDATE;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * Returns null, not an empty string, when hasTitle is false; lowercasing uses the default
	 * locale.
	 */
	public String getTitleAsLowerCase()
	{
		if (this.hasTitle())
		{
			return this.title.toLowerCase();
		}

		return null;
	}

	public String getDescAsLowerCase()
	{
		if (this.hasDesc())
		{
			return this.desc.toLowerCase();
		}

		return null;
	}

	public boolean isRoot()
	{
		return isRoot;
	}

	public String getDesc()
	{
		return this.desc;
	}

	/**
	 * Relies on CommonStringUtils.isEmpty, so its null and empty handling decides when the
	 * lowercase getters return null.
	 */
	public boolean hasTitle()
	{
		return !CommonStringUtils.isEmpty(this.getTitle());
	}

	public boolean hasDesc()
	{
		return !CommonStringUtils.isEmpty(this.getDesc());
	}
}
