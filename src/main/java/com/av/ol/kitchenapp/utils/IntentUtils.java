/*
 * Opens the order detail screen of the POS app for one order, using an explicit intent to that
 * app's main activity. The order id travels in ModelAppBridge data attached to the intent. Any
 * failure while building or sending the intent is caught: it is recorded as a crash, shown as a
 * short error toast and logged, and never thrown to the caller.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;
import android.content.Intent;

import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.annotations.OrderlordBuildVariant;
import com.av.ol.common.models.holders.models.ModelAppBridge;
import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;

import java.util.Locale;

import timber.log.Timber;

public class IntentUtils {
	
	public static void showOrderDetailInPOS(Context context, ModelQuickCollectBase modelQuickCollectBase)  {
		try {
			
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
		    // Package and class names come from CommonConstantsApp for the POS app's general build
		    // variant, so only that variant is targeted.
		    intent.setClassName(
		    	CommonConstantsApp.getPackageNameForOrderlordApp(OrderlordApp.POS, OrderlordBuildVariant.GENERAL), 
		    	CommonConstantsApp.getClassNameForOrderlordApp(OrderlordApp.POS, OrderlordBuildVariant.GENERAL)
		    );
		    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context.
		    // CLEAR_TOP brings an existing POS screen forward instead of stacking a new one.
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
		            .FLAG_ACTIVITY_CLEAR_TOP);
			
		    // 3 selects the order detail screen of the POS app
		    ModelAppBridge modelAppBridge = new ModelAppBridge(3);
		    modelAppBridge.addDisplayOrderDetailId(modelQuickCollectBase.getOrderId());
		    // Must run before startActivity, because the intent is sent as it stands at that call.
		    modelAppBridge.prepareData(intent);
		    
		    // Throws ActivityNotFoundException if no matching activity is installed; the catch
		    // below handles that like any other failure.
		    context.startActivity(intent);
			
		} catch (Exception e) {
			CrashUtils.recordError(e);
			
			// The exception message is inserted into the localized unknown-error string.
			CommonToast.displayShortError(
				context,
				String.format(Locale.getDefault(), context.getResources().getString(R.string.toast_error_unknown), e.getMessage())
			);
			
			Timber.e(e);
        }
	}
}
