/*
 * Builds a debug panel with a credentials dropdown, an API URL dropdown and an optional
 * additional-options entry. attachToRoot must run first, because it inflates the panel and binds
 * the child views that every other setter uses; setSpinner1 and setSpinner2 then fill the two
 * adapters. Picking a credential moves the API dropdown to that credential's preferred position
 * and reports both choices to the DebugLoginListener. Picking the trailing "add custom" API entry
 * opens a text dialog and inserts the typed URL just before that entry. The listener also supplies
 * the fragment manager for dialogs and the stored values of additional options.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.pm.PackageInfoCompat;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.ChangeTextValueListener;
import com.av.ol.common.interfaces.DebugLoginBottomListener;
import com.av.ol.common.interfaces.DebugLoginListener;
import com.av.ol.common.models.spinners.debug.LoginApi;
import com.av.ol.common.models.spinners.debug.LoginCredential;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class DebugLoginView extends LinearLayout {
    /**
     * spinner1 lists credentials and spinner2 lists API URLs; both stay null until findViews runs
     * inside attachToRoot.
     */
    private CommonSpinner spinner1, spinner2;
    private View ltDebug, ltDebugLogin1, ltDebugLogin2;

    /**
     * Rebuilt and sorted on each setSpinner1 call, so its indices match spinner1 adapter
     * positions.
     */
    private ArrayList<LoginCredential> credentials;
    /**
     * Backs adapterApi; after setSpinner2 its last entry is the "add custom" placeholder, and
     * custom URLs are inserted before it. It stays null until setSpinner2 runs, which the
     * credential handler checks.
     */
    private ArrayList<LoginApi> apiUrls;

    private TextView txtDebugTitle, txtAdditionalOptions;
    private DebugLoginListener listener;
    /**
     * A null or empty list hides txtAdditionalOptions and makes its click do nothing.
     */
    private ArrayList<Integer> additionalOptions;

    /**
     * Read only inside setSpinner1, so it must be set before that call to affect the initial
     * credential.
     */
    private String defaultAccount = null;
    private ArrayAdapter<LoginApi> adapterApi;
    /**
     * Position of the API entry last reported to the listener, starting at 0; spinner2 is restored
     * to it when the custom URL dialog is cancelled or cannot open.
     */
    private int lastOnItemSpinner2Selected;

    public DebugLoginView(@NonNull Context context) {
        super(context);
    }

    public DebugLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DebugLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DebugLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * inflate with a non-null root returns the root, so these ids are found in the root's
     * hierarchy rather than only inside this view.
     */
    private void findViews(View view) {
        spinner1 = view.findViewById(R.id.spinner1);
        spinner2 = view.findViewById(R.id.spinner2);
        ltDebug = view.findViewById(R.id.ltDebug);
        ltDebugLogin1 = view.findViewById(R.id.ltDebugLogin1);
        ltDebugLogin2 = view.findViewById(R.id.ltDebugLogin2);
        txtDebugTitle = view.findViewById(R.id.txtDebugTitle);
        txtAdditionalOptions = view.findViewById(R.id.txtAdditionalOptions);
    }

    /**
     * Replaces ltDebug's params with FrameLayout params anchored bottom-centre; requires
     * attachToRoot to have bound ltDebug.
     */
    public void setBottomMargin(int bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        ltDebug.setLayoutParams(layoutParams);
    }

    public void setUsersVisibility(boolean visible) {
        if (visible) {
            ltDebugLogin1.setVisibility(VISIBLE);
        } else {
            ltDebugLogin1.setVisibility(GONE);
        }
    }

    /**
     * A null or empty call leaves the earlier list in place but still reapplies visibility; for
     * example, calling with no arguments keeps a previously set list visible.
     */
    public void setAdditionalOptions(Integer... options) {
        if (options != null && options.length > 0) {
            this.additionalOptions = new ArrayList<>();
            this.additionalOptions.addAll(Arrays.asList(options));
        }

        applyAdditionalOptions();
    }

    /**
     * Stores the given list itself; passing null hides the entry.
     */
    public void setAdditionalOptions(ArrayList<Integer> options) {
        this.additionalOptions = options;
        applyAdditionalOptions();
    }

    private void applyAdditionalOptions() {
        if (additionalOptions != null && additionalOptions.size() > 0) {
            txtAdditionalOptions.setVisibility(VISIBLE);
        } else {
            txtAdditionalOptions.setVisibility(GONE);
        }
    }

    /**
     * Overwrites params from setBottomMargin, including its gravity, so whichever of the two runs
     * last wins.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        ltDebug.setLayoutParams(layoutParams);
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    /**
     * Changes visibility only when it differs, avoiding a redundant layout request.
     */
    public void show(){
        if(getVisibility() != VISIBLE){
            setVisibility(VISIBLE);
        }
    }

    public void hide(){
        if(getVisibility() != GONE){
            setVisibility(GONE);
        }
    }

    public void setListener(DebugLoginListener listener) {
        this.listener = listener;
    }

    public void attachToRoot(Context context, ViewGroup root){
        attachToRoot(context, root, CommonDebugUtils.isDebug(context));
    }

    /**
     * The layout is inflated into root, not into this view. Title and click listeners are set only
     * in debug mode; otherwise ltDebug is hidden and its rows never respond to clicks.
     */
    public void attachToRoot(Context context, ViewGroup root, boolean isDebug) {
        View view = inflate(getContext(), R.layout.common_view_debug_login, root);
        findViews(view);

        if (isDebug) {
            ltDebug.setVisibility(VISIBLE);
            setTitle(context);
            setListeners();
        } else {
            ltDebug.setVisibility(GONE);
        }
    }

    /**
     * A row of 4 strings fills all four credential arguments, a row of 3 adds "1" as the fourth,
     * and a row of 2 uses the two-argument form; rows of any other length are skipped.
     */
    public void setSpinner1(Context context, String[][] items) {
        credentials = new ArrayList<>();
        if (items != null && items.length > 0) {
            for (String[] item : items) {
                if (item.length == 4) {
                    credentials.add(new LoginCredential(item[0], item[1], item[2], item[3]));
                } else if (item.length == 3) {
                    credentials.add(new LoginCredential(item[0], item[1], item[2], "1"));
                } else if (item.length == 2) {
                    credentials.add(new LoginCredential(item[0], item[1]));
                }
            }

            ltDebugLogin1.setVisibility(VISIBLE);
        } else {
            ltDebugLogin1.setVisibility(GONE);
        }

        // Sorting happens before the default lookup, so the chosen position refers to the sorted
        // list; an empty list still gets an adapter.
        Collections.sort(credentials, (c1, c2) -> c1.toString().compareTo(c2.toString()));

        ArrayAdapter<LoginCredential> adapterCredentials = new ArrayAdapter<>(context,
                R.layout.common_spinner_dropdown_debug_item, credentials);
        adapterCredentials.setDropDownViewResource(R.layout.common_spinner_dropdown_debug_checkbox_item);
        spinner1.setAdapter(adapterCredentials);

        // Picks the first credential whose user name equals defaultAccount; if there is no match
        // or defaultAccount is empty, it falls back to position 0.
        int selectedPosition = 0;
        for (int i = 0; i < credentials.size(); i++) {
            LoginCredential c = credentials.get(i);
            if (!CommonStringUtils.isEmpty(defaultAccount) && c.getUserName().equals(defaultAccount)) {
                selectedPosition = i;
                break;
            }
        }

        spinner1.setSelection(selectedPosition, false);
        spinner1.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoginCredential login = credentials.get(position);
                spinner1.select(position, false);
                // The preferred position is used only when it is inside apiUrls; for example, a
                // preferred position of 5 with 3 entries selects 0 instead.
                if (apiUrls != null && login.getPrefferedApiUrlPos() < apiUrls.size()) {
                    spinner2.select(login.getPrefferedApiUrlPos(), false);
                } else {
                    spinner2.select(0, false);
                }

                LoginApi api = null;
                if (apiUrls != null) {
                    // Reads spinner2's position after the select above, so the reported API
                    // matches the credential's preference; api stays null when setSpinner2 was
                    // never called.
                    api = apiUrls.get(spinner2.getSelectedItemPosition());
                }

                if (listener != null) {
                    listener.onCredentialsSelected(login, api);
                }
            }

            @Override
            public void onNothingSelected() {
                if (listener != null) {
                    listener.setFullscreen();
                }
            }
        });
    }

    public void setSpinner2(Context context, String[][] items) {
        setSpinner2(context, items, null, null);
    }

    /**
     * When both itemName and itemValue are non-null, they replace the row at index 1 only. For
     * example, three rows plus a pair give row 0, the pair, row 2, then the placeholder; every
     * other row supplies its name as item[0] and its value as item[1].
     */
    public void setSpinner2(Context context, String[][] items, String itemName, String itemValue) {
        apiUrls = new ArrayList<>();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                String[] item = items[i];

                if (itemName != null && itemValue != null && i == 1) {
                    apiUrls.add(new LoginApi(itemName, itemValue));
                } else {
                    apiUrls.add(new LoginApi(item[0], item[1]));
                }
            }

            ltDebugLogin2.setVisibility(VISIBLE);
        } else {
            ltDebugLogin2.setVisibility(GONE);
        }

        // The placeholder is appended even when items is empty, so the list never has fewer than
        // one entry, though ltDebugLogin2 is then hidden.
        apiUrls.add(new LoginApi(getContext().getString(R.string.debug_add_custom_api_url), null, true));

        adapterApi = new ArrayAdapter<>(context,
                R.layout.common_spinner_dropdown_debug_item, apiUrls);
        adapterApi.setDropDownViewResource(R.layout.common_spinner_dropdown_debug_checkbox_item);
        spinner2.setAdapter(adapterApi);
        spinner2.setSelection(0, false);
        spinner2.setOnItemSelectedEvenIfUnchangedListener(new CommonSpinner.OnSpinnerEventsListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (apiUrls.get(position).isOtherInputType()) {
                    // The dialog needs the listener's fragment manager, so without a listener the
                    // selection simply reverts.
                    if (listener == null) {
                        spinner2.setSelection(lastOnItemSpinner2Selected, false);
                        return;
                    }
                    CommonDialogUtils.changeInput(listener.getFragmentManager(),
                            R.string.debug_add_custom_api_url,
                            null,
                            InputType.TYPE_CLASS_TEXT,
                            new ChangeTextValueListener() {
                        @Override
                        public void valueChanged(String value) {
                            // Inserting at size-1 keeps the placeholder last, which puts the new
                            // entry at size-2.
                            apiUrls.add(apiUrls.size() - 1, new LoginApi("Custom API (" + value + ")", value));
                            adapterApi.notifyDataSetChanged();
                            // Posting delays the selection until the spinner has handled the
                            // adapter change.
                            spinner2.post(() -> {
                                spinner2.setSelection(apiUrls.size() - 2, false);
                                // Called directly so the new position is recorded and reported to
                                // the listener.
                                onApiUrlSelected(apiUrls.size() - 2);
                            });
                        }

                        @Override
                        public void onCancel() {
                            spinner2.setSelection(lastOnItemSpinner2Selected, false);
                        }
                    });
                } else {
                    onApiUrlSelected(position);
                }
            }

            @Override
            public void onNothingSelected() {
                if (listener != null) {
                    listener.setFullscreen();
                }
            }
        });
    }

    private void onApiUrlSelected(int position) {
        // Recorded before notifying, so a later cancel or revert returns to this entry.
        lastOnItemSpinner2Selected = position;
        if (listener != null) {
            listener.onApiUrlSelected(apiUrls.get(position));
        }
    }

    private String extractHost(String host) {
        try {
            URL url = new URL(host);
            host = url.getHost();
            host = host.replaceFirst("www.", "");
        } catch (MalformedURLException e) {
            // nothing we can do about this
        }
        return host;
    }

    private void setTitle(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            long versionCode = PackageInfoCompat.getLongVersionCode(pInfo);

            // Fills the debug_info format with "versionName - versionCode", for example "1.2 -
            // 34"; if the package is not found, the title is left as it was.
            String title = String.format(Locale.getDefault(), getResources().getString(R.string.debug_info),
                    version + " - " + versionCode);
            txtDebugTitle.setText(title);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void setListeners() {
        // Tapping either row opens its spinner's dropdown.
        ltDebugLogin1.setOnClickListener(view -> {
            if(spinner1 != null){
                spinner1.performClick();
            }
        });

        ltDebugLogin2.setOnClickListener(view -> {
            if(spinner2 != null){
                spinner2.performClick();
            }
        });

        txtAdditionalOptions.setOnClickListener(view -> {
            // No dialog opens when there are no options or no listener to supply a fragment
            // manager.
            if (additionalOptions == null || additionalOptions.isEmpty() || this.listener == null) {
                return;
            }

            // Reads the listener field on each call, so a later setListener takes effect; a value
            // query returns false once the listener is gone.
            DebugLoginBottomListener listener = new DebugLoginBottomListener() {
                @Override
                public void onAdditionalOptionChanged(int option, boolean isChecked) {
                    if (DebugLoginView.this.listener != null) {
                        DebugLoginView.this.listener.onAdditionalOptionChanged(option, isChecked);
                    }
                }

                @Override
                public boolean getAdditionalOptionValue(int option) {
                    if (DebugLoginView.this.listener != null) {
                        return DebugLoginView.this.listener.getAdditionalOptionValue(option);
                    } else {
                        return false;
                    }
                }
            };

            CommonDialogUtils.displayDebugBottomOptions(this.listener.getFragmentManager(),
                    additionalOptions, listener);
        });
    }

}
