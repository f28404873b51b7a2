/*
 * Derives KDS mode flags from the default mode stored for the current account. At most one of the
 * five mode flags can be true, since the stored string equals at most one mode name, and an empty
 * mode leaves them all false. All values are read once at construction, so picking up a mode
 * change needs a new instance.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

public class UserPermissions {

    /**
     * If user has enabled KDS mode prepare_and_pack
     */
    private final boolean hasUserPrepPackModeEnabled;

    /**
     * If user has enabled KDS mode pick_and_pack
     */
    private final boolean hasUserPickPackModeEnabled;

    /**
     * If user has enabled KDS mode cook_and_prepare
     */
    private final boolean hasUserCookAndPrepareModeEnabled;

    /**
     * If user has enabled KDS mode qa_scan
     */
    private final boolean hasUserQaScanModeEnabled;

    /**
     * If user has enabled KDS mode user_selected
     */
    private final boolean hasUserSelectedModeEnabled;

    private boolean hasUserGridViewWithOrderSummaryModeEnabled;

    public UserPermissions() {
        // Gets the account email from AccountsSettingsUtils and asks the user DAO for that user's
        // default mode; this database read runs on the calling thread each time an instance is
        // built.
        String userMode = DatabaseUtils.getInstance().getUserEntityDAO().getDefaultKdsMode(AccountsSettingsUtils.getAccountEmail());
        // The emptiness check runs before equals; comparisons are exact and case-sensitive, so
        // "Prepare_And_Pack" matches no flag.
        hasUserPrepPackModeEnabled = !CommonStringUtils.isEmpty(userMode) && userMode.equals("prepare_and_pack");
        hasUserPickPackModeEnabled = !CommonStringUtils.isEmpty(userMode) && userMode.equals("pick_and_pack");
        hasUserCookAndPrepareModeEnabled = !CommonStringUtils.isEmpty(userMode) && userMode.equals("cook_and_prepare");
        hasUserQaScanModeEnabled = !CommonStringUtils.isEmpty(userMode) && userMode.equals("qa_scan");
        hasUserSelectedModeEnabled = !CommonStringUtils.isEmpty(userMode) && userMode.equals("user_selected");
    }

    public boolean hasUserCookAndPrepareModeEnabled() {
        return hasUserCookAndPrepareModeEnabled;
    }

    public boolean hasUserPickPackModeEnabled() {
        return hasUserPickPackModeEnabled;
    }

    public boolean hasUserPrepPackModeEnabled() {
        return hasUserPrepPackModeEnabled;
    }

    public boolean hasUserSelectedModeEnabled() {
        return hasUserSelectedModeEnabled;
    }

    public boolean hasUserQaScanModeEnabled() {
        return hasUserQaScanModeEnabled;
    }

    public boolean hasUserGridViewWithOrderSummaryModeEnabled() {
        return hasUserGridViewWithOrderSummaryModeEnabled;
    }
}
