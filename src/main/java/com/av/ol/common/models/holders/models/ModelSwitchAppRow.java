package com.av.ol.common.models.holders.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.utils.CommonIntentUtils;
import com.av.ol.common.utils.CommonStringUtils;

public class ModelSwitchAppRow
{
    /**
     * Je to resource id ikonky pro konkretni aplikaci.
     */
    private int       iconId;
    /**
     * Je to ID appky.
     */
    private int       appId;
    private String    name;
    private boolean isSelected,
            isInstalled;

    //region INIT

    /**
     * Sestavi radek pro danou appku. Nazev se slozi z kratkeho a plneho nazvu appky.
     *
     * @param context  Je potreba kvuli resourcovym retezcum.
     * @param appId    Je ID dane appky typu int.
     * @param selected true, kdyz je dana appka uz oznacena.
     * @see #ModelSwitchAppRow(int, int, String, boolean)
     */
    public ModelSwitchAppRow(Context context, int appId, boolean selected)
    {
        // getString returns null for resource id 0, so an app without a short or full name gets
        // null here instead of a lookup.
        String appName = getString(context, CommonAnnotationUtils.getOrderlordAppName(appId)),
                appFullname = getString(context, CommonAnnotationUtils.getOrderlordAppNameFullname(appId));

        StringBuilder builder = new StringBuilder();
        if(!CommonStringUtils.isEmpty(appName)) builder.append(appName);
        // The full name is added only after a non-empty short name, and only when the two differ
        // ignoring case. For example, "Pos" and "Point of Sale" give "Pos (Point of Sale)". A
        // missing short name leaves name as "" even when a full name exists.
        if(!CommonStringUtils.isEmpty(appFullname) && builder.length() > 0)
        {
            if(!CommonStringUtils.isEmpty(appName) && !appName.equalsIgnoreCase(appFullname))
            {
                builder.append(" (");
                builder.append(appFullname);
                builder.append(")");
            }
        }

        name = builder.toString();
        iconId = CommonAnnotationUtils.getOrderlordAppIcon(appId);
        this.appId = appId;

        // The installed state is read once here. It does not change if the package is installed or
        // removed later.
        isInstalled = CommonIntentUtils.isPackageInstalled(context, CommonConstantsApp.getPackageNameForOrderlordApp(appId));
        isSelected = selected;
    }
    //endregion

    //region CONSTRUCTORS

    /**
     * Sestavi radek z jiz znamych hodnot.
     *
     * @param appId       Je ID dane appky typu int.
     * @param iconId      Je resource id ikonky.
     * @param appName     Je nazev appky.
     * @param isInstalled true, kdyz je appka nainstalovana.
     * @see #ModelSwitchAppRow(Context, int, boolean)
     */
    public ModelSwitchAppRow(int appId, int iconId, String appName, boolean isInstalled)
    {
        // isSelected is not set by this constructor, so it stays false.
        this.appId = appId;
        this.iconId = iconId;
        name = appName;
        this.isInstalled = isInstalled;
    }

    private String getString(Context context, int appName)
    {
        return (appName != 0) ? context.getString(appName) : null;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelection(boolean selected)
    {
        isSelected = selected;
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

    public boolean isInstalled()
    {
        return isInstalled;
    }

    /**
     * Prehodi hodnotu selected.
     */
    public void changeSelection()
    {
        isSelected = !isSelected;
    }
    //endregion

    @NonNull @Override public String toString()
    {
        return "ModelSwitchAppRow{" + "appId=" + appId + ", iconId=" + iconId + ", name='" + name + '\'' + ", isInstalled=" + isInstalled + ", isSelected=" + isSelected + '}';
    }
}
