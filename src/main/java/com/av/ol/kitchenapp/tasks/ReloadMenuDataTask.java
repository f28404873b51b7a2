/*
 * Builds the navigation menu entries off the main thread and hands the list to the listener. The
 * order in which items are added is their display order: a header, the kitchen section, optional
 * rows gated by permissions and preferences, fixed rows, an optional debugger row, settings, a
 * delimiter, then report and logout. With QA scan mode on and no optional rows the list has 9
 * entries; without QA mode it has 10.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.MenuType;
import com.av.ol.kitchenapp.interfaces.ReloadMenuDataTaskListener;
import com.av.ol.kitchenapp.model.holders.BaseMenuItem;
import com.av.ol.kitchenapp.model.holders.MenuItemDelimiter;
import com.av.ol.kitchenapp.model.holders.MenuItemHeader;
import com.av.ol.kitchenapp.model.holders.MenuItemRow;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AppBuildUtils;
import com.av.ol.kitchenapp.utils.MenuListDataUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.SettingsUtils;

import java.util.ArrayList;

public class ReloadMenuDataTask extends AsyncTask<Void, Void, ArrayList<BaseMenuItem>> {
	/**
	 * Must be non-null, since doInBackground calls it directly.
	 */
	private final UserPermissions userPermissions;
	private final ReloadMenuDataTaskListener listener;

	public ReloadMenuDataTask(UserPermissions userPermissions, ReloadMenuDataTaskListener reloadMenuDataTaskListener) {
		this.userPermissions = userPermissions;
		this.listener = reloadMenuDataTaskListener;
	}

	@Override
	protected ArrayList<BaseMenuItem> doInBackground(Void... params) {
		ArrayList<BaseMenuItem> menuItems = new ArrayList<>();

		// The list type only changes the text of the two kitchen rows.
		String listType = PreferencesUtil.getListType(userPermissions);

		menuItems.add(new MenuItemHeader(MenuType.MENU_HEADER, AccountsSettingsUtils.getAccountEmail(),
				AccountsSettingsUtils.getUserFullName()));

//		Kitchen
		if (userPermissions.hasUserQaScanModeEnabled()) {
			// QA scan mode replaces both kitchen rows with one QA row, so such users see neither
			// the kitchen list nor its history. In every row here either the third or the fourth
			// argument is 0: rows use a string icon or a drawable, never both.
			menuItems.add(new MenuItemRow(MenuType.QA_SCAN, R.string.kds_qa_scan_menu, R
					.string.icon_camera_alt, 0));
		} else {
			menuItems.add(new MenuItemRow(MenuType.KITCHEN_LIST, MenuListDataUtils
					.getKitchenListText(listType), 0, R.drawable.ic_menu_kitchen));
			menuItems.add(new MenuItemRow(MenuType.KITCHEN_HISTORY_LIST, MenuListDataUtils
					.getKitchenHistoryListText(listType), 0, R.drawable.ic_menu_kitchen_history));
		}

		if (PreferencesUtil.isEnabledTimelineSection()) {
			menuItems.add(new MenuItemRow(MenuType.TIMELINE, R.string.menu_item_driver_timeline, 0,
					R.drawable.ic_menu_timeline));
		}

//		Orders history
		if (SettingsUtils.canDisplayOrdersHistory()) {
			menuItems.add(new MenuItemRow(MenuType.ORDERS_HISTORY, R.string.menu_type_orders_history,
					0, R.drawable.ic_menu_kitchen_history));
		}

		//		Stock Management
		if (AccountsSettingsUtils.canDisplayStockManagement()) {
			menuItems.add(new MenuItemRow(MenuType.STOCK_MANAGEMENT, R.string.menu_type_stock_management, R.string.icon_add_shopping_cart, 0));
		}

		// These three rows are added for every user, with no condition.
		menuItems.add(new MenuItemRow(MenuType.PICK_AND_COLLECT, R.string.menu_type_pick_and_collect, R.string.icon_camera, 0));
		menuItems.add(new MenuItemRow(MenuType.HELPDESK, R.string.helpdesk_title, R.string.icon_question_answer, 0));
		menuItems.add(new MenuItemRow(MenuType.LABELS_TO_PRINT, R.string.menu_type_labels_to_print, R.string.icon_label, 0));

//		Debugger
		if (AppBuildUtils.isAppBuildTypeDebug() && PreferencesUtil.canDisplayDebuggerInMenu()) {

			// Needs both a debug build and the preference; the extra true argument appears on this
			// row only.
			menuItems.add(new MenuItemRow(MenuType.DEBUGGER, R.string.debugger, R.string.icon_bug_report, 0,
					true));
		}

		menuItems.add(new MenuItemRow(MenuType.SETTINGS, R.string.menu_type_settings, 0, R.drawable.ic_menu_settings));

		// Separates the report and logout rows at the bottom from the rest.
		menuItems.add(new MenuItemDelimiter(MenuType.BOTTOM_DELIMITER));

		menuItems.add(new MenuItemRow(MenuType.REPORT_PROBLEM, R.string.menu_type_report, 0,
				R.drawable.ic_menu_report_problem));
		menuItems.add(new MenuItemRow(MenuType.LOGOUT, R.string.menu_type_logout, 0,
				R.drawable.ic_menu_logout));

		return menuItems;
	}

	@Override
	protected void onPostExecute(ArrayList<BaseMenuItem> menuItems) {
		// With no listener the built list is simply discarded.
		if (listener != null) {
			listener.onDataLoaded(menuItems);
		}
	}
}
