/*
 * Base row for a permissions list, whose int row type marks header rows (0) and info rows (2).
 */
package com.av.ol.common.models.holders.models.permissions;

public class ModelListOfPermissions
{
	private int rowType;

	public ModelListOfPermissions(int rowType)
	{
		this.rowType = rowType;
	}

	public boolean isHeaderType()
	{
		return this.rowType == 0;
	}

	public boolean isInfoType()
	{
		return this.rowType == 2;
	}

	public int getRowType()
	{
		return rowType;
	}
}
