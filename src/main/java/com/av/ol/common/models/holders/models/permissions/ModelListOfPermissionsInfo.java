/*
 * Permissions list row of type 2 (isInfoType) carrying a single text value.
 */
package com.av.ol.common.models.holders.models.permissions;

public class ModelListOfPermissionsInfo extends ModelListOfPermissions
{
	public String text;

	public ModelListOfPermissionsInfo(String text)
	{
		super(2);
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
