package com.av.ol.common.models.holders.models.changelogs;

/**
 * Je to oddelovaci radek v seznamu pro Changelogs.
 */
public class ModelChangelogDelimiter extends ModelChangelog
{
	public ModelChangelogDelimiter()
	{
		// Row type 1 is the delimiter value, so none of the is...Type checks return true.
		super(1);
	}
}
