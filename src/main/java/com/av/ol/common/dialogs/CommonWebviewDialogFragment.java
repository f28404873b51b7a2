/*
 * Shows a web page inside a dialog, with a status panel that switches between a progress spinner,
 * the loaded page and an error screen with a retry button. onCreateDialog inflates the layout,
 * finds the views, wires the buttons, configures the WebView and starts loading the URL from the
 * arguments, optionally going fullscreen and applying a dark background. The shared flag
 * webviewSuccess ties loading to the client callbacks: loadUrl sets it, a host-lookup error clears
 * it and shows the error screen, and onPageFinished reveals the page only while it is still set.
 * onStart sizes the window to fill the screen, and onDestroyView stops and destroys the WebView.
 */
package com.av.ol.common.dialogs;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.av.ol.common.R;
import com.av.ol.common.annotations.WebviewStatus;
import com.av.ol.common.views.CommonCircularProgressView;

public class CommonWebviewDialogFragment extends CommonFullscreenDialogFragment {

    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_APPLY_FULLSCREEN = "ARG_APPLY_FULLSCREEN";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private WebView webView;
    /**
     * True from the start of each load until a host-lookup error is reported; onPageFinished
     * checks it because that callback also fires for a failed load and would otherwise replace the
     * error screen with the page.
     */
    private boolean webviewSuccess;

    /**
     * Controls on the main view
     */
    private View ltCnt;
    private TextView txtCancel;

    /**
     * Controls for the loading and error status screen
     */
    private View ltStatus;
    private TextView txtStatusIcon;
    private CommonCircularProgressView progressBarStatus;
    private TextView txtStatusTitle;
    private TextView txtStatusDesc;
    private TextView txtStatusRefresh;

    /**
     * Defaults: fullscreen on, dark mode off.
     */
    public static CommonWebviewDialogFragment newInstance(String url) {
        return newInstance(url, true, false);
    }

    public static CommonWebviewDialogFragment newInstance(String url, boolean applyFullscreen, boolean isDarkMode) {
        CommonWebviewDialogFragment dialogFragment = new CommonWebviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putBoolean(ARG_APPLY_FULLSCREEN, applyFullscreen);
        bundle.putBoolean(ARG_IS_DARK_MODE, isDarkMode);

        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(true);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
            if (dialog.getWindow() != null) {
                // Done in onStart, once the dialog's window exists and is showing; MATCH_PARENT in
                // both directions makes the dialog cover the screen, and the color drawable
                // replaces the default window background.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x66000000));
            }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both calls let the user leave by back press or by tapping outside.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping and destroying the WebView when the view goes away ends any load in progress;
        // webView is null if onCreateDialog never ran.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Fullscreen is applied only when the flag is set; an absent key counts as true.
        if (requireArguments().getBoolean(ARG_APPLY_FULLSCREEN, true))
            if (dialog.getWindow() != null)
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.common_dialog_webview);
        findViews(dialog);

        // Order matters: views must be found before listeners and WebView setup, and the client
        // must be installed before loadUrl so the first load's callbacks reach it.
        setListeners();
        setWebView();
        loadUrl(requireArguments().getString(ARG_URL));

        if (requireArguments().getBoolean(ARG_IS_DARK_MODE))
            ltCnt.setBackgroundResource(R.drawable.common_dialog_full_rounded_black);

