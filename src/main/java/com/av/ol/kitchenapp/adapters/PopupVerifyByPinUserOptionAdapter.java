/*
 * Backs a popup list of users to choose from, one row per User with the full name, an email line,
 * a radio-style check icon and a divider. Selection is not stored on the users: a row is checked
 * when its email equals the selectedEmail given at construction, and getSelectedPos uses the same
 * test to find the chosen row. The caller's list is kept by reference and read on every call, and
 * the check tints are resolved once in the constructor.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.User;

import java.util.ArrayList;

public class PopupVerifyByPinUserOptionAdapter extends BaseAdapter {

    private final LayoutInflater inflate;
    private final int colorSelected;
    private final int colorUnselected;
    private final ArrayList<User> data;
    /**
     * Email of the user to show as checked; because it is matched against each user's email, the
     * selection follows the email rather than a position or an id.
     */
    private final String selectedEmail;

    public PopupVerifyByPinUserOptionAdapter(Context context, ArrayList<User> data, String selectedEmail) {
        super();

        this.data = data;
        this.selectedEmail = selectedEmail;

        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);

    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public User getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The user's server id is the row id.
        return getItem(position).getServerId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolderNonDropdown viewHolder;

        if (convertView == null) {
            // Inflation and the view lookups run only for a new row; the holder is kept in the tag
            // so recycled rows reuse it.
            convertView = inflate.inflate(R.layout.item_popup_verify_pin_option, null);

            viewHolder = new ViewHolderNonDropdown();
            viewHolder.ltRoot = convertView.findViewById(R.id.root_layout);
            viewHolder.txtName = (CommonTextView) convertView.findViewById(R.id.name_textview);
            viewHolder.txtDesc = (CommonTextView) convertView.findViewById(R.id.desc_textview);
            viewHolder.txtCheck = (CommonTextView) convertView.findViewById(R.id.check_textview);
            viewHolder.viewDelimiter = convertView.findViewById(R.id.delimiter_view);

            convertView.setTag(viewHolder);
        }

        else {
            viewHolder = (ViewHolderNonDropdown) convertView.getTag();
        }

        User user = getItem(i);
        viewHolder.txtName.setText(user.getFullName());
        viewHolder.txtDesc.setText(user.getSpinnerEmail());
        // The icon and the tint each call isSelectedUser, so both come from the same email match.
        viewHolder.txtCheck.setText(isSelectedUser(user) ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        viewHolder.txtCheck.setTextColor(isSelectedUser(user) ? colorSelected  : colorUnselected);

        // The divider is hidden only under the last row; with 3 users, positions 0 and 1 show it.
        viewHolder.viewDelimiter.setVisibility(!isLast(i) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private boolean isLast(int position) {
        // Uses >=, so any position at or past count - 1 is last; with an empty list count - 1 is
        // -1.
        return position >= (getCount() - 1);
    }

    private boolean isSelectedUser(User user) {
        // When CommonStringUtils.isEmpty reports selectedEmail as empty, no user is checked;
        // otherwise the match uses String.equals, which is exact and case-sensitive, so emails
        // that differ only in letter case do not match.
        return !CommonStringUtils.isEmpty(selectedEmail) && user.getEmail().equals(selectedEmail);
    }

    public boolean hasData() {
        return this.data != null && !data.isEmpty();
    }

    /**
     * Returns the index of the first user whose email matches selectedEmail, so duplicates resolve
     * to the earliest. It returns 0 both when user 0 matches and when nothing matches or the list
     * is null or empty; for example, a match at index 2 gives 2, and no match gives 0.
     */
    public int getSelectedPos() {
        if(hasData()) {
            for (int i = 0; i < data.size(); i++) {
                if(isSelectedUser(data.get(i))) {
                    return i;
                }
            }
        }

        return 0;
    }

    private static class ViewHolderNonDropdown {
        protected View ltRoot;
        protected CommonTextView txtName;
        protected CommonTextView txtDesc;
        protected CommonTextView txtCheck;
        protected View viewDelimiter;
    }
}
