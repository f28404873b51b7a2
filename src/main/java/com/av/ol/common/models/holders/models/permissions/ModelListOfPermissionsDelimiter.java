/*
 * Permissions row of type 1, matching neither isHeaderType nor isInfoType.
 */
package com.av.ol.common.models.holders.models.permissions;

public class ModelListOfPermissionsDelimiter extends ModelListOfPermissions
{
	public ModelListOfPermissionsDelimiter()
	{
		super(1);
	}
}
