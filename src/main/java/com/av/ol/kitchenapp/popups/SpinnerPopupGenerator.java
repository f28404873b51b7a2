/*
 * Builds and shows modal list popups anchored to a view so the user can pick a user.
 * displayUsersOptions turns each User into a simple option, marked selected when its server id
 * matches the given user, and passes the adapter to displaySimpleCustomizationPopup.
 * displayVerifyByPinUsersOptions hands the raw user list to its own adapter instead. Both paths
 * build the window with createPopupWindow and open it with showPopup, which shows the window and
 * then scrolls to the adapter's selected position. A click reports to the listener, when there is
 * one, and then dismisses the popup.
 */
package com.av.ol.kitchenapp.popups;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.av.ol.kitchenapp.adapters.PopupSimpleOptionAdapter;
import com.av.ol.kitchenapp.adapters.PopupVerifyByPinUserOptionAdapter;
import com.av.ol.kitchenapp.interfaces.PopupSimpleCustomizationOptionListener;
import com.av.ol.kitchenapp.interfaces.VerifyByPinUserOptionListener;
import com.av.ol.kitchenapp.model.holders.ModelSimplePopupOption;
import com.av.ol.kitchenapp.model.main.User;

import java.util.ArrayList;

public class SpinnerPopupGenerator {

    private static void log(String message) {
    }

    public static void displayUsersOptions(Context context, View anchorView, ArrayList<User> userList, User selectedUser,
                                           PopupSimpleCustomizationOptionListener listener) {
        ArrayList<ModelSimplePopupOption> optionsList = new ArrayList<>();
        for (User user : userList) {
            // selectedUser must be non-null, because addUserOption reads its server id for every
            // user; an empty userList yields an empty popup.
            optionsList.add(addUserOption(context, user, selectedUser));
        }
        displaySimpleCustomizationPopup(context, anchorView, new PopupSimpleOptionAdapter(context, optionsList), listener);
    }

    /**
     * Email stays null for users without one, so the adapter gets null rather than whatever
     * getEmail would return.
     */
    private static ModelSimplePopupOption addUserOption(Context context, User user, User selectedUser) {
        String email = null;
        if (user.hasEmail())
            email = user.getEmail();
        return new ModelSimplePopupOption(
                user.getServerId(),
                user.getFullName(),
                email,
                user.getServerId() == selectedUser.getServerId());
    }

    public static void displayVerifyByPinUsersOptions(Context context, View anchorView, ArrayList<User> userList, String title,
                                                      VerifyByPinUserOptionListener listener) {
        PopupVerifyByPinUserOptionAdapter adapter = new PopupVerifyByPinUserOptionAdapter(context, userList, title);
        ListPopupWindow popupWindow = createPopupWindow(context, anchorView);
        popupWindow.setAdapter(adapter);

        // The verify-by-PIN listener receives the whole adapter item at the clicked position,
        // while the simple popup passes only the option id.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.selectedOption(adapter.getItem(position));
            }
            popupWindow.dismiss();
        });

        // The adapter decides which row starts selected; showPopup scrolls there after the window
        // opens.
        showPopup(context, popupWindow, anchorView, adapter.getSelectedPos());
    }

    private static void showPopup(Context context, ListPopupWindow popupWindow, View anchorView,
                                  int selectedPos) {
        popupWindow.show();
        // The scroll has to come after show(), because the popup's ListView exists only once the
        // window is showing.
        scrollToPos(popupWindow, selectedPos);
    }

    private static ListPopupWindow createPopupWindow(Context context, View anchorView) {
        // A width of 0 makes the overload skip setWidth, so the window keeps ListPopupWindow's
        // default width.
        return createPopupWindow(context, anchorView, 0);
    }

    private static ListPopupWindow createPopupWindow(Context context, View anchorView, int width) {
        ListPopupWindow popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(anchorView);
        if (width > 0) {
            popupWindow.setWidth(width);
        }
        // Modal, so touches outside close the popup instead of reaching the views underneath.
        popupWindow.setModal(true);
        popupWindow.setOnDismissListener(SpinnerPopupGenerator::fullScreen);
        return popupWindow;
    }

    private static void fullScreen() {
    }

    private static void displaySimpleCustomizationPopup(Context context, View anchorView, PopupSimpleOptionAdapter adapter,
                                                        PopupSimpleCustomizationOptionListener listener) {
        displaySimpleCustomizationPopup(context, anchorView, adapter, listener, 0);
    }

    private static void displaySimpleCustomizationPopup(Context context, View anchorView, PopupSimpleOptionAdapter adapter,
                                                        PopupSimpleCustomizationOptionListener listener, int width) {
        ListPopupWindow popupWindow = createPopupWindow(context, anchorView, width);
        popupWindow.setAdapter(adapter);

        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // Only the id of the clicked option reaches the listener; for user options this is
                // the user's server id.
                listener.selectedOption(adapter.getItem(position).getId());
            }
            popupWindow.dismiss();
        });

        showPopup(context, popupWindow, anchorView, adapter.getSelectedPos());
    }

    private static void scrollToPos(ListPopupWindow popupWindow, int selectedPos) {
        // new Handler() binds to the calling thread's Looper, so this must run on a looper thread
        // such as the main thread. Posting defers setSelection until after the list from show() is
        // in place.
        new Handler().post(() -> {
            ListView listView = popupWindow.getListView();
            // Position 0 is already the top row, so only positive positions scroll; negative
            // values are ignored as well.
            if (listView != null && selectedPos > 0) {
                listView.setSelection(selectedPos);
            }
        });
    }

}
