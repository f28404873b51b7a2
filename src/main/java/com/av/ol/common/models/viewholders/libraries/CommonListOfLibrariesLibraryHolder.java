/*
 * Binds one library row and forwards taps to a listener. The constructor looks up the views once
 * and installs a single click handler. onBind then fills in text, colours and background for the
 * current theme and shows or hides each optional line. The row is enabled only when the library
 * has a URL, and that decides whether taps reach the listener.
 */
package com.av.ol.common.models.viewholders.libraries;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.ListOfLibrariesItemListener;
import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesLibrary;

public class CommonListOfLibrariesLibraryHolder extends RecyclerView.ViewHolder {

    protected final View ltRoot;
    protected final TextView txtLibraryOfficialName;
    protected final TextView txtLibraryGroupName;
    protected final TextView txtLicenseType;
    protected final TextView txtVersion;
    protected final TextView txtInfo;
    /**
     * May be null; the click handler checks it before each call.
     */
    protected ListOfLibrariesItemListener listener;

    public CommonListOfLibrariesLibraryHolder(View itemView, ListOfLibrariesItemListener listener) {
        super(itemView);
        this.listener = listener;
        ltRoot = itemView.findViewById(R.id.root_layout);
        txtLibraryOfficialName = itemView.findViewById(R.id.library_official_name_textview);
        txtLibraryGroupName = itemView.findViewById(R.id.library_group_name_textview);
        txtInfo = itemView.findViewById(R.id.info_textview);
        txtVersion = itemView.findViewById(R.id.version_textview);
        txtLicenseType = itemView.findViewById(R.id.license_type_textview);
        ltRoot.setOnClickListener(view -> {
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or its item
            // is being removed, so taps in that window are dropped; the listener gets the adapter
            // position, not the model's numbering.
            if(getAdapterPosition() != -1 && listener != null) listener.onLibraryClick(getAdapterPosition());
        });
    }

    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ModelListOfLibrariesLibrary modelListOfLibrariesLibrary, boolean isDarkMode){
        // The label uses the model's own position as a prefix; for example, position 3 and the
        // name "Foo" give "3. Foo".
        txtLibraryOfficialName.setText(modelListOfLibrariesLibrary.getPosition() + ". " + modelListOfLibrariesLibrary.getLibraryOfficialName());
        txtLibraryOfficialName.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), isDarkMode ? R.color.identity_white : R.color.identity_black));
        ltRoot.setBackgroundResource(isDarkMode ? R.drawable.common_semi_black_selector : R.drawable.common_white_selector);

        // A disabled view does not deliver clicks, so rows without a URL never reach the listener;
        // both branches are needed because recycled rows keep their last enabled state.
        if (modelListOfLibrariesLibrary.hasLibraryUrl()) {
            ltRoot.setEnabled(true);
        } else {
            ltRoot.setEnabled(false);
        }

        // Each optional field below follows the same rule: it is shown and filled when present,
        // and set to GONE otherwise so a recycled row does not keep text from an earlier item.
        if(modelListOfLibrariesLibrary.hasLibraryGroupName()){
            txtLibraryGroupName.setVisibility(View.VISIBLE);
            txtLibraryGroupName.setText(modelListOfLibrariesLibrary.getLibraryGroupName());
            txtLibraryGroupName.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), isDarkMode ? R.color.identity_white : R.color.identity_grey));
        } else {
            txtLibraryGroupName.setVisibility(View.GONE);
        }

        if(modelListOfLibrariesLibrary.hasLicenseType()){
            txtLicenseType.setVisibility(View.VISIBLE);
            txtLicenseType.setText(modelListOfLibrariesLibrary.getLicenseTypeName());
            txtLicenseType.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), isDarkMode ? R.color.identity_white : R.color.identity_grey_dark));
        } else {
            txtLicenseType.setVisibility(View.GONE);
        }

        if(modelListOfLibrariesLibrary.hasVersion()){
            txtVersion.setVisibility(View.VISIBLE);
            txtVersion.setText(modelListOfLibrariesLibrary.getVersion());
            txtVersion.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), isDarkMode ? R.color.identity_white : R.color.identity_grey_dark));
        } else {
            txtVersion.setVisibility(View.GONE);
        }

        if(modelListOfLibrariesLibrary.hasInfo()){
            txtInfo.setVisibility(View.VISIBLE);
            txtInfo.setText(modelListOfLibrariesLibrary.getInfo());
            txtInfo.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), isDarkMode ? R.color.identity_white : R.color.identity_black));
        } else {
            txtInfo.setVisibility(View.GONE);
        }
    }
}
