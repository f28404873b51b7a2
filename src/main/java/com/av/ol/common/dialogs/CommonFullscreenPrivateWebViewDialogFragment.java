/*
 * Shows a full-screen dialog that holds a WebView loading the URL from the arguments. Around it
 * are a status panel, a progress line, back and forward history buttons and an in-page search box.
 * onCreateDialog runs findViews, setListeners, setWebView and loadUrl in that order, because each
 * later step uses the view fields that findViews fills. The webviewSuccess flag is shared by
 * loadUrl and the WebViewClient callbacks: each page start sets it, a host-lookup error clears it,
 * and onPageFinished reveals the WebView only while it is still set. Video, phone, messaging and
 * mailto links are handed to other apps instead of being loaded.
 */
package com.av.ol.common.dialogs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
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
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.annotations.WebviewStatus;
import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAnimationUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonLineView;
import com.av.ol.common.views.CommonTextInputEditText;
import com.av.ol.common.views.CommonTextInputLayout;

/**
 * Dark mode and the start URL are read only from the arguments bundle, so instances should come
 * from newInstance; requireArguments throws if no arguments were set.
 */
public class CommonFullscreenPrivateWebViewDialogFragment extends CommonFullscreenDialogFragment {

    /**
     * Bundle keys for the start URL and the dark-mode flag; they are read back in onCreateDialog,
     * loadUrl and isDarkMode.
     */
    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    private View ltRoot;
    private View ltStatus;
    private TextView txtCancel, txtTitle, txtStatusTitle, txtStatusDesc, txtHistoryLeft, txtHistoryRight, txtSearch;
    private CommonTextInputEditText editTxtSearch;
    private CommonTextInputLayout txtInputLtSearch;
    private WebView webView;
    private CommonLineView progressBarLoading;

    /**
     * True from the start of each load until a main-page host-lookup failure; onPageFinished shows
     * the WebView only while it is true.
     */
    private boolean webviewSuccess;

