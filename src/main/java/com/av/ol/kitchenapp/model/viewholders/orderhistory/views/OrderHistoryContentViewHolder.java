/*
 * Table cell holder that shows an order's title and optional address. The title is built by
 * getOrderLeftText and passed through CommonStringUtils.allCaps, then styled bold Montserrat and
 * black across its whole length.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonSimpleTypefaceSpan;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Order;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.Locale;

public class OrderHistoryContentViewHolder extends OrderHistoryViewHolder {

    public final View ltRoot;
    public final TextView txtTitle;
    public final TextView txtAddress;

    public OrderHistoryContentViewHolder(View root) {
        super(root);

        this.ltRoot = root.findViewById(R.id.root_layout);
        this.txtTitle = root.findViewById(R.id.title_textview);
        this.txtAddress = root.findViewById(R.id.address_textview);
    }

    @Override
    public void setCellModel(Context context, int orderType, Order model, int position, int columnPosition, String language) {
        String leftText = CommonStringUtils.allCaps(getOrderLeftText(model.getDisplayIdAsInt(), model.getPartnerSystemId()));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(leftText);
        // Both spans cover the whole text; SPAN_EXCLUSIVE_INCLUSIVE would also stretch them over
        // any text appended at the end.
        spannableStringBuilder.setSpan(new CommonSimpleTypefaceSpan("", CommonFontUtils.getTypeface(context, FontType.MONTSERRAT_BOLD)), 0, leftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.identity_black)), 0, leftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        txtTitle.setText(spannableStringBuilder);

        // Visibility is set in both branches, so a recycled holder does not keep an address from a
        // previous order.
        if(model.hasAddress()){
            txtAddress.setVisibility(View.VISIBLE);
            txtAddress.setText(model.getCustomerAddress().toUpperCase());
        } else {
            txtAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Gives an empty string for an empty label or "-", otherwise a leading space and the
     * upper-cased label, e.g. "vip" gives " VIP".
     */
    private String getOrderRightText(String extraLabel){
        return CommonStringUtils.isEmpty(extraLabel) || extraLabel.equals("-") ? ""
                : " " + extraLabel.toUpperCase();
    }

    /**
     * A positive display id is zero-padded to three digits and joined to the partner id, e.g. 7
     * and "ab" give "#007_ab"; a zero or negative id shows only "#" and the upper-cased partner
     * id, which must then be non-null.
     */
    private String getOrderLeftText(int displayId, String partnerSystemId){
        return displayId > 0 ?
                "#" + String.format(Locale.getDefault(), "%03d", displayId) + "_" + partnerSystemId
                : "#"
                .concat(partnerSystemId.toUpperCase());
    }

    @Override
    public void setSelected(@NonNull AbstractViewHolder.SelectionState p_nStatus) {
        super.setSelected(p_nStatus);
    }
}
