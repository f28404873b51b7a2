/*
 * Lists MessageGroup records from a Firebase query. Each row shows the account email, a "created
 * at" label, and either a circular photo or a one-letter placeholder, and a tap passes that row's
 * group to a HelpdeskGroupItemListener. onBindViewHolder sets both the shown and the hidden state
 * of each view, because reused holders keep the previous row's visibility. The two Calendar fields
 * are shared by every bind: calendarNow is fixed when the adapter is built, and calendar is
 * overwritten for each row.
 */
package com.av.ol.common.modules.helpdesk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.helpdesk.interfaces.HelpdeskGroupItemListener;
import com.av.ol.common.modules.helpdesk.models.MessageGroup;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AdapterFirebaseGroups extends FirebaseRecyclerAdapter<MessageGroup, AdapterFirebaseGroups.GroupViewHolder> {
    /**
     * calendarNow defines "today" as the day this adapter was built. calendar is scratch space
     * that setCreated resets on each bind, so it holds no per-row state.
     */
    private final Calendar calendarNow, calendar;
    private final SimpleDateFormat formattedToday, formatted;
    private final HelpdeskGroupItemListener listener;
    private final boolean amIAdmin;

    public AdapterFirebaseGroups(@NonNull FirebaseRecyclerOptions<MessageGroup> options, boolean amIAdmin, HelpdeskGroupItemListener listener) {
        super(options);

        this.amIAdmin = amIAdmin;
        this.listener = listener;
        calendarNow = Calendar.getInstance();
        calendar = Calendar.getInstance();
        this.formattedToday = CommonDateTimeUtils.getTimeShortFormatter();
        this.formatted = CommonDateTimeUtils.getDateTimeFormatter();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        return new GroupViewHolder(inflater.inflate(R.layout.common_item_helpdesk_group, group, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupViewHolder holder, int position, @NonNull MessageGroup group) {
        // A null email hides the label with GONE so the row collapses. Otherwise a reused holder
        // would keep the prior row's text.
        if (group.getAccountEmail() != null) {
            holder.txtAccountName.setText(group.getAccountEmail());
            holder.txtAccountName.setVisibility(View.VISIBLE);
        } else {
            holder.txtAccountName.setVisibility(View.GONE);
        }

        setCreated(holder, group);

        // The photo and letter views are switched as a pair so that exactly one shows. Glide loads
        // the URL into the ImageView with a circle crop.
        if (group.hasPhotoUrl()) {
            holder.txtPhotoLetter.setVisibility(View.GONE);
            holder.imgPhoto.setVisibility(View.VISIBLE);
            Glide
                    .with(holder.imgPhoto.getContext())
                    .load(group.getPhotoUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.imgPhoto);
        } else {
            holder.txtPhotoLetter.setVisibility(View.VISIBLE);
            holder.imgPhoto.setVisibility(View.GONE);
            holder.txtPhotoLetter.setText(group.generateAccountEmailFirstLetter());
        }
    }

    /**
     * Wraps a formatted time in the helpdesk_created_at string. The format depends on whether
     * createdAt falls on the same calendar day as calendarNow in the default time zone.
     */
    private void setCreated(GroupViewHolder holder, MessageGroup group) {
        calendar.setTimeInMillis(group.getCreatedAt());
        // Both YEAR and DAY_OF_YEAR must match, because day 40 of last year has the same
        // DAY_OF_YEAR as day 40 of this year. Example: a group created today at 09:15 gets the
        // short time, while one created yesterday falls through to the date-time format.
        if (calendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)) {
            if (amIAdmin)
                holder.txtCreatedAt.setText(holder.txtCreatedAt.getContext().getString(R.string.helpdesk_created_at, formattedToday.format(calendar.getTime())));
            else
                holder.txtCreatedAt.setText(holder.txtCreatedAt.getContext().getString(R.string.helpdesk_created_at, formattedToday.format(calendar.getTime())));
        } else {
            holder.txtCreatedAt.setText(holder.txtCreatedAt.getContext().getString(R.string.helpdesk_created_at, formatted.format(calendar.getTime())));
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public View ltRoot;
        public TextView txtCreatedAt, txtAccountName, txtPhotoLetter;
        public ImageView imgPhoto;

        GroupViewHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtCreatedAt = itemView.findViewById(R.id.created_at_textview);
            txtAccountName = itemView.findViewById(R.id.account_name_textview);

            txtPhotoLetter = itemView.findViewById(R.id.photo_letter_textview);
            imgPhoto = itemView.findViewById(R.id.photo_imageview);

            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or is not yet laid out.
                // Returning here avoids calling getItem with it.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MessageGroup messageGroup = getItem(position);
                if (listener != null) {
                    listener.onItem(messageGroup);
                }
            });
        }
    }
}
