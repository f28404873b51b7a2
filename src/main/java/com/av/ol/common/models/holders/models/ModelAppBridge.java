package com.av.ol.common.models.holders.models;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonConstantsAppBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model pro predavani dat mezi nasimi aplikacemi. Obsahuje cislo cilove appky, aby se vedelo, pro kterou jsou data urcena,
 * a <b>data</b> ve forme {@link JSONObject}, ktera jsou pro danou appku.
 * <p />
 * Do {@link Intent} se model vlozi pres {@link #prepareData(Intent)} a v cilove aplikaci se ziska pres {@link #createAppBridge(Intent)}.
 */
public class ModelAppBridge implements Parcelable
{
    /**
     * Required by Parcelable. createFromParcel must read fields in the exact order writeToParcel
     * writes them: the int app, then a presence byte, then the JSON text.
     */
    public static final Creator<ModelAppBridge> CREATOR = new Creator<ModelAppBridge>()
    {
        @Override public ModelAppBridge createFromParcel(Parcel in)
        {
            return new ModelAppBridge(in);
        }

        @Override public ModelAppBridge[] newArray(int size)
        {
            return new ModelAppBridge[size];
        }
    };
    /**
     * Je to ID aplikace typu int z nasich konstant.
     *
     * @see ModelSwitchAppRow#getAppId()
     * @see com.av.ol.common.utils.CommonConstantsApp
     */
    private int app;
    /**
     * Jsou to data, specificka pro konkretni aplikaci.
     */
    private JSONObject data;

    public ModelAppBridge(int app)
    {
        this.app = app;
        data = new JSONObject();
    }

    public ModelAppBridge(int app, JSONObject data)
    {
        this.app = app;
        this.data = data;
    }

    /**
     * Ziska model z {@link Intent}, pokud ho obsahuje. Model je Parcelable, takze se nepredava pres serializaci.
     *
     * @param intent Je to intent, ve kterem hledame model pod klicem {@link CommonConstantsAppBridge#APP_BRIDGE_DATA}.
     * @return Model, nebo null, pokud ho intent neobsahuje.
     * @see #prepareData(Intent)
     */
    public static ModelAppBridge createAppBridge(Intent intent)
    {
        // Returns null both for a null intent and for an intent without the APP_BRIDGE_DATA extra,
        // so callers only need one null check.
        if(intent != null && intent.hasExtra(CommonConstantsAppBridge.APP_BRIDGE_DATA)) return intent.getParcelableExtra(CommonConstantsAppBridge.APP_BRIDGE_DATA);
        else return null;
    }

    /**
     * Vlozi tento model do zadaneho {@link Intent}.
     *
     * @return Stejny intent s vlozenym modelem.
     * @see #createAppBridge(Intent)
     */
    public Intent prepareData(Intent intent)
    {
        // The model goes in through writeToParcel. The receiving side gets data rebuilt from its
        // JSON text, not this JSONObject instance.
        intent.putExtra(CommonConstantsAppBridge.APP_BRIDGE_DATA, this);
        return intent;
    }

    /**
     * Detekujeme, zda mame nejake <b>data</b>. A ty mohou byt null, takze i false.
     *
     * @return Pokud existuje alespon jeden json zaznam, tak vratime true, jinak false;
     */
    public boolean hasData()
    {
        return data != null && data.length() > 0;
    }

    /**
     * Do {@link #data} si nastavime parametr {@link CommonConstantsAppBridge#APP_DISPLAY_ORDER_DETAIL_ID}.
     *
     * @param id Je to ID pro zobrazeni detailu objednavky.
     */
    public void addDisplayOrderDetailId(int id)
    {
        try
        {
            // put only throws JSONException for a null key. In that case the trace is printed and
            // the id is not stored.
            data.put(CommonConstantsAppBridge.APP_DISPLAY_ORDER_DETAIL_ID, id);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Chceme si odstranit <b>{@link CommonConstantsAppBridge#APP_DISPLAY_ORDER_DETAIL_ID}</b> i s hodnotou z {@link #data}.
     *
     * @see #hasDisplayOrderDetailId()
     * @see #hasData()
     */
    public void removeDisplayOrderDetailId()
    {
        // The hasData guard keeps remove away from a null data. An empty object has nothing to
        // remove anyway.
        if(hasData()) data.remove(CommonConstantsAppBridge.APP_DISPLAY_ORDER_DETAIL_ID);
    }

    /**
     * Zjistime, zda mame nastaven klic {@link CommonConstantsAppBridge#APP_DISPLAY_ORDER_DETAIL_ID}.
     *
     * @return Podle existence bud true nebo false.
     * @see #removeDisplayOrderDetailId()
     */
    public boolean hasDisplayOrderDetailId()
    {
        // optInt returns -1 for a missing key and for a value that is not a number. A stored id of
        // -1 is therefore reported as not set.
        return hasData() && getDisplayOrderDetailId() != -1; // -1 znamena, ze klic neni nastaven
    }

    /**
     * Vrati hodnotu klice {@link CommonConstantsAppBridge#APP_DISPLAY_ORDER_DETAIL_ID} jako int.
     *
     * @return Hodnota klice, nebo -1, pokud neni nastaven.
     */
    public int getDisplayOrderDetailId()
    {
        // data is not null-checked here. hasDisplayOrderDetailId calls this only after hasData has
        // passed.
        return data.optInt(CommonConstantsAppBridge.APP_DISPLAY_ORDER_DETAIL_ID, -1);
    }

    public int getApp()
    {
        return app;
    }

    public void setApp(int app)
    {
        this.app = app;
    }

    public JSONObject getData()
    {
        return data;
    }

    public void setData(JSONObject data)
    {
        this.data = data;
    }

    /**
     * The read order must mirror writeToParcel. A presence byte of 0 restores null data, and JSON
     * text that fails to parse also leaves data null.
     */
    protected ModelAppBridge(Parcel in)
    {
        app = in.readInt();
        try
        {
            data = in.readByte() == 0 ? null : new JSONObject(in.readString());
        }
        catch(JSONException e)
        {
            data = null;
            e.printStackTrace();
        }
    }

    @Override public int describeContents()
    {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(app);
        // The presence byte lets a null data survive the round trip, because toString cannot be
        // called on null.
        if(data == null) dest.writeByte((byte) 0);
        else
        {
            dest.writeByte((byte) 1);
            dest.writeString(data.toString());
        }
    }
}
