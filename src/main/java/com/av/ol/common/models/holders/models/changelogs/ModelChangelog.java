package com.av.ol.common.models.holders.models.changelogs;

public class ModelChangelog
{
	/**
	 * Typ radku: 0 = nadpis, 1 = oddelovac, 2 = podnadpis s typem, 3 = informace.
	 *
	 * @see ModelChangelogSubheader#ModelChangelogSubheader(int, int)
	 */
	private int rowType;

	/**
	 * Subclasses pass a fixed value: delimiter 1, subheader 2, info 3. Row type 1 has no is...Type
	 * check here.
	 */
	public ModelChangelog(int rowType)
	{
		this.rowType = rowType;
	}

	//region DETECTING TYPES
	public boolean isHeaderType()
	{
		return rowType == 0;
	}

	public boolean isTypeType()
	{
		return rowType == 2;
	}

	public boolean isInfoType()
	{
		return rowType == 3;
	}
	//endregion

	//region GETTERS
	public int getRowType()
	{
		return rowType;
	}
	//endregion
}
