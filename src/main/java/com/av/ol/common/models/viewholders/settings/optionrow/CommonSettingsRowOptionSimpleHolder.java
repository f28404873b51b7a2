/*
 * Binds a selectable settings option row: every bind shows a green check icon, and a tap on the
 * root layout becomes a row click on the listener.
 */
package com.av.ol.common.models.viewholders.settings.optionrow;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SettingsRowOptionViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsRow;
import com.av.ol.common.views.CommonTextView;

@SuppressWarnings("unused")
public class CommonSettingsRowOptionSimpleHolder extends CommonSettingsRowOptionBaseHolder {

    protected final View ltRoot;

    protected final CommonTextView txtCheck;

    public CommonSettingsRowOptionSimpleHolder(final Context context, View view,
                                               final SettingsRowOptionViewListener listener) {
        super(context, view, listener);
        ltRoot = view.findViewById(R.id.root_layout);

        txtCheck = (CommonTextView) view.findViewById(R.id.check_textview);

        // Looks up the item through the listener at tap time from the current adapter position.
        // Taps are dropped when there is no listener, when the position is NO_POSITION, or when
        // the listener returns no item for it.
        ltRoot.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                ModelSettingsRow item = listener.getItem(position);
                if (item != null) {
                    listener.onRowClick(item);
                }
            }
        });
    }

    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelSettingsRow item) {
        // Does not read the item, so each bound row gets the same icon and color.
        txtCheck.setText(R.string.icon_check);
        txtCheck.setTextColor(ContextCompat.getColor(context, R.color.identity_green));
    }

}
