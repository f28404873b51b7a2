/*
 * Shared base for the rows of the expandable quick-collect list. The constructor looks up every
 * view in the row layout and wires six click targets (row, show in POS, revert, reset, collect,
 * highlight) to the matching QuickCollectItemListener callback with the holder's adapter position.
 * Subclass constructors fill the three color fields, and their onBind methods set the texts and
 * then call setExpandedStatus, applyOrderIcon and applyOptions to decide whether the action panel
 * is open and which actions are enabled.
 */
package com.av.ol.kitchenapp.model.viewholders.quickcollect.expand;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.QuickCollectItemListener;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;

/**
 * Holds no item itself. Each callback receives only the adapter position, so the listener must
 * resolve the item from its own list.
 */
public class HolderQuickCollectExpandBaseRow extends RecyclerView.ViewHolder {

    /**
     * Colors for the name, status text and status icon. They stay 0 here and are set by subclass
     * constructors.
     */
    protected int colorName;
    protected int colorStatus;
    protected int colorStatusIcon;

    /**
     * May be null. Every click handler checks it, so a holder built without a listener is
     * display-only.
     */
    protected final QuickCollectItemListener listener;

    // root view
    protected View ltRoot;

    protected CommonTextView txtName;
    protected CommonTextView txtStatus;
    protected CommonTextView txtTime;
    protected CommonTextView txtStatusIcon;

    // expand
    protected View ltExpand;
    protected View ltShowInPos;
    protected View ltCollect;
    protected View ltRevert;
    protected View ltReset;
    protected View ltHighlight;

    // expand view - details
    protected CommonTextView txtOrderIcon;
    protected CommonTextView txtShowInPosIcon;
    protected CommonTextView txtShowInPos;
    protected CommonTextView txtCollectIcon;
    protected CommonTextView txtCollect;
    protected CommonTextView txtRevertIcon;
    protected CommonTextView txtRevert;
    protected CommonTextView txtResetIcon;
    protected CommonTextView txtReset;
    protected CommonTextView txtHighlightIcon;
    protected CommonTextView txtHighlight;

