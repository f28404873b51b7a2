/*
 * Shows the issue-report defects as a single-choice list, sorted by value without regard to case
 * and with scanned-type defects left out. A tap on a row makes that defect the selected one,
 * redraws every row so only the matching key shows the selected checkbox, then tells the listener.
 * getSelectedDefect gives the current choice to the owner at any time.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanDefect;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanIssueReportListItemDialogListener;

import java.util.ArrayList;
import java.util.Collections;

public class QaScanIssueReportListListAdapter extends RecyclerView.Adapter<QaScanIssueReportListListAdapter.ItemHolder> {

    private final QaScanIssueReportListItemDialogListener listener;
    private final ArrayList<QaScanDefect> array;
    private QaScanDefect selectedDefect;

    public QaScanIssueReportListListAdapter(ArrayList<QaScanDefect> array, QaScanDefect selectedDefect, QaScanIssueReportListItemDialogListener listener) {
        // The sort is done on the caller's list in place, before filtering, so the filtered copy
        // keeps the alphabetical order; for example values "beef", "Apple", "carrot" end up as
        // "Apple", "beef", "carrot".
        Collections.sort(array, (qaScanDefect, t1) -> {
            return qaScanDefect.getValue().compareToIgnoreCase(t1.getValue());
        });
        // The adapter keeps its own filtered copy, so later changes to the caller's list do not
        // reach the rows.
        this.array = extractValidDefects(array);
        this.selectedDefect = selectedDefect;
        this.listener = listener;
    }

    /**
     * Builds a new list holding only the defects whose isScannedType is false, in input order; an
     * empty input gives an empty list.
     */
    private ArrayList<QaScanDefect> extractValidDefects(ArrayList<QaScanDefect> rarray){
        ArrayList<QaScanDefect> valid = new ArrayList<>();
        for(QaScanDefect defects: rarray){
            if(!defects.isScannedType()) valid.add(defects);
        }

        return valid;
    }
    public QaScanDefect getSelectedDefect() {
        return selectedDefect;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qa_scan_report_issue, viewGroup, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        QaScanDefect item = array.get(position);
        holder.txtName.setText(item.getValue());

        // Selection is matched by key rather than by object identity, so a selected defect passed
        // in from elsewhere still marks the row with the same key.
        if (selectedDefect != null && selectedDefect.getKey().equals(item.getKey())) {
            holder.imgCheckbox.setImageResource(R.drawable.ic_qa_scan_checkbox_selected);
        } else {
            holder.imgCheckbox.setImageResource(R.drawable.ic_qa_scan_checkbox);
        }

    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtName;
        private final AppCompatImageView imgCheckbox;

        private ItemHolder(@NonNull View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.ltRoot);
            txtName = itemView.findViewById(R.id.txtName);
            imgCheckbox = itemView.findViewById(R.id.imgCheckbox);

            // The position is read at click time, not at bind time, because a holder is reused for
            // other rows; NO_POSITION is skipped since it means the row is being removed or
            // rebound.
            ltRoot.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    selectedDefect = array.get(pos);
                    // A full refresh is needed because both the old and the new selected rows must
                    // swap their checkbox image.
                    notifyDataSetChanged();
                    listener.onSelectedDefect(selectedDefect);
                }
            });
        }
    }
}
