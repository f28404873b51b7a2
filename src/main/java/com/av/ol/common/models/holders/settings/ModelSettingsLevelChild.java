/*
 * Child-level settings entry, fixed to SettingsLevelRow.CHILD, carrying an optional icon resource
 * and category name.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.annotations.SettingsLevelRow;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSettingsLevelChild extends ModelSettingsLevel
{
	private int iconId;
	private String categoryName;

	public ModelSettingsLevelChild(int position, int rowType, int iconId, String categoryName)
	{
		super(position, SettingsLevelRow.CHILD, rowType);
		this.iconId = iconId;
		this.categoryName = categoryName;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public int getIconId()
	{
		return iconId;
	}

	public boolean hasCategoryName()
	{
		return !CommonStringUtils.isEmpty(categoryName);
	}

	/**
	 * Both -1 and 0 mean no icon, unlike ModelSettingsRow.hasIconId, which treats only 0 as
	 * absent.
	 */
	public boolean hasIconId()
	{
		return iconId != -1 && iconId != 0;
	}
}
