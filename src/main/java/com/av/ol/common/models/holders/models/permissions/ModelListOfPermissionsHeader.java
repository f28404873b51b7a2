/*
 * Header row (type 0) of a permissions list holding a position, the permission name and a display
 * name derived in the constructor.
 */
package com.av.ol.common.models.holders.models.permissions;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelListOfPermissionsHeader extends ModelListOfPermissions
{
	public int position;
	public String packageName;
	public String headerName;

	public ModelListOfPermissionsHeader(int position, String packageName)
	{
		super(0);
		this.packageName = packageName;
		this.position = position;
		// replaceFirst strips the first match anywhere in the string, not only a prefix; a null
		// packageName throws NullPointerException here.
		String replaceAndShortCut = packageName.replaceFirst("android\\.permission\\.", "");
		replaceAndShortCut = replaceAndShortCut.replaceFirst("com\\.android\\.launcher\\.permission\\.", "");
		// Runs before the shorter com.google.android. strip, which would otherwise leave
		// finsky.permission. behind.
		replaceAndShortCut = replaceAndShortCut.replaceFirst("com\\.google\\.android\\.finsky\\.permission\\.", "");
		replaceAndShortCut = replaceAndShortCut.replaceFirst("com\\.google\\.android\\.", "");
		// android.permission.READ_CONTACTS gives READ_CONTACTS by now, then READ CONTACTS after
		// these two steps.
		replaceAndShortCut = replaceAndShortCut.replaceAll("\\.", " ");
		replaceAndShortCut = replaceAndShortCut.replaceAll("_", " ");
		this.headerName = CommonStringUtils.firstLetterUppercaseOtherLower(replaceAndShortCut);
	}

	public int getPosition()
	{
		return this.position;
	}

	public String getPackageName()
	{
		return this.packageName;
	}

	public String getHeaderName()
	{
		return headerName;
	}
}
