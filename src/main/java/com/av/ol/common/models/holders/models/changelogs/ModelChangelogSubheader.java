package com.av.ol.common.models.holders.models.changelogs;

import android.content.Context;
import android.content.res.Resources;

import com.av.ol.common.R;

/**
 * Je to podnadpis v seznamu changelogu se specifickym pozadim viz {@link #getBackgroundResource()} a textem viz {@link #getTypeText(Context)}.
 */
public class ModelChangelogSubheader extends ModelChangelog
{
	/**
	 * Jedna se o pocet polozek pod timto podnadpisem.
	 */
	private final int count;
	/**
	 * Jedna se o typ int (0 = feature, 1 = improvement, 2 = fix, 3 = info), podle ktereho se vybira pozadi i text.
	 *
	 * @see #getTypeText(Context)
	 */
	private final int type;

	//region INIT
	public ModelChangelogSubheader(int type, int count)
	{
		// Row type 2 makes isTypeType true for every subheader, whatever its type.
		super(2);

		this.count = count;
		this.type = type;
	}
	//endregion

	//region TYPES
	public boolean isTypeFeature()
	{
		return type == 0;
	}

	public boolean isTypeImprovement()
	{
		return type == 1;
	}

	public boolean isTypeFix()
	{
		return type == 2;
	}

	public boolean isTypeInfo()
	{
		return type == 3;
	}
	//endregion

	//region GETTERS
	public int getBackgroundResource()
	{
		// Any type outside 0–3 falls back to the info drawable, the same as type 3.
		if(isTypeFeature()) return R.drawable.common_changelog_type_feature_drawable;
		else if(isTypeImprovement()) return R.drawable.common_changelog_type_improvement_drawable;
		else if(isTypeFix()) return R.drawable.common_changelog_type_fix_drawable;
		else if(isTypeInfo())
		{
			return R.drawable.common_changelog_type_info_drawable;
		}
		else
		{
			return R.drawable.common_changelog_type_info_drawable; // nemelo by nastat
		}
	}

	public String getTypeText(Context context)
	{
		// Unknown types fall back to the info texts, matching getBackgroundResource.
		if(isTypeFeature()) return getStringOrPlural(context, R.string.changelog_type_plural_feature, R.plurals.plural_changelog_type_plural_feature);
		else if(isTypeImprovement()) return getStringOrPlural(context, R.string.changelog_type_plural_improvement, R.plurals.plural_changelog_type_plural_improvement);
		else if(isTypeFix()) return getStringOrPlural(context, R.string.changelog_type_plural_fix, R.plurals.plural_changelog_type_plural_fix);
		else if(isTypeInfo()) return getStringOrPlural(context, R.string.changelog_type_plural_info, R.plurals.plural_changelog_type_plural_info);
		else return getStringOrPlural(context, R.string.changelog_type_plural_info, R.plurals.plural_changelog_type_plural_info); // nemelo by nastat
	}

	/**
	 * Zjistime z {@link #count}, zda je vetsi nez nula. Pokud ano, tak vratime plural s poctem, jinak obycejny string.
	 *
	 * @param context  Je to {@link Context} pro ziskani {@link android.content.res.Resources}.
	 * @param resId    Je to int resource se standardnim 'string' formatem.
	 * @param pluralId Je to int resource s pluralovym formatem.
	 * @return Vratime string bud s poctem, nebo bez nej.
	 */
	private String getStringOrPlural(Context context, int resId, int pluralId)
	{
		// A count of 0 or below uses the plain string with no number. count is passed twice: once
		// to pick the plural form and once as the format argument, so a count of 3 selects the
		// form for 3 and fills the placeholder with 3.
		if(count > 0)
		{
			Resources resources = context.getResources();
			return resources.getQuantityString(pluralId, count, count);
		} else
		{
			return context.getString(resId);
		}
	}

	public int getCount()
	{
		return count;
	}

	public int getType()
	{
		return type;
	}
	//endregion
}
