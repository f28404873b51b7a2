package com.av.ol.common.models.holders.models;

import com.av.ol.common.utils.CommonStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Je to base model pro integracni requesty a responsy, ktere se prevadi na json.
 */
public abstract class ModelIntegrationHelper
{
	/**
	 * Prida zadanou hodnotu do daneho {@link JSONObject} na zadany klic, pokud hodnota neni prazdna.
	 * @param json Je to objekt, do ktereho zadanou hodnotu chceme dat.
	 * @param id Je klic atributu.
	 * @param value Je to hodnota atributu.
	 */
	protected void addJSONValue(JSONObject json, String id, String value)
	{
		try
		{
			// Null or empty values are skipped, so the key is absent from the json rather than
			// holding an empty string. A JSONException is only printed.
			if(!CommonStringUtils.isEmpty(value)) json.put(id, value);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Prevede model na json a vrati ho jako string.
	 *
	 * @return Json model jako string.
	 */
	public abstract String toJsonAndString();

	/**
	 * Prevede model na json.
	 * @return Json model.
	 */
	public abstract JSONObject toJsonObject();
}
