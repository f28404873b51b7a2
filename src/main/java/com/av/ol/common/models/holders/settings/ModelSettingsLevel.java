/*
 * Settings tree entry with a position, a row type and a level value; isRoot and isChild compare
 * that level to SettingsLevelRow.ROOT and CHILD, which subclasses pass in.
 */
package com.av.ol.common.models.holders.settings;

import com.av.ol.common.annotations.SettingsLevelRow;

public class ModelSettingsLevel
{
	public int position;
	public int levelRow;
	public int rowType;

	public ModelSettingsLevel(int position, int levelRow, int rowType)
	{
		this.position = position;
		this.levelRow = levelRow;
		this.rowType = rowType;
	}

	public int getPosition()
	{
		return position;
	}

	public int getRowType()
	{
		return rowType;
	}

	public int getLevelRow()
	{
		return levelRow;
	}

	public boolean isRoot()
	{
		return this.getLevelRow() == SettingsLevelRow.ROOT;
	}

	public boolean isChild()
	{
		return this.getLevelRow() == SettingsLevelRow.CHILD;
	}

}
