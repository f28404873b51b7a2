/*
 * Root-level settings entry, fixed to SettingsLevelRow.ROOT, with public icon and category fields
 * readable directly or through getters.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.annotations.SettingsLevelRow;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSettingsLevelRoot extends ModelSettingsLevel
{
	public int iconId;
	public String categoryName;

	public ModelSettingsLevelRoot(int position, int rowType, int iconId, String categoryName)
	{
		super(position, SettingsLevelRow.ROOT, rowType);
		this.iconId = iconId;
		this.categoryName = categoryName;
	}

	public int getIconId()
	{
		return iconId;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public boolean hasCategoryName()
	{
		return !CommonStringUtils.isEmpty(categoryName);
	}

	/**
	 * Both -1 and 0 mean no icon, the same rule as the child level class.
	 */
	public boolean hasIconId()
	{
		return iconId != -1 && iconId != 0;
	}
}
