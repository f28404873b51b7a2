/*
 * Holds display data for one app entry: the name from a string resource, the icon resource id and
 * the app id, all set once in the constructor from the app id, with no setters.
 */
package com.av.ol.common.models.holders.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class ModelSwitchApp
{
	/**
	 * Je to resource id ikonky pro konkretni aplikaci.
	 */
	private int       iconId;
	/**
	 * Je to ID appky.
	 */
	private int       appId;
	private String	name;

	public ModelSwitchApp(Context context, int appId)
	{
		int appName = CommonAnnotationUtils.getOrderlordAppName(appId);
		// The name is looked up only for a positive resource id; otherwise it stays null, so
		// getName can return null.
		if (appName > 0) name = context.getString(appName);

		iconId = CommonAnnotationUtils.getOrderlordAppIcon(appId);
		this.appId = appId;
	}

	//region GETTERS AND SETTERS

	public int getIconId()
	{
		return iconId;
	}

	public int getAppId()
	{
		return appId;
	}

	public String getName()
	{
		return name;
	}
	//endregion

	@NonNull @Override public String toString()
	{
		return "ModelSwitchAppRow{" + "appId=" + appId + ", iconId=" + iconId + ", name='" + name + '\'' + '}';
	}

}
