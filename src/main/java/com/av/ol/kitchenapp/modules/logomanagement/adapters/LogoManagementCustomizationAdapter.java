/*
 * A RecyclerView adapter that lists venues and brands for managing printed logos. setData rebuilds
 * one flat row list: optional download rows at the top, then a venue title with venue rows, then a
 * brand title with brand rows. Each row's type chooses both the holder created and how it is
 * bound. Row holders show a locally stored black-and-white logo when its file exists. They forward
 * single download or delete taps to the listener with adapter position, model type and server id.
 * Download rows collect every matching row that has a logo URL and pass the batch on.
 * onImageDeleted and onImageDownloaded let a caller refresh one row by position.
 */
package com.av.ol.kitchenapp.modules.logomanagement.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Venue;
import com.av.ol.kitchenapp.modules.logomanagement.annotations.LogoManagementRowType;
import com.av.ol.kitchenapp.modules.logomanagement.interfaces.LogoManagementCustomizationListener;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementBaseRow;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementBrandRow;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementClientRow;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementDownloadHolder;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementDownloadRow;
import com.av.ol.kitchenapp.modules.logomanagement.models.LogoManagementTitleRow;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementFileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;

public class LogoManagementCustomizationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat row list mixing all row kinds; it stays null until setData is first called, which
     * hasData and getItemCount account for.
     */
    private ArrayList<LogoManagementBaseRow> data;
    private final LogoManagementCustomizationListener listener;
    /**
     * 100dp converted to pixels once, used as the fixed Glide decode size for every logo.
     */
    private final int dimenImg;

    /*
     *
     * INIT
     *
     * */

    public LogoManagementCustomizationAdapter(Context ctx, LogoManagementCustomizationListener _listener) {
        listener = _listener;
        dimenImg = CommonScreenUtils.dpToPx(ctx, 100);
    }

    /*
     *
     * Data
     *
     * */

    public void setData(ArrayList<Venue> venues, ArrayList<Brand> brands) {
        // Reset data
        data = new ArrayList<>();
        // These flags record whether any venue or brand has a logo URL, so that download rows
        // appear only when there is something to download.
        boolean hasClientsWithLogoUrl = false;
        boolean hasBrandsWithLogoUrl = false;

        // region venues

        if (venues != null && !venues.isEmpty()) {
            // Venue title row
            data.add(new LogoManagementTitleRow(LogoManagementRowType.ROW_CLIENT_TITLE));

            for (int i = 0; i < venues.size(); i++) {
                Venue venue = venues.get(i);
                if (venue.hasLogoUrl()) {
                    hasClientsWithLogoUrl = true;
                }
                // The loop index is stored as the row counter; binding shows counter + 1, so
                // numbering restarts at "1." for the brand section.
                data.add(new LogoManagementClientRow(venue, i));
            }
        }

        // region brands

        if (brands != null && !brands.isEmpty()) {
            // Brand title row
            data.add(new LogoManagementTitleRow(LogoManagementRowType.ROW_BRAND_TITLE));

            for (int i = 0; i < brands.size(); i++) {
                Brand brand = brands.get(i);

                if (brand.hasLogoUrl()) {
                    hasBrandsWithLogoUrl = true;
                }

                data.add(new LogoManagementBrandRow(brand, i));
            }
        }

        // region download information

        if (hasClientsWithLogoUrl || hasBrandsWithLogoUrl) {
            // Download-all is always first, followed by the client and brand variants only when
            // that group has a URL.
            ArrayList<LogoManagementDownloadRow> items = new ArrayList<>();
            items.add(new LogoManagementDownloadRow(LogoManagementRowType.DOWNLOAD_ALL_LOGOS));

            if (hasClientsWithLogoUrl) {
                items.add(new LogoManagementDownloadRow(LogoManagementRowType.DOWNLOAD_LOGOS_ALL_CLIENTS));
            }

            if (hasBrandsWithLogoUrl) {
                items.add(new LogoManagementDownloadRow(LogoManagementRowType.DOWNLOAD_LOGOS_ALL_BRANDS));
            }

            // Insert download information
            for (int i = items.size() - 1; i >= 0; i--) {
                // Inserting at index 0 from the last item backwards keeps the order. Example: with
                // venue URLs but no brand URLs, items is [ALL_LOGOS, ALL_CLIENTS], and after the
                // loop the list starts ALL_LOGOS, ALL_CLIENTS, then the venue title row.
                LogoManagementDownloadRow downloadRow = items.get(i);
                data.add(0, downloadRow);
            }
        }

        // Refresh
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero rather than failing when data is still null.
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    /*
     *
     * Overrides
     *
     * */

    @Override
    public int getItemViewType(int position) {
        // The row's own type doubles as the view type, so onCreateViewHolder and onBindViewHolder
        // branch on the same constants.
        return getItem(position).getRowType();
    }

    /**
     * Three holder kinds cover the known types: download rows, section titles, and a shared
     * venue/brand row. The layout is inflated with attachToRoot false, as RecyclerView requires.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Download rows
        if (
                viewType == LogoManagementRowType.DOWNLOAD_ALL_LOGOS ||
                        viewType == LogoManagementRowType.DOWNLOAD_LOGOS_ALL_CLIENTS ||
                        viewType == LogoManagementRowType.DOWNLOAD_LOGOS_ALL_BRANDS
        ) {
            // Get list view
            View ltRow = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_logo_management_row_download_logos, parent, false);

            // Set holder
            return new DownloadViewHolder(ltRow);
        }

        // Title rows
        else if (
                viewType == LogoManagementRowType.ROW_CLIENT_TITLE ||
                        viewType == LogoManagementRowType.ROW_BRAND_TITLE
        ) {
            // Get list view
            View ltRow = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_logo_management_row_print_logo_title, parent, false);

            // Set holder
            return new PrintLogoTitleViewHolder(ltRow);
        }

        // Venue and brand rows
        else if (
                viewType == LogoManagementRowType.ROW_CLIENT ||
                        viewType == LogoManagementRowType.ROW_BRAND
        ) {
            // Get list view
            View ltRow = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_logo_management_row_model, parent, false);

            // Set holder
            return new RowModelViewHolder(ltRow);
        }

        else {
            // Get list view
            View ltRow = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_logo_management_row_model, parent, false);

            // Set holder
            return new DownloadViewHolder(ltRow);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Get current item
        LogoManagementBaseRow item = getItem(position);

        // Get row type
        int rowViewType = getItemViewType(position);

        // The casts rely on setData creating each row type only through its matching row class.
        // Title and download types share their holders, while venue and brand pick separate bind
        // methods on the same holder. Any other type binds nothing.
        if (
                rowViewType == LogoManagementRowType.DOWNLOAD_ALL_LOGOS ||
                        rowViewType == LogoManagementRowType.DOWNLOAD_LOGOS_ALL_CLIENTS ||
                        rowViewType == LogoManagementRowType.DOWNLOAD_LOGOS_ALL_BRANDS
        ) {
            ((DownloadViewHolder) holder).onBind((LogoManagementDownloadRow) item);
        }

        else if (
                rowViewType == LogoManagementRowType.ROW_CLIENT_TITLE ||
                        rowViewType == LogoManagementRowType.ROW_BRAND_TITLE
        ) {
            ((PrintLogoTitleViewHolder) holder).onBind((LogoManagementTitleRow) item);
        }

        else if (rowViewType == LogoManagementRowType.ROW_CLIENT) {
            ((RowModelViewHolder) holder).onBindClient((LogoManagementClientRow) item);
        }

        else if (rowViewType == LogoManagementRowType.ROW_BRAND) {
            ((RowModelViewHolder) holder).onBindBrand((LogoManagementBrandRow) item);
        }

    }

    /*
     *
     * Getter
     *
     * */

    private LogoManagementBaseRow getItem(int position) {
        // No bounds check is made; positions are expected to come from RecyclerView or from a
        // valid adapter position.
        return data.get(position);
    }

    /*
     *
     * Logo status changed
     *
     * */

    public void onImageDeleted(int position) {
        // Only marks the row changed. Rebinding runs setImage again, which checks the file on
        // disk, so the row picks up the logo's new state.
        if (hasData()) {
            LogoManagementBaseRow _row = data.get(position);
            notifyItemChanged(position);
        }
    }

    /**
     * Same refresh path as deletion: the rebind finds the downloaded file and shows it with the
     * delete action.
     */
    public void onImageDownloaded(int position) {
        if (hasData()) {
            LogoManagementBaseRow _row = data.get(position);
            notifyItemChanged(position);
        }
    }

    /*
     *
     * View holder
     *
     * */

    public class RowModelViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by venue and brand rows; each bind call sets every view whose content differs
         * between the two.
         */
        private final View ltRoot;
        private final View ltLogo;
        private final TextView txtName;
        private final TextView txtType;
        private final TextView txtNoLogo;
        private final TextView txtAddress;
        private final TextView txtDownload;
        private final TextView txtDelete;
        private final AppCompatImageView imgLogo;

        RowModelViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.ltRoot);
            ltLogo = itemView.findViewById(R.id.ltLogo);
            txtName = itemView.findViewById(R.id.txtName);
            txtNoLogo = itemView.findViewById(R.id.txtNoLogo);
            txtType = itemView.findViewById(R.id.txtType);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtDownload = itemView.findViewById(R.id.txtDownload);
            txtDelete = itemView.findViewById(R.id.txtDelete);
            imgLogo = itemView.findViewById(R.id.imgLogo);

            // The position is read at click time, not at bind time, so the tap targets the row the
            // holder shows now. It is NO_POSITION while the holder is being removed, and such taps
            // are ignored.
            txtDownload.setOnClickListener(v -> {
                // Get position
                int position = getAdapterPosition();

                if (
                        listener != null &&
                        hasData() &&
                        position != RecyclerView.NO_POSITION
                ) {
                    LogoManagementBaseRow item = getItem(position);
                    if (item instanceof LogoManagementClientRow) {
                        LogoManagementClientRow row = (LogoManagementClientRow) item;
                        // Venue and brand rows are handled in separate branches because each is
                        // its own class, although both send the same four values.
                        listener.downloadImage(position, row.getLogoUrl(), row.getModelType(), row.getServerId());
                    } else if (item instanceof LogoManagementBrandRow) {
                        LogoManagementBrandRow row = (LogoManagementBrandRow) item;
                        listener.downloadImage(position, row.getLogoUrl(), row.getModelType(), row.getServerId());
                    }
                }
            });

            txtDelete.setOnClickListener(v -> {
                // Get position
                int position = getAdapterPosition();

                if (
                        listener != null &&
                        hasData() &&
                        position != RecyclerView.NO_POSITION
                ) {
                    LogoManagementBaseRow item = getItem(position);
                    if (item instanceof LogoManagementClientRow) {
                        LogoManagementClientRow row = (LogoManagementClientRow) item;
                        // Delete sends no URL, only what identifies the stored file: position,
                        // model type and server id.
                        listener.deleteImage(position, row.getModelType(), row.getServerId());
                    } else if (item instanceof LogoManagementBrandRow) {
                        LogoManagementBrandRow row = (LogoManagementBrandRow) item;
                        listener.deleteImage(position, row.getModelType(), row.getServerId());
                    }
                }
            });
        }

        public void onBindClient(LogoManagementClientRow row) {
            // The type label and name are reset on every bind because the holder may have shown a
            // brand before.
            txtType.setText(R.string.form_hint_restaurant_selected);
            // Java evaluates this left to right, so counter + 1 is added as numbers before
            // concatenation: counter 0 gives "1. " followed by the name.
            txtName.setText(row.getCounter() + 1 + ". " + row.getVenue().getName());

            if (row.getVenue().hasAddress()) {
                txtAddress.setText(row.getVenue().getAddress());
                txtAddress.setVisibility(View.VISIBLE);
            }

            else {
                txtAddress.setVisibility(View.GONE);
            }

            // The download action depends only on a URL being present. Delete visibility is set
            // separately in setImage from file presence, so a row can show both actions, either
            // one, or neither.
            if (row.hasLogoUrl()) {
                txtDownload.setVisibility(View.VISIBLE);
            }

            else {
                txtDownload.setVisibility(View.GONE);
            }

            // The literal "client" matches the model key that DownloadViewHolder uses for batch
            // venue downloads.
            setImage("client", row.getVenue().getServerId());
        }

        /**
         * Mirrors onBindClient for brands, taking the address from the brand's company address.
         */
        public void onBindBrand(LogoManagementBrandRow row) {
            txtType.setText(R.string.order_detail_brand_label);
            txtName.setText(row.getCounter() + 1 + ". " + row.getBrand().getName());

            if (row.getBrand().hasCompanyAddress()) {
                txtAddress.setText(row.getBrand().getCompanyAddress());
                txtAddress.setVisibility(View.VISIBLE);
            }

            else {
                txtAddress.setVisibility(View.GONE);
            }

            if (row.hasLogoUrl()) {
                txtDownload.setVisibility(View.VISIBLE);
            }

            else {
                txtDownload.setVisibility(View.GONE);
            }

            // The literal "brand" matches the model key that DownloadViewHolder uses for batch
            // brand downloads.
            setImage("brand", row.getBrand().getServerId());
        }

        private void setImage(String model, int serverId) {
            // The file location is derived from the context, the model key and the server id;
            // whether it exists decides which views show.
            File file = LogoManagementFileUtils.getImagePathForBlackWhite(itemView.getContext(), model, serverId);

            if (file.exists()) {
                imgLogo.setVisibility(View.VISIBLE);
                txtNoLogo.setVisibility(View.GONE);
                txtDelete.setVisibility(View.VISIBLE);

                // The signature changes on every bind, so Glide treats each load as a new cache
                // key. It rereads the file instead of reusing a cached bitmap after a logo is
                // replaced at the same path. A failed decode shows the placeholder drawable.
                Glide
                        .with(itemView.getContext())
                        .load(file)
                        .override(dimenImg, dimenImg)
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .error(R.drawable.image_placeholder)
                        .into(imgLogo);
            } else {
                // With no local file, the "no logo" text replaces the image and delete is hidden,
                // since there is nothing to remove.
                imgLogo.setVisibility(View.GONE);
                txtNoLogo.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holder for the venue and brand section headers; the text comes from the row itself.
     */
    public class PrintLogoTitleViewHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtTitle;

        PrintLogoTitleViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.ltRoot);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }

        public void onBind(LogoManagementTitleRow row) {
            txtTitle.setText(row.getText());
        }
    }

    /**
     * Holder for the download rows at the top of the list. Its button gathers logos from the whole
     * current data list rather than from its own row.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtTitle;
        private final TextView txtDownload;

        DownloadViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.ltRoot);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDownload = itemView.findViewById(R.id.txtDownload);

            // Uses the same click-time position checks as the row holders.
            txtDownload.setOnClickListener(v -> {
                // Get position
                int position = getAdapterPosition();

                if (
                        listener != null &&
                        hasData() &&
                        position != RecyclerView.NO_POSITION
                ) {
                    LogoManagementBaseRow item = getItem(position);

                    // Each branch fills this list and hands it to its own listener method. Rows
                    // without a logo URL are skipped.
                    ArrayList<LogoManagementDownloadHolder> downloadHolders = new ArrayList<>();

                    // Download-all walks every row and collects both venue and brand rows, tagging
                    // them "client" or "brand" respectively.
                    if (item.isRowTypeDownloadAllLogos()) {
                        for (LogoManagementBaseRow row : data) {
                            if (row instanceof LogoManagementClientRow) {
                                LogoManagementClientRow model = (LogoManagementClientRow) row;
                                if (model.hasLogoUrl()) {
                                    downloadHolders.add(
                                            new LogoManagementDownloadHolder(
                                                    model.getLogoUrl(),
                                                    "client",
                                                    model.getServerId()
                                            )
                                    );
                                }
                            } else if (row instanceof LogoManagementBrandRow) {
                                LogoManagementBrandRow model = (LogoManagementBrandRow) row;
                                if (model.hasLogoUrl()) {
                                    downloadHolders.add(
                                            new LogoManagementDownloadHolder(
                                                    model.getLogoUrl(),
                                                    "brand",
                                                    model.getServerId()
                                            )
                                    );
                                }
                            }
                        }

                        listener.downloadAllLogos(downloadHolders);
                    }

                    else if (item.isRowTypeDownloadLogosAllRestaurants()) {
                        // The restaurant variant collects venue rows only; title, download and
                        // brand rows are skipped by the type check.
                        for (LogoManagementBaseRow row : data) {
                            if (row instanceof LogoManagementClientRow) {
                                LogoManagementClientRow model = (LogoManagementClientRow) row;
                                if (model.hasLogoUrl()) {
                                    downloadHolders.add(
                                            new LogoManagementDownloadHolder(
                                                    model.getLogoUrl(),
                                                    "client",
                                                    model.getServerId()
                                            )
                                    );
                                }
                            }
                        }

                        listener.downloadAllRestaurantLogos(downloadHolders);
                    }

                    else if (item.isRowTypeDownloadLogosAllBrands()) {
                        // The brand variant collects brand rows only, tagged "brand".
                        for (LogoManagementBaseRow row : data) {
                            if (row instanceof LogoManagementBrandRow) {
                                LogoManagementBrandRow model = (LogoManagementBrandRow) row;
                                if (model.hasLogoUrl()) {
                                    downloadHolders.add(
                                            new LogoManagementDownloadHolder(
                                                    model.getLogoUrl(),
                                                    "brand",
                                                    model.getServerId()
                                            )
                                    );
                                }
                            }
                        }

                        listener.downloadAllBrandLogos(downloadHolders);
                    }
                }
            });
        }

        public void onBind(LogoManagementDownloadRow row) {
            // The title text comes from the row, so one layout serves all three download variants.
            txtTitle.setText(row.getText());
        }
    }
}