    /**
     * Every id looked up below must exist in the inflated layout. The click wiring that follows
     * dereferences the layout views directly.
     */
    public HolderQuickCollectExpandBaseRow(View itemView, final QuickCollectItemListener listener) {
        super(itemView);

        // root view
        ltRoot = itemView.findViewById(R.id.root_layout);

        // content view
        txtName = itemView.findViewById(R.id.name_textview);
        txtStatus = itemView.findViewById(R.id.status_textview);
        txtTime = itemView.findViewById(R.id.time_textview);
        txtStatusIcon = itemView.findViewById(R.id.status_icon_textview);

        // expand view
        ltExpand = itemView.findViewById(R.id.expand_layout);
        ltShowInPos = itemView.findViewById(R.id.show_in_pos_layout);
        ltCollect = itemView.findViewById(R.id.collect_layout);
        ltRevert = itemView.findViewById(R.id.revert_layout);
        ltReset = itemView.findViewById(R.id.reset_layout);
        ltHighlight = itemView.findViewById(R.id.highlight_layout);

        // expand view - details
        txtOrderIcon = itemView.findViewById(R.id.icon_textview);
        txtShowInPosIcon = itemView.findViewById(R.id.show_in_pos_icon_textview);
        txtShowInPos = itemView.findViewById(R.id.show_in_pos_textview);
        txtCollectIcon = itemView.findViewById(R.id.collect_icon_textview);
        txtCollect = itemView.findViewById(R.id.collect_textview);
        txtRevertIcon = itemView.findViewById(R.id.revert_icon_textview);
        txtRevert = itemView.findViewById(R.id.revert_textview);
        txtResetIcon = itemView.findViewById(R.id.reset_icon_textview);
        txtReset = itemView.findViewById(R.id.reset_textview);
        txtHighlightIcon = itemView.findViewById(R.id.highlight_icon_textview);
        txtHighlight = itemView.findViewById(R.id.highlight_textview);

        this.listener = listener;
        // getAdapterPosition returns NO_POSITION while the holder is detached or its item is being
        // removed. Such clicks are dropped instead of reaching the listener with an invalid index.
        ltRoot.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (isValidListener() && position != RecyclerView.NO_POSITION) {
                listener.onRowClick(position);
            }
        });
        ltShowInPos.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (isValidListener() && position != RecyclerView.NO_POSITION) {
                listener.showInPos(position);
            }
        });
        ltRevert.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (isValidListener() && position != RecyclerView.NO_POSITION) {
                listener.revert(position);
            }
        });
        ltReset.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (isValidListener() && position != RecyclerView.NO_POSITION) {
                listener.reset(position);
            }
        });
        ltCollect.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (isValidListener() && position != RecyclerView.NO_POSITION) {
                listener.collect(position);
            }
        });
        ltHighlight.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (isValidListener() && position != RecyclerView.NO_POSITION) {
                listener.highlight(position);
            }
        });
    }

    /**
     * expandedPosition is compared against the item's order id, not its list position. Only the
     * sentinel -1 is treated as a position, and it falls back to expanding row 0. Example:
     * expandedPosition 42 opens only the row whose order id is 42, while -1 opens whichever item
     * is first in the list.
     */
    protected void setExpandedStatus(final int position, final int expandedPosition, final ModelQuickCollectBase item) {
        boolean isExpandedRow;
        if (expandedPosition == -1) {
            // nothing chosen yet: the first row is expanded
            isExpandedRow = position == 0;
        } else {
            isExpandedRow = item.getOrderId() == expandedPosition;
        }

        // GONE rather than INVISIBLE collapses the panel's space, so collapsed rows take less
        // height. The selected state marks the expanded row and its action layouts.
        ltExpand.setVisibility(isExpandedRow ? View.VISIBLE : View.GONE);
        ltRoot.setSelected(isExpandedRow);
        ltShowInPos.setSelected(isExpandedRow);
        ltCollect.setSelected(isExpandedRow);
        ltRevert.setSelected(isExpandedRow);
        ltReset.setSelected(isExpandedRow);
        ltHighlight.setSelected(isExpandedRow);
    }



    /**
     * The icon text comes from the item's icon id. When hidden, the view is GONE, so it takes no
     * space.
     */
    protected void applyOrderIcon(final ModelQuickCollectBase item, boolean canShowOrderIcon) {
        if (canShowOrderIcon) {
            txtOrderIcon.setVisibility(View.VISIBLE);
            txtOrderIcon.setText(item.getOrderIconId());
        } else {
            txtOrderIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Each action enables its layout together with its label and icon. A disabled action therefore
     * both ignores clicks, because Android does not fire click listeners on disabled views, and
     * shows the disabled state on all three views.
     */
    protected void applyOptions(final boolean canShowInPos,
                                final boolean canCollect,
                                final boolean canRevert,
                                final boolean canReset,
                                final boolean canHighlight) {
        ltShowInPos.setEnabled(canShowInPos);
        txtShowInPos.setEnabled(canShowInPos);
        txtShowInPosIcon.setEnabled(canShowInPos);

        txtShowInPosIcon.setEnabled(canShowInPos);
        ltCollect.setEnabled(canCollect);
        txtCollect.setEnabled(canCollect);
        txtCollectIcon.setEnabled(canCollect);
        ltRevert.setEnabled(canRevert);
        txtRevert.setEnabled(canRevert);
        txtRevertIcon.setEnabled(canRevert);
        ltReset.setEnabled(canReset);
        txtReset.setEnabled(canReset);
        txtResetIcon.setEnabled(canReset);
        ltHighlight.setEnabled(canHighlight);
        txtHighlight.setEnabled(canHighlight);
        txtHighlightIcon.setEnabled(canHighlight);
    }

    protected boolean isValidListener() {
        return listener != null;
    }

    /**
     * Same test that the click handlers perform inline: a listener is present and the position is
     * valid.
     */
    protected boolean isValidRow(int position) {
        return listener != null && position != RecyclerView.NO_POSITION;
    }

    protected void log(String message) {
    }

}
