/*
 * Finishes login on a background thread, then calls the listener on the main thread. It loads the
 * stored user record for the account email into settings, marks analytics and crash reporting as
 * authorized, re-identifies the MixpanelAPIHolder user, moves a legacy quick-collect flag into the
 * list type preference and writes a sign-in timeline entry. The result is always true and is never
 * read.
 */
package com.av.ol.kitchenapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.PrepareDataAfterLoginTaskListener;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsHelperUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class PrepareDataAfterLoginTask extends AsyncTask<Void, Void, Boolean> {
	private final PrepareDataAfterLoginTaskListener listener;
	private final MixpanelAPIHolder mixpanelAPIHolder;

	private final String deviceType;

	public PrepareDataAfterLoginTask(Context context, MixpanelAPIHolder mixpanelAPIHolder,
																	 PrepareDataAfterLoginTaskListener prepareDataAfterLoginTaskListener) {
		// The device type is worked out here because the Context is not kept for the background
		// step; a null context gives "Unknown".
		if (context != null) {
			this.deviceType = CommonScreenUtils.isSmartPhone(context) ? "Smartphone" : "Tablet";
		} else {
			this.deviceType = "Unknown";
		}

		this.mixpanelAPIHolder = mixpanelAPIHolder;
		this.listener = prepareDataAfterLoginTaskListener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Store logged in user info
		String userEmail = AccountsSettingsUtils.getAccountEmail();
		AccountsSettingsUtils.setUserData(DatabaseUtils.getInstance().getUserEntityDAO().findUserByEmail(userEmail));

		AnalyticsUtils.setUserEmail(userEmail);
		AnalyticsHelperUtils.updateUserProperty("authorized_user");
		CrashUtils.setCustomValue("authorized_user", true);
		// Runs after the email and user property are set, so the update includes them.
		AnalyticsHelperUtils.updateAll();

		if (mixpanelAPIHolder != null) {
			mixpanelAPIHolder.reidentifyAndReinitUserProperties(deviceType);
			mixpanelAPIHolder.trackEventAndIncrement(null, "Login user");
		}

		// One-time migration: when the flag is stored and true it selects the quick-collect list,
		// and the flag is then cleared either way so this never repeats.
		if (PreferencesUtil.hasKdsQuickCollectEnabledKey()) {
			if (PreferencesUtil.isKdsQuickCollectEnabled()) {
				PreferencesUtil.setListType("LIST_VERTICAL_QUICK_COLLECT");
			}

			PreferencesUtil.clearKdsQuickCollectEnabled();
		}

		DatabaseUtils.getInstance().createTimeline(Timeline.signInUser());

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (listener != null) {
			listener.onPrepared();
		}
	}
}
