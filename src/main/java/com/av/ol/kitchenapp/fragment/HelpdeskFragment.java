/*
 * Hosts a HelpdeskView and acts as its HelpdeskListener, wiring it to Google Sign-In. On view
 * creation it finds the view and initialises it with a sign-in client that asks for an ID token
 * and email, along with the app identifier and the stored account email. When the view calls
 * signIn, the sign-in activity is started, and its result is forwarded back to the view in
 * onActivityResult. The view listens only between onResume and onPause, and base fragment events
 * arrive on the main thread while the fragment is started.
 */
package com.av.ol.kitchenapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.av.ol.common.annotations.OrderlordApp;
import com.av.ol.common.modules.helpdesk.interfaces.HelpdeskListener;
import com.av.ol.common.utils.CommonConstantsRequestCode;
import com.av.ol.common.views.HelpdeskView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpdeskFragment extends BaseDrawerFragment implements HelpdeskListener {


    /**
     * Set in findViews during onCreateView; initData, onPause, onResume and the listener callbacks
     * use it without a null check.
     */
    private HelpdeskView viewHelpdesk;

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public HelpdeskFragment() {
    }


    public static HelpdeskFragment newInstance() {
        HelpdeskFragment fragment = new HelpdeskFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_helpdesk, container, false);

        setToolbar(R.string.helpdesk_title, 0);

        AnalyticsUtils.setScreen("Helpdesk");
        mixpanelAPIHolder.setScreen(getContext(), "Helpdesk");

        // Must run before initData, which calls into viewHelpdesk.
        findViews(view);

        initData();

        return view;
    }


    private void initData() {

        // The web client ID from resources is the audience of the requested ID token; requestEmail
        // adds the account email to the result.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(requireContext(), gso);
        // The account email is read once here, so a later account change reaches the view only
        // when the fragment's view is recreated.
        viewHelpdesk.initData(googleSignInClient, OrderlordApp.KDS, AccountsSettingsUtils.getAccountEmail(), false, false, this);

    }


    private void findViews(View v) {
        viewHelpdesk = v.findViewById(R.id.helpdesk_view);
    }


    @Override
    public void signIn(GoogleSignInClient googleSignInClient) {
        // The request code lets onActivityResult recognise this result and forward it to the view.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 9001: sign-in request code
        startActivityForResult(signInIntent, CommonConstantsRequestCode.RC_SIGN_IN);
    }


    @Override
    public void signOut() {
        viewHelpdesk.signOut(getActivity());
    }


    @Override
    public void revokeAccess() {
        viewHelpdesk.revokeAccess(getActivity());
    }


    @Override
    public void sendSuccess() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with other request codes are left to the superclass call above.
        if (requestCode == CommonConstantsRequestCode.RC_SIGN_IN) {
            viewHelpdesk.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }


    @Override
    public void onPause() {
        // Listening stops before super.onPause, mirroring onResume, which starts it only after
        // super.onResume.
        viewHelpdesk.stopListening(getActivity());
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        viewHelpdesk.startListening(getActivity());
    }


    /**
     * Null-safe, so it returns false if asked before onCreateView has set the view.
     */
    public boolean canGoBack() {
        return viewHelpdesk != null && viewHelpdesk.canGoBack();
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        // Same three event types as the other drawer fragments; others are ignored.
        switch (event.type) {
            case ListenerActionType.NETWORK_STATE_CHANGED:
                updateNetworkStatus();
                break;
            case ListenerActionType.DISPLAY_TOAST_FOR_LABEL:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
                displayLabelToastFromEvent(event.params);
                break;
            case ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
                displayReceiptToastFromEvent(event.params);
                break;

        }
    }


}
