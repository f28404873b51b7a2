/*
 * Shows a helpdesk conversation from a Firebase query, choosing an incoming or outgoing row layout
 * per message. Each row gets its text and a timestamp, and admins also see diagnostic details and
 * a seen-at time. getItemViewType reads each HolderMessage's isIncoming flag, and that type picks
 * the layout and decides which extra views the holder looks up. A long press hands the message to
 * the listener given through setListener. The Calendar and formatter fields are shared across
 * binds, with calendarNow fixed when the adapter is built.
 */
package com.av.ol.common.modules.helpdesk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.helpdesk.interfaces.HelpdeskMessageItemListener;
import com.av.ol.common.modules.helpdesk.models.HolderMessage;
import com.av.ol.common.modules.helpdesk.models.Message;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AdapterFirebaseMessages extends FirebaseRecyclerAdapter<HolderMessage, AdapterFirebaseMessages.MessageViewHolder> {
    /**
     * View-type codes returned by getItemViewType and passed on to the holder. Any value other
     * than INCOMING inflates the outgoing layout.
     */
    private static final int ROW_TYPE_INCOMING = 1;
    private static final int ROW_TYPE_OUTGOING = 2;

    private final String textDebugInfo;
    private final Calendar calendarNow, calendar;
    private final SimpleDateFormat formattedTodayWithS, formattedToday, formatted;
    private final boolean amIAdmin;

    /**
     * Not final and may stay null. The long-press handler reads it at press time, so it can be set
     * after holders exist.
     */
    private HelpdeskMessageItemListener listener;

    public AdapterFirebaseMessages(Context context, @NonNull FirebaseRecyclerOptions<HolderMessage> options, boolean amIAdmin) {
        super(options);

        this.amIAdmin = amIAdmin;

        // The template is read once here and filled in setDebugInfo with each message's SDK level
        // and app version code.
        textDebugInfo = context.getResources().getString(R.string.helpdesk_debug_info);

        calendarNow = Calendar.getInstance();
        calendar = Calendar.getInstance();
        this.formattedTodayWithS = CommonDateTimeUtils.getTimeLongFormatter();
        this.formattedToday = CommonDateTimeUtils.getTimeShortFormatter();
        this.formatted = CommonDateTimeUtils.getDateTimeFormatter();
    }

    public void setListener(HelpdeskMessageItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        return new MessageViewHolder(inflater.inflate(viewType == ROW_TYPE_INCOMING ? R.layout.common_item_helpdesk_message_incoming : R.layout.common_item_helpdesk_message_outgoing, group, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // This is called again in onBindViewHolder, so the branch taken there follows the same
        // flag that chose this holder's layout.
        if (getItem(position).isIncoming()) {
            return ROW_TYPE_INCOMING;
        } else {
            return ROW_TYPE_OUTGOING;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull MessageViewHolder holder, int position, @NonNull HolderMessage holderMessage) {
        Message message = holderMessage.getMessage();

        holder.txtMessage.setText(message.getText());

        // Photo and seen-at views exist only in the incoming layout, and their holder fields stay
        // null for outgoing rows. That is why setPhoto and setSeen run only in this branch.
        if (getItemViewType(position) == ROW_TYPE_INCOMING) {
            setDebugInfo(holder, message);
            setPhoto(holder, message);

            setSeen(holder, message);
        } else {
            setDebugInfo(holder, message);
        }

        setTime(holder.txtCreatedAt, message.getCreatedAt());
    }

    private void setSeen(MessageViewHolder holder, Message message) {
        // Needs both a recorded seen time and an admin viewer; otherwise the icon and the text are
        // hidden together.
        if (message.hasSeenAt() && amIAdmin) {
            holder.txtSeentAtIcon.setVisibility(View.VISIBLE);
            holder.txtSeentAt.setVisibility(View.VISIBLE);

            setTime(holder.txtSeentAt, message.getSeenAt());
        } else {
            holder.txtSeentAtIcon.setVisibility(View.GONE);
            holder.txtSeentAt.setVisibility(View.GONE);
        }
    }

    private void setPhoto(MessageViewHolder holder, Message message) {
        if (message.hasPhotoUrl()) {
            holder.txtPhotoLetter.setVisibility(View.GONE);
            holder.imgPhoto.setVisibility(View.VISIBLE);
            Glide
                    .with(holder.imgPhoto.getContext())
                    .load(message.getPhotoUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.imgPhoto);
        } else {
            holder.txtPhotoLetter.setVisibility(View.VISIBLE);
            holder.imgPhoto.setVisibility(View.GONE);
            holder.txtPhotoLetter.setText(message.generateAccountEmailFirstLetter());
        }
    }

    /**
     * Non-admins get the three debug views hidden and the row root disabled, which keeps touch
     * long presses from reaching the options listener.
     */
    private void setDebugInfo(MessageViewHolder holder, Message message) {
        if (amIAdmin) {
            // Locale.getDefault() controls number rendering. For example, SDK level 33 and version
            // code 120 are placed into textDebugInfo in that order.
            holder.txtDebugInfo.setText(String.format(Locale.getDefault(), textDebugInfo, message.getBuildVersionSdkInt(), message.getAppVersionCode()));
            holder.txtDebugInfo.setVisibility(View.VISIBLE);

            holder.txtDebugAppEmail.setText(message.getAppEmail());
            holder.txtDebugAppEmail.setVisibility(View.VISIBLE);

            holder.txtDebugName.setText(message.getName());
            holder.txtDebugName.setVisibility(View.VISIBLE);

            holder.ltRoot.setEnabled(true);
        } else {
            holder.txtDebugInfo.setVisibility(View.GONE);
            holder.txtDebugAppEmail.setVisibility(View.GONE);
            holder.txtDebugName.setVisibility(View.GONE);
            holder.ltRoot.setEnabled(false);
        }
    }
    
    /**
     * Sets the shared calendar to timeMillis and treats the same year and day of year as
     * calendarNow as today. Today's times use the long formatter for admins and the short one for
     * others. A message from yesterday, or from the same date last year, uses the date-time
     * formatter.
     */
    private void setTime(TextView textView, long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        if (calendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)) {
            if (amIAdmin)
                textView.setText(formattedTodayWithS.format(calendar.getTime()));
            else
                textView.setText(formattedToday.format(calendar.getTime()));
        } else {
            textView.setText(formatted.format(calendar.getTime()));
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public View ltRoot;
        public TextView txtMessage, txtDebugInfo, txtDebugName, txtDebugAppEmail, txtCreatedAt, txtSeentAtIcon, txtSeentAt, txtPhotoLetter;
        public ImageView imgPhoto;

        /**
         * viewType decides which optional views are looked up. Outgoing holders leave
         * txtSeentAtIcon, txtSeentAt, txtPhotoLetter and imgPhoto null.
         */
        public MessageViewHolder(View itemView, int viewType) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtMessage = itemView.findViewById(R.id.message_textview);
            txtDebugInfo = itemView.findViewById(R.id.debug_info_textview);
            txtDebugName = itemView.findViewById(R.id.debug_name_textview);
            txtDebugAppEmail = itemView.findViewById(R.id.debug_app_email_textview);
            txtCreatedAt = itemView.findViewById(R.id.created_at_textview);

            if (viewType == ROW_TYPE_INCOMING) {
                txtSeentAtIcon = itemView.findViewById(R.id.seen_at_icon_textview);
                txtSeentAt = itemView.findViewById(R.id.seen_at_textview);

                txtPhotoLetter = itemView.findViewById(R.id.photo_letter_textview);
                imgPhoto = itemView.findViewById(R.id.photo_imageview);
            }

            // The position is read at press time because the row may have moved since binding. The
            // event is reported as consumed even when no listener is set or the position is
            // NO_POSITION.
            ltRoot.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.displayMessageOptions(v, getItem(position).getMessage());
                }
                return true;
            });
        }
    }
}
