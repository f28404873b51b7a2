/*
 * Full-screen dialog that lists venues and brands with their logos, lets the user download logos
 * in bulk or row by row, and delete single logos. onCreateDialog builds the dialog and then calls
 * findViews, setListeners, setList and loadData in that order, since each later step uses views or
 * the adapter set up by an earlier one. Database reads and logo downloads run on
 * KitchenApplication.executorService, and results come back through the inherited handler. Each
 * posted block first checks the adapter and context, so it does nothing once the fragment is
 * detached. The adapter calls back into this fragment through LogoManagementCustomizationListener.
 */
package com.av.ol.kitchenapp.modules.logomanagement.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.dialogs.BaseFullscreenDialogFragment;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.logomanagement.adapters.LogoManagementCustomizationAdapter;
import com.av.ol.kitchenapp.modules.logomanagement.controller.DeleteLogoController;
import com.av.ol.kitchenapp.modules.logomanagement.controller.DownloadLogoController;
import com.av.ol.kitchenapp.modules.logomanagement.decorations.LogoManagementCustomizationDecorator;
import com.av.ol.kitchenapp.modules.logomanagement.interfaces.LogoManagementCustomizationListener;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementDownloadHolder;

import java.util.ArrayList;

public class LogoManagementCustomizationDialogFragment extends BaseFullscreenDialogFragment implements LogoManagementCustomizationListener {

	private TextView txtTitle;
	private View txtCancel;
	private RecyclerView recyclerView;
	private CommonCircularProgressView progressView;
	private LogoManagementCustomizationAdapter adapter;

	/**
	 * Arguments are an empty bundle, and the fragment is marked cancelable.
	 */
	public static LogoManagementCustomizationDialogFragment newInstance() {
		LogoManagementCustomizationDialogFragment fragment = new LogoManagementCustomizationDialogFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		fragment.setCancelable(true);
		return fragment;
	}

	@SuppressWarnings("ConstantConditions")
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The dialog may not exist yet at this point, so cancel settings are applied only when it
		// does.
		if (getDialog() != null) {
			getDialog().setCancelable(true);
			getDialog().setCanceledOnTouchOutside(true);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onStart() {
		super.onStart();
		// Stretches the window to full screen with a transparent background, so only the layout's
		// own drawing shows.
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Stores the new dialog in the inherited dialog field.
		dialog = new Dialog(requireContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_customize_receipt_logo_management);

		// findViews must run first because the next three calls dereference the views. setList
		// must come before loadData, since the posted result is dropped while adapter is still
		// null.
		findViews(dialog);
		setListeners();
		setList();
		loadData();
		return dialog;
	}

	private void setList() {
		adapter = new LogoManagementCustomizationAdapter(requireContext(), this);
		recyclerView.addItemDecoration(new LogoManagementCustomizationDecorator(requireContext()));
		// With no item animator, data updates redraw rows without change animations.
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(adapter);
	}

	@SuppressWarnings("ConstantConditions")
	private void loadData() {
		show(progressView);
		progressView.startAnimation();
		// Both database loads run on the worker thread. The progress view is shown on the main
		// thread before the task is queued.
		KitchenApplication.executorService.execute(() -> {
			ArrayList<Venue> venues = DatabaseUtils.getInstance().getVenueEntityDAO().loadAllVenuesForUserWithAllData();
			ArrayList<Brand> brands = DatabaseUtils.getInstance().getBrandEntityDAO().loadAllBrandsForUserVenues();
			// Reads the handler into a local once, so the null check and the post use the same
			// reference.
			Handler handler = this.handler;
			if (handler != null) {
				handler.post(() -> {
					// Skips the UI update if the adapter was never created or the fragment has
					// lost its context.
					if (adapter != null && getContext() != null) {
						progressView.stopAnimation();
						hide(progressView);
						adapter.setData(venues, brands);
					}
				});
			}
		});
	}

	private void findViews(Dialog dialog) {
		txtTitle = dialog.findViewById(R.id.txtTitle);
		txtCancel = dialog.findViewById(R.id.txtCancel);
		progressView = dialog.findViewById(R.id.progressView);
		recyclerView = dialog.findViewById(R.id.recyclerView);
	}

	private void setListeners() {
		// Cancel only dismisses the dialog. Background tasks already queued keep running, and
		// their posted blocks rely on the context check.
		txtCancel.setOnClickListener(v -> dismiss());
	}

	@Override
	public void downloadAllLogos(ArrayList<LogoManagementDownloadHolder> logos) {
		// Does nothing when isNetworkAvailable returns false. The two other bulk handlers follow
		// the same pattern, with their own tracking label.
		if (isNetworkAvailable(true)) {
			trackEvent("Customize logos - Download all logos");
			downloadLogoForList(logos);
		}
	}

	@Override
	public void downloadAllRestaurantLogos(ArrayList<LogoManagementDownloadHolder> logos) {
		if (isNetworkAvailable(true)) {
			trackEvent("Customize logos - Customize logos of all restaurants");
			downloadLogoForList(logos);
		}
	}

	@Override
	public void downloadAllBrandLogos(ArrayList<LogoManagementDownloadHolder> logos) {
		if (isNetworkAvailable(true)) {
			trackEvent("Customize logos - Customize logos of all brands");
			downloadLogoForList(logos);
		}
	}

	@SuppressWarnings("ConstantConditions")
	private void downloadLogoForList(ArrayList<LogoManagementDownloadHolder> logos) {
		displayProgress(getString(R.string.progress_download));
		// The context is taken on the main thread, because requireContext throws
		// IllegalStateException once the fragment is detached.
		Context context = requireContext();
		KitchenApplication.executorService.execute(() -> {
			for (LogoManagementDownloadHolder logo : logos) {
				new DownloadLogoController(context, logo.getLogoUrl(), logo.getModelType(), logo.getIdentificator()).downloadLogo(true, true);
			}
			Handler handler = this.handler;
			if (handler != null) {
				handler.post(() -> {
					if (adapter != null && getContext() != null) {
						hideProgress();
						adapter.notifyDataSetChanged();
					}
				});
			}
		});
	}

	@Override
	public void deleteImage(int position, String modelType, int identificator) {
		// Any model type other than "client" gets the brand label. A null modelType throws
		// NullPointerException here.
		trackDeleteImageEvent(modelType.equals("client") ? "Customize logos - Client - Delete logo" : "Customize logos - Brand - Delete logo", modelType, identificator);
		// The delete runs on the calling thread, before the adapter is told about the row at
		// position.
		new DeleteLogoController(requireContext(), modelType, identificator).removeLogo();
		adapter.onImageDeleted(position);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void downloadImage(int position, String logoUrl, String modelType, int identificator) {
		if (isNetworkAvailable(true)) {
			trackDownloadImageEvent(modelType.equals("client") ? "Customize logos - Client - Download logo" : "Customize logos - Brand - Download logo", logoUrl, modelType, identificator);
			displayProgress(getString(R.string.progress_downloading_logo));
			Context context = requireContext();
			KitchenApplication.executorService.execute(() -> {
				new DownloadLogoController(context, logoUrl, modelType, identificator).downloadLogo(context, true);
				Handler handler = this.handler;
				if (handler != null) {
					handler.post(() -> {
						if (adapter != null && getContext() != null) {
							hideProgress();
							adapter.onImageDeleted(position);
						}
					});
				}
			});
		}
	}
}
