/*
 * Drives the navigation menu list, which holds delimiter, profile header and menu row views, and
 * tracks which menu type is selected. updateData applies a DiffUtil diff against the previous
 * items. Stable ids come from each item's menu type. Row taps either call logout or report-problem
 * on the listener, or change selectedType and rebind every row so only the new row is highlighted.
 * App state strings map to menu types through getSelectedTypeForAppState, and
 * getMainSectionAsAppState produces two of those same strings. A header tap jumps to the main
 * section.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.MenuRowType;
import com.av.ol.kitchenapp.annotations.MenuType;
import com.av.ol.kitchenapp.callbacks.MenuDiffCallback;
import com.av.ol.kitchenapp.interfaces.CustomItemMenuClickListener;
import com.av.ol.kitchenapp.model.holders.BaseMenuItem;
import com.av.ol.kitchenapp.model.holders.MenuItemHeader;
import com.av.ol.kitchenapp.model.holders.MenuItemRow;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ItemHolder> {
    private final ArrayList<BaseMenuItem> data = new ArrayList<>();
    private final int colorNormal, colorSelected, colorDebug;

    /**
     * This runs during construction while data is still empty, so the starting selection is always
     * KITCHEN_LIST until setSelectedItem or a tap changes it.
     */
    private int selectedType = getMainSection();
    private CustomItemMenuClickListener listener;

    public MenuListAdapter(Context context) {
        colorNormal = ContextCompat.getColor(context, R.color.identity_white);
        colorSelected = ContextCompat.getColor(context, R.color.identity_white);
        colorDebug = ContextCompat.getColor(context, R.color.identity_green);
        setHasStableIds(true);
    }

    /**
     * Because the menu type serves as the stable id, RecyclerView treats two items with the same
     * menu type as the same item.
     */
    @Override
    public long getItemId(int position) {
        BaseMenuItem l = data.get(position);
        return l.getMenuType();
    }

    /**
     * The diff is computed before data is cleared, because MenuDiffCallback is given the live list
     * as the old side. Clearing first would make every change look like a pure insertion.
     */
    public void updateData(ArrayList<BaseMenuItem> l) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new MenuDiffCallback(this.data, l)
        );
        this.data.clear();
        this.data.addAll(l);
        diffResult.dispatchUpdatesTo(this);
    }

    // menu type 1 = kitchen list, 3 = QA scan; kitchen list is the fallback
    private int getMainSection() {
        // Only row items are checked, and the first row whose type is either KITCHEN_LIST or
        // QA_SCAN decides the result. If no such row exists, including when the list is empty, the
        // kitchen list is used.
        int mainSection = MenuType.KITCHEN_LIST;
        for(BaseMenuItem item: data) {
            if (!item.isRow()) {
                continue;
            }
            if (item.getMenuType() == MenuType.KITCHEN_LIST) {
                mainSection = MenuType.KITCHEN_LIST;
                break;
            }
            if (item.getMenuType() == MenuType.QA_SCAN) {
                mainSection = MenuType.QA_SCAN;
                break;
            }
        }
        return mainSection;
    }

    /**
     * Returns the same strings that getSelectedTypeForAppState accepts, so feeding the result back
     * through setSelectedItem selects the main section. For example, if QA_SCAN comes first it
     * returns "QAScan", which maps back to QA_SCAN.
     */
    public String getMainSectionAsAppState() {
        final int id = getMainSection();
        if (id == MenuType.KITCHEN_LIST) {
            return "KitchenList";
        }
        if (id == MenuType.QA_SCAN) {
            return "QAScan";
        }
        return "KitchenList";
    }

    private BaseMenuItem getItem(int pos) {
        return data.get(pos);
    }

    public void setOnItemClickListener(CustomItemMenuClickListener listener) {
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

        View view;
        // The layout is chosen by the row type from getItemViewType. Any type other than DELIMITER
        // or HEADER gets the standard menu row layout.
        if (viewType == MenuRowType.DELIMITER) {
            view = inflater.inflate(R.layout.item_menu_delimiter, parent, false);
        } else if (viewType == MenuRowType.HEADER) {
            view = inflater.inflate(R.layout.item_menu_header, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_menu, parent, false);
        }

        return new ItemHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMenuRowType();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        if (getItemViewType(position) == MenuRowType.ROW) {
            MenuItemRow row = (MenuItemRow) data.get(position);

            holder.txtMenuName.setText(row.getTitleResId());

            // Each branch sets both icon views, because a recycled holder may still show the other
            // kind of icon. INVISIBLE keeps the icon's space, so menu names stay aligned.
            if (row.hasIconCode()) {
                holder.txtMenuIcon.setVisibility(View.VISIBLE);
                holder.imgMenuIcon.setVisibility(View.INVISIBLE);
                holder.txtMenuIcon.setText(row.getIconCode());
            } else if (row.hasIconImgCode()) {
                holder.txtMenuIcon.setVisibility(View.INVISIBLE);
                holder.imgMenuIcon.setVisibility(View.VISIBLE);
                holder.imgMenuIcon.setImageResource(row.getIconImgCode());
            } else {
                holder.txtMenuIcon.setVisibility(View.INVISIBLE);
                holder.imgMenuIcon.setVisibility(View.INVISIBLE);
            }

            // menu type 13 = logout, never shown as selected
            if (row.getMenuType() == MenuType.LOGOUT) {
                    // Colours are reset here as well, because a holder reused from a selected or
                    // debug row would otherwise keep its colour.
                    holder.ltCnt.setSelected(false);
                    holder.txtMenuIcon.setTextColor(colorNormal);
                    holder.imgMenuIcon.setColorFilter(colorNormal, PorterDuff.Mode.SRC_ATOP);
                    holder.txtMenuName.setTextColor(colorNormal);
            } else {
                holder.ltCnt.setSelected(isSelected(row));
                if (row.isDebug()) {
                    holder.txtMenuIcon.setTextColor(colorDebug);
                    holder.imgMenuIcon.setColorFilter(colorDebug, PorterDuff.Mode.SRC_ATOP);
                    holder.txtMenuName.setTextColor(colorDebug);
                } else {
                    // colorNormal and colorSelected are loaded from the same colour resource, so a
                    // non-debug selected row stands out only through ltCnt's selected state.
                    holder.txtMenuIcon.setTextColor(isSelected(row) ? colorSelected : colorNormal);
                    holder.imgMenuIcon.setColorFilter(isSelected(row) ? colorSelected : colorNormal, PorterDuff.Mode.SRC_ATOP);
                    holder.txtMenuName.setTextColor(isSelected(row) ? colorSelected : colorNormal);
                }
            }
        } else if (getItemViewType(position) == MenuRowType.HEADER) {
            MenuItemHeader header = (MenuItemHeader) data.get(position);
            // Both fields are cleared when missing, so a recycled header never shows a previous
            // profile's name or email.
            if (header.hasFullName()) {
                holder.txtProfileName.setText(header.getFullName());
            } else {
                holder.txtProfileName.setText("");
            }

            if (header.hasEmail()) {
                holder.txtProfileEmail.setText(header.getEmail());
            } else {
                holder.txtProfileEmail.setText("");
            }
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        View ltRoot;
        View ltCnt;
        TextView txtMenuIcon;
        TextView txtMenuName;
        AppCompatImageView imgMenuIcon;

        TextView txtProfileName;
        TextView txtProfileEmail;

        private ItemHolder(View v, int viewType) {
            super(v);

            if (viewType == MenuRowType.ROW) {
                ltRoot = v.findViewById(R.id.ltRoot);
                ltCnt = v.findViewById(R.id.ltCnt);

                txtMenuIcon = v.findViewById(R.id.txtMenuIcon);
                imgMenuIcon = v.findViewById(R.id.imgMenuIcon);
                txtMenuName = v.findViewById(R.id.txtMenuName);

                ltRoot.setOnClickListener(v1 -> {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        MenuItemRow item = (MenuItemRow) getItem(position);
                        // menu type 13 = logout, 12 = report a problem
                        if (item.getMenuType() == MenuType.LOGOUT) {
                            listener.logout();
                        } else if (item.getMenuType() == MenuType.REPORT_PROBLEM) {
                            listener.reportProblem();
                        } else {
                            selectedType = item.getMenuType();
                            listener.onItemClick(selectedType);
                            // A full rebind is needed because the previously selected row,
                            // wherever it is, must lose its highlight as well.
                            notifyDataSetChanged();
                        }
                    }
                });
            } else if (viewType == MenuRowType.HEADER) {
                ltRoot = v.findViewById(R.id.ltRoot);
                txtProfileName = v.findViewById(R.id.txtProfileName);
                txtProfileEmail = v.findViewById(R.id.txtProfileEmail);
                ltRoot.setOnClickListener(v1 -> {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // getMainSection is recomputed from the current rows on each tap, so the
                        // target follows whichever main section the list holds at that moment.
                        listener.onItemClick(getMainSection());
                        selectedType = getMainSection();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private boolean isSelected(MenuItemRow item) {
        return item.getMenuType() == selectedType;
    }

    /**
     * The match is an exact, case-sensitive string comparison. Any other value returns UNKNOWN,
     * which highlights no row unless a row has that menu type. A null state throws, because
     * switching on a String dereferences it.
     */
    public int getSelectedTypeForAppState(String state) {
        switch (state) {
            case "KitchenList":
                return MenuType.KITCHEN_LIST;
            case "HistoryList":
                return MenuType.KITCHEN_HISTORY_LIST;
            case "LabelsToPrint":
                return MenuType.LABELS_TO_PRINT;
            case "QAScan":
                return MenuType.QA_SCAN;
            case "Timeline":
                return MenuType.TIMELINE;
            case "OrdersHistory":
                return MenuType.ORDERS_HISTORY;
            case "StockManagement":
                return MenuType.STOCK_MANAGEMENT;
            case "Settings":
                return MenuType.SETTINGS;
            case "PickAndCollect":
                return MenuType.PICK_AND_COLLECT;
            case "Debugger":
                return MenuType.DEBUGGER;
            case "Helpdesk":
                return MenuType.HELPDESK;
            case "KitchenStatus":
                return MenuType.KITCHEN_STATUS;
            default:
                return MenuType.UNKNOWN;
        }
    }

    public void setSelectedItem(String state) {
        this.selectedType = getSelectedTypeForAppState(state);
        notifyDataSetChanged();
    }

    public int getSelectedType() {
        return selectedType;
    }
}
