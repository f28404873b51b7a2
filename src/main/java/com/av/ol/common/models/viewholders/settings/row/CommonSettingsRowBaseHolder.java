/*
 * Shared base for settings list rows: it looks up the root, content and check switch views, keeps
 * the listener, and offers helpers that subclasses call from onBind to show or hide icons, text,
 * path, pin and switch. Most helpers hide a view with GONE when its value is missing, so a
 * recycled row does not show data from its previous item. Whether the switch gets a tap handler
 * depends on isCategory, which must be set before fillData runs. Several helpers consult the
 * listener and fall back to a fixed state when it is null.
 */
package com.av.ol.common.models.viewholders.settings.row;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowItemViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;

@SuppressWarnings("unused")
public class CommonSettingsRowBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Not final because fillData assigns them, not the constructors directly.
     */
    protected View ltRoot;
    protected View ltContent;

    protected SettingsRowItemViewListener listener;

    protected TextView txtCheckSwitch;

    /**
     * Stays false with the three-argument constructor; only a true value skips the switch handler.
     */
    protected boolean isCategory;

    public CommonSettingsRowBaseHolder(final Context context, View view, final SettingsRowItemViewListener listener) {
        super(view);
        fillData(context, view, listener);
    }

    /**
     * Assigns isCategory before fillData, because fillData reads it to decide whether to wire the
     * switch; swapping the two lines would give category rows a switch handler.
     */
    public CommonSettingsRowBaseHolder(final Context context, View view, final SettingsRowItemViewListener listener,
                                       final boolean isCategory) {
        super(view);
        this.isCategory = isCategory;
        fillData(context, view, listener);
    }

    private void fillData(Context context, View view, final SettingsRowItemViewListener listener) {
        ltRoot = view.findViewById(R.id.root_layout);
        ltContent = view.findViewById(R.id.content_layout);

        txtCheckSwitch = (TextView) view.findViewById(R.id.check_switch_textview);

        this.listener = listener;

        // Category rows get no switch handler. For other rows, a tap looks up the item by current
        // adapter position and reports onRowOptionClick, skipping taps with no listener, no
        // position or no item.
        if (!isCategory) {
            txtCheckSwitch.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    ModelSettingsRow item = listener.getItem(position);
                    if (item != null) {
                        listener.onRowOptionClick(item);
                    }
                }
            });
        }
    }

    /**
     * Icon ids are string resource ids. A value of 0 or less hides the view and a positive id
     * shows it, so 0 gives GONE.
     */
    protected void setTextIcon(final TextView view, int iconId) {
        if (iconId > 0) {
            view.setText(iconId);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A color resource of 0 or less falls back to common_main_settings_icon.
     */
    protected void setTextIconColor(final Context context, final TextView view, int iconColor) {
        if (iconColor > 0) {
            view.setTextColor(ContextCompat.getColor(context, iconColor));
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.common_main_settings_icon));
        }
    }

    /**
     * A font type of 0 or less is replaced with type 9 before setCustomFont is called.
     */
    protected void setTextFontType(final Context context, final CommonTextView view, int fontType) {
        if (fontType > 0) {
            view.setCustomFont(context, fontType);
        } else {
            view.setCustomFont(context, 9);
        }
    }

    /**
     * Empty text hides the view instead of leaving it blank, so the row collapses.
     */
    protected void setText(final TextView view, String text) {
        if (!CommonStringUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The path shows only when a search key is set, a listener exists and it returns a non-empty
     * path; every other case hides it. For example, an empty key hides the path without asking the
     * listener.
     */
    protected void setPathText(final Context context, final TextView view,
                               final ModelSettingsRow item, final String searchKey) {
        if (CommonStringUtils.isEmpty(searchKey)) {
            view.setVisibility(View.GONE);
        } else if (listener != null) {
            String path = listener.getPathForRow(item);
            if (!CommonStringUtils.isEmpty(path)) {
                view.setVisibility(View.VISIBLE);
                view.setText(path);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void log(String message) {
        CommonDebugUtils.print(message);
    }

    /**
     * Lowercases the text, then checks whether it contains the key as passed. If it does, the view
     * gets a highlighted version from CommonStringUtils; otherwise it gets the plain text. Empty
     * text hides the view.
     */
    protected void setText(final Context context, final TextView view, String text, final String searchKey) {
        if (!CommonStringUtils.isEmpty(text)) {
            if (!CommonStringUtils.isEmpty(searchKey) && (text.toLowerCase().contains(searchKey))) {
                view.setText(CommonStringUtils.highlightSearchKey(context, text, searchKey));
            } else {
                view.setText(text);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void setPinVisibility(final View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * A null view is skipped. With no listener the row stays enabled; otherwise the listener
     * decides.
     */
    protected void setRowEnabled(final View view, final ModelSettingsRow item) {
        if (view != null) {
            if (listener != null) {
                if (listener.isRowEnabled(item)) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
            } else {
                view.setEnabled(true);
            }
        }
    }

    /**
     * Category rows never show the switch: in editing mode it is INVISIBLE so it still takes up
     * its space, otherwise it is GONE.
     */
    protected void setSwitchEnabledForCategory(final Context context, final TextView view, final ModelSettingsRow item) {
        if (view != null) {
            if (listener != null) {
                if (listener.isEditingModeEnabled()) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Outside editing mode, or with no listener, the switch is GONE. In editing mode a root row
     * keeps its space as INVISIBLE. Any other row shows a green check when the listener reports a
     * server settings row, and a red cancel icon otherwise.
     */
    protected void setSwitchEnabled(final Context context, final TextView view, final ModelSettingsRow item) {
        if (view != null) {
            if (listener != null) {
                if (listener.isEditingModeEnabled()) {
                    if (item.isRoot()) {
                        view.setVisibility(View.INVISIBLE);
                    } else {
                        view.setVisibility(View.VISIBLE);

                        if (listener.isServerSettingsRow(item)) {
                            view.setText(R.string.icon_check);
                            view.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
                        } else {
                            view.setText(R.string.icon_cancel);
                            view.setTextColor(ContextCompat.getColor(context, R.color.identity_red));
                        }
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

}