        return dialog;
    }

    private void setWebView() {
        // JavaScript stays off, so pages load without running scripts.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isDebug()) log("### onPageFinished " + url);
                if (webviewSuccess)
                    changeStatus(WebviewStatus.LOADING_SUCCESS);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isDebug()) log("### shouldOverrideUrlLoading " + url);
                // Returning false lets the WebView load the new URL itself, so links open inside
                // this dialog.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (isDebug()) log("### OnReceivedError " + error);

                // Only a failed host lookup for the main page counts; errors in subresources or
                // with other codes leave the page to finish loading and show normally.
                if (request.isForMainFrame() && error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    webviewSuccess = false;
                    changeStatus(WebviewStatus.LOADING_FAILED, error.getDescription());
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isDebug()) log("### OnReceivedError " + errorCode + " " + description + " " + failingUrl);
                // Older form of the same callback, applying the same host-lookup rule to the
                // reported error code.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    webviewSuccess = false;
                    changeStatus(WebviewStatus.LOADING_FAILED, description);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (isDebug()) log("### onReceivedHttpError " + errorResponse.getStatusCode());

                if (errorResponse.getStatusCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    webviewSuccess = false;
                    changeStatus(WebviewStatus.LOADING_FAILED, errorResponse.getReasonPhrase());
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int progress) {
                if (isDebug()) log("### onProgressChanged " + progress);
            }
        });
    }

    /**
     * 0 = Show loading status screen, 1 = Show webview, 2 = Show error status screen
     */
    private void changeStatus(int statusType, Object... args) {
        // The loading screen shows only the progress bar, hiding the icon, texts and retry button
        // left from any earlier error.
        if (statusType == WebviewStatus.IS_LOADING) {
            webView.setVisibility(View.GONE);
            ltStatus.setVisibility(View.VISIBLE);

            progressBarStatus.setVisibility(View.VISIBLE);
            txtStatusIcon.setVisibility(View.GONE);
            txtStatusTitle.setVisibility(View.GONE);
            txtStatusDesc.setVisibility(View.GONE);
            txtStatusRefresh.setVisibility(View.GONE);

        } else if (statusType == WebviewStatus.LOADING_SUCCESS) {
            // Success just swaps the status panel for the page; the status views keep whatever
            // state they had, hidden inside ltStatus.
            webView.setVisibility(View.VISIBLE);
            ltStatus.setVisibility(View.GONE);

        } else if (statusType == WebviewStatus.LOADING_FAILED) {
            webView.setVisibility(View.GONE);
            ltStatus.setVisibility(View.VISIBLE);

            progressBarStatus.setVisibility(View.GONE);
            txtStatusIcon.setVisibility(View.VISIBLE);
            txtStatusIcon.setText(R.string.icon_error_outline);
            txtStatusTitle.setVisibility(View.VISIBLE);
            txtStatusTitle.setText(R.string.general_error);
            txtStatusRefresh.setVisibility(View.VISIBLE);
            txtStatusRefresh.setText(R.string.general_try_again);

            // A description is shown only when exactly one String is passed; loadUrl's offline
            // call passes none, so the description is hidden there while the title and retry
            // button still appear.
            if (args.length == 1 && args[0] instanceof String) {
                txtStatusDesc.setVisibility(View.VISIBLE);
                txtStatusDesc.setText((String) args[0]);
            } else
                txtStatusDesc.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        txtCancel.setOnClickListener(v -> dismiss());
        // getUrl() may be null when nothing has loaded yet, for example when the first attempt
        // found no network; loadUrl then falls back to the URL in the arguments.
        txtStatusRefresh.setOnClickListener(v -> loadUrl(webView.getUrl()));
    }

    private void findViews(Dialog dialog) {
        webView = dialog.findViewById(R.id.webview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);

        txtStatusIcon = dialog.findViewById(R.id.status_icon_textview);
        txtStatusTitle = dialog.findViewById(R.id.status_title_textview);
        txtStatusDesc = dialog.findViewById(R.id.status_desc_textview);
        txtStatusRefresh = dialog.findViewById(R.id.status_refresh_textview);
        progressBarStatus = dialog.findViewById(R.id.status_progress_bar);
        ltStatus = dialog.findViewById(R.id.status_layout);

        ltCnt = dialog.findViewById(R.id.ltCnt);
    }

    private void loadUrl(String url) {
        // When isNetworkAvailable returns false nothing is loaded and the error screen appears at
        // once; the retry button comes back through this method.
        if (isNetworkAvailable(true)) {
            changeStatus(WebviewStatus.IS_LOADING);

            String urlToOpen = url;
            if (urlToOpen == null)
                urlToOpen = requireArguments().getString(ARG_URL);

            // Set before loading so that a host-lookup error from this load, which clears it, is
            // not undone afterward.
            webviewSuccess = true;
            webView.loadUrl(urlToOpen);
        } else
            changeStatus(WebviewStatus.LOADING_FAILED);
    }


}
