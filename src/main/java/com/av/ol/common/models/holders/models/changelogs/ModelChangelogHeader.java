package com.av.ol.common.models.holders.models.changelogs;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Je to nadpis jednoho vydani v seznamu changelogu: verze a volitelne datum.
 */
public class ModelChangelogHeader extends ModelChangelog
{
	private final String version;
	private final String date;

	public ModelChangelogHeader(String version, String date)
	{
		// Row type 0 makes isHeaderType true.
		super(0);

		this.version = version;
		this.date = date;
	}

	public boolean hasDate()
	{
		return !CommonStringUtils.isEmpty(date);
	}

	public String getVersion()
	{
		return version;
	}

	public String getDate()
	{
		return date;
	}
}
