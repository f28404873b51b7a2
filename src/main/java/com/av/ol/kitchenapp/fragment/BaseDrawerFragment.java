/*
 * Abstract base for drawer screens that share a HeaderView toolbar. The four setToolbar overloads
 * turn resource ids into strings and all end in the String, String version, which finds
 * header_layout in the inherited view, sets the texts and registers this fragment as the header's
 * listener. The other header helpers do nothing until that call has stored headerView. The menu
 * callback opens the drawer through the inherited openMenu.
 */
package com.av.ol.kitchenapp.fragment;

import android.view.KeyEvent;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.HeaderListener;
import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.views.HeaderView;

public abstract class BaseDrawerFragment extends BaseFragment implements HeaderListener {

    protected HeaderView headerView;

    protected void setToolbar(int idTitle, int idSubtitle) {
        // A fragment without a context cannot resolve resources, so the call is skipped and the
        // header is left unchanged.
        if (getContext() != null) {
            String subtitle = null;
            // A subtitle id of 0 means no subtitle: null is passed on instead of looking up
            // resource 0.
            if (idSubtitle != 0) {
                subtitle = getContext().getResources().getString(idSubtitle);
            }
            setToolbar(idTitle, subtitle);
        }
    }

    protected void setToolbar(int idTitle, String subtitle) {
        if (getContext() != null) {
            setToolbar(getContext().getResources().getString(idTitle), subtitle);
        }
    }

    protected void setToolbar(String title, int idSubtitle) {
        if (getContext() != null) {
            String subtitle = null;
            if (idSubtitle != 0) {
                subtitle = getContext().getResources().getString(idSubtitle);
            }
            setToolbar(title, subtitle);
        }
    }

    protected void setToolbar(String title, String subtitle) {
        // Requires the inherited view to be inflated and to contain header_layout; calling it
        // again re-finds the header and replaces title, subtitle and listener.
        headerView = view.findViewById(R.id.header_layout);
        headerView.setTitle(title);
        headerView.setSubtitle(subtitle);
        headerView.setListener(this);
    }

    protected void setTitle(int idTitle) {
        // Each of these helpers is a no-op until setToolbar has run.
        if (headerView != null) {
            headerView.setTitle(idTitle);
        }
    }

    protected void setTitle(String title) {
        if (headerView != null) {
            headerView.setTitle(title);
        }
    }

    protected void setSubtitle(int idSubtitle) {
        if (headerView != null) {
            headerView.setSubtitle(idSubtitle);
        }
    }

    protected void setSubtitle(String subtitle) {
        if (headerView != null) {
            headerView.setSubtitle(subtitle);
        }
    }

    protected void updateHeaderVisibility() {
        if (headerView != null) {
            headerView.updateVisibility();
        }
    }

    protected void redrawHeader(){
        if (headerView != null) {
            headerView.redrawHeader();
        }
    }

    protected void updateNetworkStatus(){
        if (headerView != null) {
            headerView.updateNetworkStatus();
        }
    }

    protected boolean isReceiptPrinterEnabled() {
        // Receipt printing counts as enabled only when the preference is on and the stored
        // configuration is valid; either being false returns false.
        return ReceiptPrinterPreferencesUtil.isReceiptPrintingEnabled() &&
                ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration();
    }

    @Override
    public void clickOnMenu() {
        openMenu();
    }

    @Override
    public MixpanelAPIHolder getMixpanelAPIHolder() {
        return mixpanelAPIHolder;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false so the key event is not consumed; subclasses override it to handle keys.
        return false;
    }
}
