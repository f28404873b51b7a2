/*
 * Shows a list of print requests, one row per request, with a summary of what the label holds and
 * where it is in printing. setData replaces the whole list and deleteItem removes one request by
 * id. onBindViewHolder chooses one of three layouts from the label print type: a prep-pack list
 * read from the locally stored order, a pretty-printed QA scan body, or order and food details.
 * Every row then shows its creation time and a coloured status. Taps on "print more" pass the row
 * position to the registered listener.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomItemListClickListener;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackItemUtils;
import com.av.ol.kitchenapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns its own copy of the requests in data, so later changes to the list passed to setData do not
 * reach the adapter until setData is called again.
 */
public class LabelsToPrintAdapter extends RecyclerView.Adapter<LabelsToPrintAdapter.ItemHolder> {
    private final ArrayList<PrintRequest> data = new ArrayList<>();
    private CustomItemListClickListener listener;

    /**
     * A null argument keeps the current rows but still triggers a full rebind; any other list,
     * even an empty one, replaces all rows.
     */
    public void setData(ArrayList<PrintRequest> items) {
        if (items != null) {
            this.data.clear();
            this.data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return getItemCount() > 0;
    }

    public PrintRequest getModel(int pos) {
        return data.get(pos);
    }

    /**
     * Matches on id, not on object identity, so a separately built request with the same id still
     * removes the row. Only the first match is removed, and if there is no match nothing changes.
     * Only that position is notified, so the other rows are not rebound.
     */
    public void deleteItem(PrintRequest r) {
        int foundId = -1;
        for (int i = 0; i < data.size(); i++) {
            final PrintRequest check = data.get(i);
            if (check.getId() == r.getId()) {
                foundId = i;
                break;
            }
        }

        if (foundId != -1) {
            data.remove(foundId);
            notifyItemRemoved(foundId);
        }
    }

    public void setOnItemClickListener(CustomItemListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_labels_to_print, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        PrintRequest model = data.get(position);

        // delivery, food, desc, note
        if (model.isLabelPrintTypePrepPack()) {
            // The order is read from the local database on every bind, so the list reflects what
            // is stored at that moment rather than what the request carried.
            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(model.getOrderId());

            StringBuilder desc = new StringBuilder();
            if (order != null && order.hasFood()) {
                ArrayList<Item> items = PrepPackItemUtils.removeItemListHierarchy(order.getFoodList());

                if (items != null && !items.isEmpty()) {
                    desc.append("List of printed items:");
                    boolean wasPrinted = false;

                    // Each item is written once per unit of quantity, and its additions are
                    // repeated for each of those units. For example, item A with quantity 2 and
                    // addition X with quantity 1 gives "\nA\n\t+ X\n\nA\n\t+ X". A quantity of 0
                    // adds nothing.
                    for (Item item: items) {
                        for(int q = 0; q < item.getQuantity(); q++) {

                            if (PrepPackItemUtils.canPrintItemLabelForPrepPack(item)) {
                                // Once an item has been written, each later item gets an extra
                                // newline, which leaves a blank line between item blocks. The
                                // header line has no blank line after it.
                                if (wasPrinted) {
                                    desc.append("\n");
                                }

                                wasPrinted = true;
                                desc.append("\n");
                                desc.append(item.getShortNameOrName());
                            }

                            // Additions are checked whether or not the item itself passed
                            // canPrintItemLabelForPrepPack, so an addition can be listed under the
                            // previous item's name.
                            if (item.hasSelectedAdditions()) {
                                ArrayList<Modifier> additions = item.getSelectedAdditionsArray();
                                if (additions != null) {
                                    for(Modifier modifier: additions) {
                                        for(int mq = 0; mq < modifier.getQuantity(); mq++) {
                                            if (PrepPackItemUtils.canPrintAdditionLabelForPrepPack(modifier)) {
                                                desc.append("\n\t+ ");
                                                desc.append(modifier.getShortNameOrName());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            holder.txtDelivery.setVisibility(View.GONE);
            holder.txtFood.setVisibility(View.GONE);
            holder.txtNote.setVisibility(View.GONE);
            // desc stays empty when the order is missing, has no food, or has no items left after
            // the hierarchy is flattened, and in that case the description is hidden.
            if (desc.length() > 0) {
                holder.txtDesc.setVisibility(View.VISIBLE);
                holder.txtDesc.setText(desc.toString());
            } else {
                holder.txtDesc.setVisibility(View.GONE);
            }
        } else if (model.isLabelPrintTypeQaScanPrintLabel()) {
            holder.txtDelivery.setVisibility(View.GONE);
            holder.txtFood.setVisibility(View.GONE);
            holder.txtNote.setVisibility(View.GONE);
            if (model.hasBody()) {
                holder.txtDesc.setVisibility(View.VISIBLE);
                try {
                    // toString(3) indents nested JSON by three spaces. If the body does not parse
                    // as a JSON object, the raw text is shown instead, so the row never ends up
                    // blank.
                    JSONObject body = new JSONObject(model.getBody());
                    holder.txtDesc.setText(body.toString(3));
                } catch (JSONException e) {
                    holder.txtDesc.setText(model.getBody());
                    e.printStackTrace();
                }
            } else {
                holder.txtDesc.setVisibility(View.GONE);
            }
        } else {
            Order order = model.getOrder();
            Food food = model.getFood();
            // Both the order and the food must be present. If either is missing, all four text
            // fields are hidden so a recycled row does not keep stale text.
            if (order != null && food != null) {
                holder.txtDelivery.setVisibility(View.VISIBLE);
                holder.txtFood.setVisibility(View.VISIBLE);
                holder.txtDesc.setVisibility(View.VISIBLE);
                holder.txtNote.setVisibility(View.VISIBLE);

                holder.txtDelivery.setText(
                        "#" + order.getFormattedDisplayIdUpperCase()
                                + " - "
                                + order.getCustomerName()
                                + " - "
                                + DateUtils.formatTimeForOrderToShow(order.getDeadlineAt())
                );
                // For example, printed quantity 1, max 3, food "SOUP" and order total 4.5 give
                // "1/3x - SOUP - 4.50". The price is the order's total, not the food's, and the
                // decimal separator follows the device locale.
                holder.txtFood.setText(
                        model.getPrintedQuantity()
                                + "/"
                                + model.getPrintedMax()
                                + "x - "
                                + food.getNameUpperCase()
                                + " - "
                                + String.format(Locale.getDefault(), "%.2f", order.getTotalPrice())
                );
                // The visibility is set again here because description and note are optional, and
                // a recycled holder may have hidden them for an earlier row.
                if (food.hasDescription()) {
                    holder.txtDesc.setVisibility(View.VISIBLE);
                    holder.txtDesc.setText(food.getDescription());
                } else {
                    holder.txtDesc.setVisibility(View.GONE);
                }
                if (food.hasNote()) {
                    holder.txtNote.setVisibility(View.VISIBLE);
                    holder.txtNote.setText(food.getNote());
                } else {
                    holder.txtNote.setVisibility(View.GONE);
                }
            } else {
                holder.txtDelivery.setVisibility(View.GONE);
                holder.txtFood.setVisibility(View.GONE);
                holder.txtDesc.setVisibility(View.GONE);
                holder.txtNote.setVisibility(View.GONE);
            }
        }

        // created
        holder.txtCreated.setText(
                "Printing created: "
                        + DateUtils.formatDateTimeToShow(new Date(model.getCreatedAt()))
        );

        // status
        if (model.wasPrinted()) {
            // The checks run in order (printed, then printing, then ready), so a request that
            // meets more than one condition shows the first one. If the finish time formats to an
            // empty string, the label ends as "WAS PRINTED " with a trailing space.
            String wasPrintedAtForUI = DateUtils.formatDateTimeToShow(model.getPrintFinished());
            setStatus(
                    holder,
                    R.drawable.circle_green,
                    R.color.identity_green,
                    "WAS PRINTED "
                            + (CommonStringUtils.isEmpty(wasPrintedAtForUI)
                                ? ""
                                : "(" + wasPrintedAtForUI + ")"
                            )
            );
        } else if (model.isPrinting()) {
            setStatus(
                    holder,
                    R.drawable.circle_orange,
                    R.color.identity_orange,
                    "IS PRINTING"
            );
        } else if (model.isReadyForPrint()) {
            setStatus(
                    holder,
                    R.drawable.circle_orange,
                    R.color.identity_orange,
                    "IS READY TO PRINT"
            );
        } else {
            setStatus(
                    holder,
                    R.drawable.circle_red,
                    R.color.identity_red,
                    "UNKNOWN STATE"
            );
        }
    }

    /**
     * drawable and color are resource ids. The colour is resolved against the row's own context,
     * so it follows that context's theme and configuration.
     */
    private void setStatus(@NonNull ItemHolder holder, int drawable, int color, String status) {
        holder.txtStatus.setText(status);
        holder.txtStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
        holder.statusView.setBackgroundResource(drawable);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        final View ltRoot;
        final TextView txtDelivery;
        final TextView txtFood;
        final TextView txtDesc;
        final TextView txtNote;
        final TextView txtStatus;
        final TextView txtCreated;
        final TextView txtPrintMore;
        final AppCompatImageView statusView;

        private ItemHolder(View v) {
            super(v);

            ltRoot = v.findViewById(R.id.root_layout);
            txtDelivery = v.findViewById(R.id.delivery_textview);
            txtFood = v.findViewById(R.id.food_textview);
            txtDesc = v.findViewById(R.id.description_textview);
            txtNote = v.findViewById(R.id.note_textview);
            txtStatus = v.findViewById(R.id.status_textview);
            txtCreated = v.findViewById(R.id.created_time_textview);
            txtPrintMore = v.findViewById(R.id.print_more_textview);
            statusView = v.findViewById(R.id.status_view);

            // The position is read when the tap happens rather than captured at bind time, because
            // rows move after deleteItem. NO_POSITION is skipped because it means the row is being
            // removed or not yet laid out.
            txtPrintMore.setOnClickListener(test -> {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.detail(getAdapterPosition(), txtPrintMore);
                }
            });
        }
    }
}