    /**
     * Stores url and isDarkMode in the arguments bundle, which the fragment keeps across
     * recreation; a null url is stored as given.
     */
    public static CommonFullscreenPrivateWebViewDialogFragment newInstance(String url, boolean isDarkMode) {
        CommonFullscreenPrivateWebViewDialogFragment fragment = new CommonFullscreenPrivateWebViewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the dialog window to full screen in both directions and makes its
            // background transparent, so only the layout's own root background is visible.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets a back press or a touch outside the window dismiss the dialog; getDialog can be
        // null when the fragment is not shown as a dialog.
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the WebView when the view is torn down; a destroyed WebView cannot be
        // used again, and a new dialog finds a new one in findViews.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Creates the dialog
        Dialog builder = new Dialog(getActivity());
        // Dialog requires FEATURE_NO_TITLE to be requested before setContentView, or it throws.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.common_dialog_fullscreen_private_webview);
        // findViews must come first, because setListeners, setWebView and loadUrl all use the view
        // fields it assigns.
        findViews(builder);
        setListeners();
        setWebView();
        loadUrl(requireArguments().getString(ARG_URL));
        // Runs after loadUrl so the history buttons start from the WebView's current back and
        // forward state.
        updateNavigation();

        // Only dark mode is recoloured here; light mode keeps the colours defined in the layout.
        if (isDarkMode()) {
            ltRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker_pressed));
            txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtHistoryLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtHistoryRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            txtSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            editTxtSearch.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
            editTxtSearch.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_light));
            txtInputLtSearch.setHintTextColor(ContextCompat.getColorStateList(requireContext(), R.color.identity_grey_light));
            txtInputLtSearch.setDefaultHintTextColor(ContextCompat.getColorStateList(requireContext(), R.color.identity_grey_light));
            // Swaps the cursor drawable so the caret stays visible on the dark background.
            setTextCursorDrawable(editTxtSearch, R.drawable.common_cursor_white);
        }

        return builder;
    }

    /**
     * Throws if no arguments were set, unlike the libraries dialog, which falls back to false.
     */
    private boolean isDarkMode() {
        return requireArguments().getBoolean(ARG_IS_DARK_MODE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void setWebView() {
        webView.getSettings().setJavaScriptEnabled(true); // be careful XSS
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setHapticFeedbackEnabled(false);
        // With false, only the in-memory resource cache is cleared and files cached on disk are
        // kept.
        webView.clearCache(false);

        // Makes media wait for a user gesture before it plays; the setter exists only from API 17.
        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        }

        // Consuming every long click and turning off long-clickable keeps long presses from
        // starting text selection or a context menu in the page.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set again on every page start, including redirects and followed links, so each
                // new load starts in the success state.
                webviewSuccess = true;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isDebug()) {
                    log("### onPageFinished " + url);
                }

                // Each page start sets the flag to true, and a host-lookup error clears it. When the
                // failed page still finishes, the error panel stays up instead of the WebView
                // being shown.
                if (webviewSuccess) {
                    changeStatus(WebviewStatus.LOADING_SUCCESS);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the load in the WebView because another app took the URL;
                // otherwise the default behaviour lets the WebView load it.
                if (parseOverrideUrlLoading(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest airRequest) {
                // This overload is the one used from API 24; the version check guards getUrl on
                // WebResourceRequest, which needs API 21.
                if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                    if (parseOverrideUrlLoading(airRequest.getUrl().toString())) {
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, airRequest);
            }

            @RequiresApi(api = VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (isDebug()) {
                    log("### OnReceivedError " + error);
                }

                // Only a main-frame host-lookup failure switches to the error panel; failed
                // sub-resources such as images leave the page shown. getDescription returns a
                // CharSequence, and changeStatus shows it only when it is a String.
                if (error.getErrorCode() == ERROR_HOST_LOOKUP && request.isForMainFrame()) {
                    webviewSuccess = false;
                    changeStatus(WebviewStatus.LOADING_FAILED, error.getDescription());
                }

                super.onReceivedError(view, request, error);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String descrip, String failingUrl) {
                if (isDebug()) {
                    log("### OnReceivedError " + errorCode + " " + descrip + " " + failingUrl);
                }

                // This older callback gets no request object, so it reacts to every host-lookup
                // error it receives and does not check whether the main frame failed.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    webviewSuccess = false;
                    changeStatus(WebviewStatus.LOADING_FAILED, descrip);
                }

                super.onReceivedError(view, errorCode, descrip, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                if (isDebug()) {
                    log("### onReceivedHttpError " + errorResponse.getStatusCode());
                }


                if (errorResponse.getStatusCode() == ERROR_HOST_LOOKUP) {
                    webviewSuccess = false;
                    changeStatus(WebviewStatus.LOADING_FAILED, errorResponse.getReasonPhrase());
                }

                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        // Progress runs from 0 to 100. Below 100, the bar shows, the title fades out and the
        // search controls hide. At 100, the bar hides, the title and search show and the history
        // buttons are refreshed.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (isDebug()) {
                    log("### onProgressChanged " + progress);
                }

                // Search controls follow the same progress value, so they hide while a page loads
                // and return at 100.
                canDisplaySearch(progress);

                if (progress == 100) {
                    progressBarLoading.setVisibility(View.GONE);
                    CommonAnimationUtils.fadeIn(txtTitle, 0);
                    updateNavigation();
                    // Resetting progress means updateStatus gets 0 after a finished load. For
                    // example, progress 40 shows the bar and passes 40, while 100 hides the bar
                    // and passes 0, so the next load starts with an empty bar.
                    progress = 0;
                } else {
                    progressBarLoading.setVisibility(View.VISIBLE);
                    CommonAnimationUtils.fadeOut(txtTitle);
                }

                progressBarLoading.updateStatus(progress);
            }
        });
    }

    /**
     * Returns true when the URL was passed to another app. Matching is case-sensitive, so "TEL:"
     * or ".MP4" falls through to the WebView. If no app can handle the intent, nothing is opened.
     */
    private boolean parseOverrideUrlLoading(String url) {
        if (isDebug()) {
            log("### shouldOverrideUrlLoading " + url);
        }

        // endsWith compares the end of the whole string, so a URL such as video.mp4?x=1 does not
        // match and stays in the WebView.
        if (url.endsWith(".mp4")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startExternalActivity(intent);
            return true;
        } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
            // These schemes go straight to ACTION_VIEW with the raw URI, so the system picks a
            // dialer or messaging app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startExternalActivity(intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            // mailto is rebuilt as ACTION_SEND with the parsed recipient, subject, cc and body;
            // when the link has no cc, the cc extra is set to null.
            MailTo mailTo = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/html");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            i.putExtra(Intent.EXTRA_CC, mailTo.getCc() != null ? new String[]{mailTo.getCc()} : null);
            i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            startExternalActivity(i);
            return true;
        }

        return false;
    }

    /**
     * Catches ActivityNotFoundException so a link with no matching app does nothing;
     * parseOverrideUrlLoading still returns true, so the WebView does not load it either.
     */
    private void startExternalActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (isDebug()) {
                log("### no activity for " + intent);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void changeStatus(int status, Object... params) {
        if (status == WebviewStatus.IS_LOADING) {
            // Loading
            webView.setVisibility(View.GONE);
            ltStatus.setVisibility(View.VISIBLE);
            // While loading, the status panel shows the progress line, and both status texts are
            // hidden until an error fills them.
            progressBarLoading.setVisibility(View.VISIBLE);
            txtStatusTitle.setVisibility(View.GONE);
            txtStatusDesc.setVisibility(View.GONE);
        } else if (status == WebviewStatus.LOADING_SUCCESS) {
            // Success
            webView.setVisibility(View.VISIBLE);
            ltStatus.setVisibility(View.GONE);
        } else if (status == WebviewStatus.LOADING_FAILED) {
            // Error
            webView.setVisibility(View.GONE);
            ltStatus.setVisibility(View.VISIBLE);
            progressBarLoading.setVisibility(View.GONE);
            txtStatusTitle.setVisibility(View.VISIBLE);
            txtStatusTitle.setText(R.string.general_error);
            //noinspection ConstantConditions
            if (params.length == 1 && params[0] instanceof String) {
                txtStatusDesc.setVisibility(View.VISIBLE);
                txtStatusDesc.setText((String) params[0]);
            } else {
                txtStatusDesc.setVisibility(View.GONE);
            }
        }
    }

    private void setListeners() {
        // Stops loading and destroys the WebView before dismissing, so nothing keeps loading once
        // the dialog starts to close.
        txtCancel.setOnClickListener(v -> {
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
            }

            dismiss();
        });

        txtHistoryLeft.setOnClickListener(v -> {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }

                // Refreshes the history buttons right after navigating; onProgressChanged
                // refreshes them again when the page reaches 100.
                updateNavigation();
            }
        });

        txtHistoryRight.setOnClickListener(v -> {
            if (webView != null) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }

                updateNavigation();
            }
        });

        // Tapping anywhere on the search layout moves focus into the search field.
        txtInputLtSearch.setOnClickListener(view -> CommonViewUtils.focusEditText(getContext(), editTxtSearch));

        editTxtSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (webView != null) {
                    // Runs a new search of the whole page on each text change; the WebView
                    // highlights the matches itself and no match count is read here.
                    webView.findAllAsync(s.toString());
                }
            }
        });
    }

    /**
     * Each history button is enabled and faded in only when the WebView can move in that
     * direction, and is otherwise faded out to GONE, so a session with a single page shows neither
     * button.
     */
    private void updateNavigation() {
        if (webView != null) {
            txtHistoryLeft.setEnabled(webView.canGoBack());
            if (!webView.canGoBack()) {
                CommonAnimationUtils.fadeOut(txtHistoryLeft, View.GONE);
            } else {
                CommonAnimationUtils.fadeIn(txtHistoryLeft, 0);
            }
            txtHistoryRight.setEnabled(webView.canGoForward());
            if (!webView.canGoForward()) {
                CommonAnimationUtils.fadeOut(txtHistoryRight, View.GONE);
            } else {
                CommonAnimationUtils.fadeIn(txtHistoryRight, 0);
            }
        }
    }

    private void canDisplaySearch(int progress) {
        if (webView != null) {
            // Search is offered only once a page reports progress 100 or more; during a load both
            // the label and the input fade out to GONE.
            if (progress >= 100) {
                CommonAnimationUtils.fadeIn(txtSearch, 0);
                CommonAnimationUtils.fadeIn(txtInputLtSearch, 0);
            } else {
                CommonAnimationUtils.fadeOut(txtSearch, View.GONE);
                CommonAnimationUtils.fadeOut(txtInputLtSearch, View.GONE);
            }
        }
    }

    private void findViews(Dialog builder) {
        // Looks up views in the dialog's content, so it must run after setContentView; the
        // progress line gets a different colour pair for dark and light mode.
        webView = builder.findViewById(R.id.webview);
        txtInputLtSearch = builder.findViewById(R.id.search_textinputlayout);
        editTxtSearch = builder.findViewById(R.id.search_textinputedittext);
        txtTitle = builder.findViewById(R.id.title_textview);
        txtCancel = builder.findViewById(R.id.cancel_textview);
        txtStatusTitle = builder.findViewById(R.id.status_title_textview);
        txtStatusDesc = builder.findViewById(R.id.status_desc_textview);
        txtHistoryLeft = builder.findViewById(R.id.history_left_textview);
        txtHistoryRight = builder.findViewById(R.id.history_right_textview);
        txtSearch = builder.findViewById(R.id.search_textview);
        progressBarLoading = builder.findViewById(R.id.loading_progress_bar);
        if (isDarkMode()) {
            progressBarLoading.updateColors(ContextCompat.getColor(requireContext(), R.color.identity_grey_dark), ContextCompat.getColor(requireContext(), R.color.identity_white));
        } else {
            progressBarLoading.updateColors(ContextCompat.getColor(requireContext(), R.color.identity_white), ContextCompat.getColor(requireContext(), R.color.identity_blue_light));
        }
        ltRoot = builder.findViewById(R.id.ltRoot);
        ltStatus = builder.findViewById(R.id.status_layout);
    }

    private void loadUrl(String url) {
        // Without a network no load is tried and the error panel shows with no description.
        // Otherwise the loading panel shows first, a null url falls back to the argument URL, and
        // webviewSuccess is set before loadUrl so the new load starts in the success state.
        if (isNetworkAvailable(true)) {
            changeStatus(WebviewStatus.IS_LOADING);
            if (url == null) {
                url = requireArguments().getString(ARG_URL);
            }

            webviewSuccess = true;
            webView.loadUrl(url);
        } else {
            changeStatus(WebviewStatus.LOADING_FAILED);
        }
    }
}
