/*
 * Shows a list of MessageApp records from a Firebase query as rows holding only the app name, and
 * passes the tapped record to a HelpdeskAppItemListener. FirebaseUI's base class supplies the
 * items and parses each snapshot into a MessageApp, and this adapter inflates and binds the rows
 * by position.
 */
package com.av.ol.common.modules.helpdesk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.helpdesk.interfaces.HelpdeskAppItemListener;
import com.av.ol.common.modules.helpdesk.models.MessageApp;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class AdapterFirebaseApps extends FirebaseRecyclerAdapter<MessageApp, AdapterFirebaseApps.GroupViewHolder> {
    /**
     * May be null; clicks are then ignored.
     */
    private final HelpdeskAppItemListener listener;
    private final boolean amIAdmin;

    public AdapterFirebaseApps(@NonNull FirebaseRecyclerOptions<MessageApp> options, boolean amIAdmin, HelpdeskAppItemListener listener) {
        super(options);

        this.amIAdmin = amIAdmin;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        return new GroupViewHolder(inflater.inflate(R.layout.common_item_helpdesk_app, group, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupViewHolder holder, int position, @NonNull MessageApp app) {
        holder.txtAppName.setText(app.getName());
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public View ltRoot;
        public TextView txtAppName;

        GroupViewHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtAppName = itemView.findViewById(R.id.app_name_textview);

            ltRoot.setOnClickListener(v -> {
                // The adapter position can be NO_POSITION while a row is being removed or before
                // layout, so the click is dropped rather than passed to getItem.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // getItem reads the current snapshot at this position, so the listener gets the
                // record shown now rather than one captured at bind time.
                MessageApp app = getItem(position);
                if (listener != null) {
                    listener.onItem(app);
                }
            });
        }
    }
}
