/*
 * Opens the app's shared dialog fragments, checks whether one is already attached, and closes
 * dialogs, all through static helpers. Nearly every display method follows one pattern: short
 * overloads fill in default arguments and forward to a full form. That full form asks the
 * FragmentManager for a fragment under a fixed tag through existsFragment. Only when none is found
 * does it build the fragment with its newInstance factory, show it under that tag, attach the
 * listener and return it; otherwise it returns null. The class keeps no fields, so the manager's
 * tag table is the only shared state.
 */
package com.av.ol.common.utils;

import android.app.Dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.R;
import com.av.ol.common.dialogs.CommonAppTextSizeDialogFragment;
import com.av.ol.common.dialogs.CommonBlockScreenDialogFragment;
import com.av.ol.common.dialogs.CommonChangeInputDialogFragment;
import com.av.ol.common.dialogs.CommonChangeValueDialogFragment;
import com.av.ol.common.dialogs.CommonChangelogDialogFragment;
import com.av.ol.common.dialogs.CommonCustomizeDateTimeFormatDialogFragment;
import com.av.ol.common.dialogs.CommonDatePickerDialogFragment;
import com.av.ol.common.dialogs.CommonDebugOptionBottomDialogFragment;
import com.av.ol.common.dialogs.CommonDictionaryOfTermsDialogFragment;
import com.av.ol.common.dialogs.CommonFullscreenPrivateWebViewDialogFragment;
import com.av.ol.common.dialogs.CommonListOfLibrariesDialogFragment;
import com.av.ol.common.dialogs.CommonListOfPermissionsDialogFragment;
import com.av.ol.common.dialogs.CommonNumberFormatterDialogFragment;
import com.av.ol.common.dialogs.CommonPreviewCommonCommonImageDialogFragment;
import com.av.ol.common.dialogs.CommonProgressBarFragment;
import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.dialogs.CommonSimpleDialogFragment;
import com.av.ol.common.dialogs.CommonSimpleMultiInfoDialogFragment;
import com.av.ol.common.dialogs.CommonSwitchAppListDialogFragment;
import com.av.ol.common.dialogs.CommonTimePickerDialogFragment;
import com.av.ol.common.dialogs.CommonUpdateMenuDialogFragment;
import com.av.ol.common.dialogs.CommonWebviewDialogFragment;
import com.av.ol.common.dialogs.NewVersionDialogFragment;
import com.av.ol.common.dialogs.UpdateToLatestVersionDialogFragment;
import com.av.ol.common.dialogs.WrongTimeBlockDialogFragment;
import com.av.ol.kitchenapp.interfaces.AppTextSizeListener;
import com.av.ol.common.interfaces.BlockScreenDialogListener;
import com.av.ol.common.interfaces.ChangeTextValueListener;
import com.av.ol.common.interfaces.CommonChangeDoubleValueListener;
import com.av.ol.common.interfaces.CommonChangeIntValueListener;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.interfaces.DebugLoginBottomListener;
import com.av.ol.common.interfaces.NumberFormatterDialogListener;
import com.av.ol.common.interfaces.PickDateDialogListener;
import com.av.ol.common.interfaces.PickTimeDialogListener;
import com.av.ol.common.interfaces.ProgressDialogListener;
import com.av.ol.common.interfaces.SwitchAppListListener;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.common.models.holders.models.ModelTextRow;
import com.av.ol.common.models.holders.versioncheck.ModelVersionChecker;
import com.av.ol.common.modules.bugreport.SendBugReportDialogFragment;
import com.av.ol.common.modules.bugreport.interfaces.BugReportListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Holds only static methods. Within each dialog family the shorter overloads exist only to supply
 * defaults, so a change to a default belongs in the forwarding call, while a change to tag
 * handling or construction belongs in the full form at the end of each chain.
 */
public class CommonDialogUtils {

    // ------------------------------ check exist methods ------------------------------

    public static boolean existsFragment(FragmentManager fragmentManager, String tag) {
        // Returns true only when the manager is non-null and already holds a fragment registered
        // under the given tag. A null manager yields false rather than throwing. Every display
        // method below runs this check first, so a true result there means no new dialog is built
        // and the caller gets null back.
        return Objects.nonNull(fragmentManager) && fragmentManager.findFragmentByTag(tag) != null;
    }

    /**
     * Looks the fragment up by its own tag rather than by identity, so it answers whether any
     * fragment in this manager shares that tag, not whether this exact instance is attached. A
     * call with one DialogFragment picks this overload over the varargs one below, because Java
     * prefers a fixed-arity match.
     */
    public static boolean existsFragment(FragmentManager fragmentManager, DialogFragment fragment) {
        // A null fragment or a null manager short-circuits to false before getTag is called, so
        // neither one can throw here.
        return Objects.nonNull(fragment)
                && Objects.nonNull(fragmentManager)
                && fragmentManager.findFragmentByTag(fragment.getTag()) != null;
    }

    /**
     * Scans the fragments in array order and returns true as soon as one of their tags is found in
     * the manager. Example: with fragments A and B where only B's tag is registered, A's lookup
     * misses, B's matches, and the result is true.
     */
    public static boolean existsFragment(FragmentManager fragmentManager, DialogFragment... fragments) {
        // A null manager gives false for any arguments, including an empty array.
        if (Objects.isNull(fragmentManager)) return false;
        for (Fragment fragment : fragments) {
            // A null entry ends the scan at once with false, so entries after it are never looked
            // up. With A null and B registered, the result is false.
            if (Objects.isNull(fragment)) return false;
            if (fragmentManager.findFragmentByTag(fragment.getTag()) != null) return true;
        }
        // Reached when the array is empty or when no entry's tag is registered.
        return false;
    }

    // ------------------------------ check showing methods ------------------------------

    public static boolean isShowingFragment(DialogFragment dialogFragment) {
        // True only while the fragment has created its Dialog and that Dialog reports isShowing. A
        // fragment that is registered in the manager but whose dialog is not created yet, or has
        // already been dismissed, gives false. This differs from existsFragment, which checks
        // registration by tag only.
        return dialogFragment != null
                && dialogFragment.getDialog() != null
                && dialogFragment.getDialog().isShowing();
    }

    // ------------------------------ close dialog methods ------------------------------

    public static void closeDialog(Dialog... dialogs) {
        // A null array or a zero-length array does nothing. Each element goes to the single-Dialog
        // overload, which Java picks over this varargs form for a lone argument, so there is no
        // recursion; null elements are skipped there. A call with no arguments, or with a bare
        // null literal, is ambiguous between the overloads at compile time, so callers need a
        // typed argument or a cast.
        if (Objects.nonNull(dialogs) && dialogs.length > 0) {
            for (Dialog dialog : dialogs) {
                closeDialog(dialog);
            }
        }
    }

    /**
     * Same loop for fragments. Each entry is handed in array order to the single-fragment
     * overload, which ignores nulls.
     */
    public static void closeDialog(DialogFragment... dialogFragments) {
        if (Objects.nonNull(dialogFragments) && dialogFragments.length > 0) {
            for (DialogFragment dialogFragment : dialogFragments) {
                closeDialog(dialogFragment);
            }
        }
    }

    public static void closeDialog(Dialog dialog) {
        if (Objects.nonNull(dialog)) {
            // Dismisses only a non-null Dialog; a null is silently ignored, so callers can pass
            // fields that were never assigned.
            dialog.dismiss();
        }
    }

    public static void closeDialog(DialogFragment dialogFragment) {
        // A null is ignored. Otherwise DialogFragment.dismiss removes the fragment through a
        // fragment transaction, and once that runs, existsFragment no longer finds the tag, so the
        // matching display method can show a new one.
        if (Objects.nonNull(dialogFragment)) {
            dialogFragment.dismiss();
        }
    }

    // ------------------------------ bar and progress bar methods ------------------------------

    public static CommonProgressFragment displayProgress(FragmentManager fragmentManager,
                                                         String msg,
                                                         ProgressDialogListener listener) {
        // Cancelable defaults to true here, and the next overload then adds forceShow false.
        return displayProgress(fragmentManager, msg, true, listener);
    }

    public static CommonProgressFragment displayProgress(FragmentManager fragmentManager,
                                                         String msg, boolean cancelable,
                                                         ProgressDialogListener listener) {
        // Adds forceShow false before reaching the full progress form.
        return displayProgress(fragmentManager, msg, cancelable, false, listener);
    }

    public static CommonProgressFragment displayProgress(FragmentManager fragmentManager,
                                                         String msg, boolean cancelable,
                                                         boolean forceShow,
                                                         ProgressDialogListener listener) {
        // Even with forceShow true, the existing-tag check still applies here; forceShow is only
        // handed to the fragment's factory. Example: a second call while "fragment_progress" is
        // attached returns null, and this code does not touch the dialog that is already shown,
        // including its message.
        if (!existsFragment(fragmentManager, "fragment_progress")) {
            // Message, cancelable flag and forceShow all go into the factory. The listener is not
            // one of its arguments and is attached separately below.
            CommonProgressFragment progressFragment = CommonProgressFragment.newInstance(msg, cancelable, forceShow);
            progressFragment.show(fragmentManager, "fragment_progress");
            // The listener is set on the returned instance after show has been called, not passed
            // through newInstance.
            progressFragment.setListener(listener);
            // The live fragment goes back to the caller, who can later pass it to closeDialog or
            // isShowingFragment.
            return progressFragment;
        }
        // Null means a progress dialog is already registered under this tag. Callers should keep
        // the reference they got from the earlier call.
        return null;
    }

    public static CommonProgressBarFragment displayProgressBar(FragmentManager fragmentManager,
                                                               String msg) {
        // The progress bar has its own tag, separate from "fragment_progress", so a progress
        // dialog and a progress bar can be attached at the same time. This form takes no listener
        // and no cancel flag.
        if (!existsFragment(fragmentManager, "fragment_progress_bar")) {
            CommonProgressBarFragment progressBarFragment = CommonProgressBarFragment.newInstance(msg);
            progressBarFragment.show(fragmentManager, "fragment_progress_bar");
            return progressBarFragment;
        }
        return null;
    }

    // ------------------------------ bug report methods ------------------------------

    public static SendBugReportDialogFragment displaySendEmail(FragmentManager fragmentManager,
                                                               int emailTitleResId,
                                                               String reportHeader,
                                                               String defaultSubject,
                                                               boolean cancelable) {
        // Forwards with a null listener, so the fragment receives setListener(null) after it is
        // shown.
        return displaySendEmail(fragmentManager, emailTitleResId, reportHeader, defaultSubject, cancelable, null);
    }

    public static SendBugReportDialogFragment displaySendEmail(FragmentManager fragmentManager,
                                                               int emailTitleResId,
                                                               String reportHeader,
                                                               String defaultSubject,
                                                               boolean cancelable,
                                                               final BugReportListener bugReportListener) {
        // Both bug-report overloads meet here under the tag "fragment_send_email", so only one
        // report dialog can be attached at a time.
        if (!existsFragment(fragmentManager, "fragment_send_email")) {
            // The title resource id, header, default subject and cancel flag all go to the factory
            // in the order they were given.
            SendBugReportDialogFragment bugReportDialogFragment = SendBugReportDialogFragment.newInstance(emailTitleResId, reportHeader, defaultSubject, cancelable);
            bugReportDialogFragment.show(fragmentManager, "fragment_send_email");
            bugReportDialogFragment.setListener(bugReportListener);
            return bugReportDialogFragment;
        }
        return null;
    }

    // ------------------------------ change log methods ------------------------------

    /**
     * @param fragmentManager fragment manager
     * @param startVersionId  start version id
     */
    public static CommonChangelogDialogFragment displayChangeLogs(FragmentManager fragmentManager,
                                                                  int startVersionId) {
        // Fills in -1 as the end version id and false for showAllHistory. The -1 is only forwarded
        // to the factory, which decides how to treat it.
        return displayChangeLogs(fragmentManager, startVersionId, -1, false);
    }

    /**
     * @param fragmentManager fragment manager
     * @param startVersionId  start version id
     */
    public static CommonChangelogDialogFragment displayChangeLogs(FragmentManager fragmentManager,
                                                                  int startVersionId,
                                                                  boolean showAllHistory) {
        // Uses the same -1 end id together with the caller's showAllHistory. A third argument of
        // type boolean selects this overload, while an int selects the start/end form below.
        return displayChangeLogs(fragmentManager, startVersionId, -1, showAllHistory);
    }

    /**
     * @param startVersionId limit of start version id
     * @param endVersionId   limit of end version id
     */
    public static CommonChangelogDialogFragment displayChangeLogs(FragmentManager fragmentManager,
                                                                  int startVersionId,
                                                                  int endVersionId) {
        // Fills in showAllHistory false for a caller who gives both version limits.
        return displayChangeLogs(fragmentManager, startVersionId, endVersionId, false);
    }

    /**
     * @param startVersionId limit of start version id
     * @param endVersionId   limit of end version id
     */
    public static CommonChangelogDialogFragment displayChangeLogs(FragmentManager fragmentManager,
                                                                  int startVersionId,
                                                                  int endVersionId,
                                                                  boolean showAllHistory) {
        // All four changelog overloads end here and share the tag "fragment_changelog".
        if (!existsFragment(fragmentManager, "fragment_changelog")) {
            CommonChangelogDialogFragment changelogDialogFragment =
                    CommonChangelogDialogFragment.newInstance(startVersionId, endVersionId, showAllHistory);
            changelogDialogFragment.show(fragmentManager, "fragment_changelog");
            return changelogDialogFragment;
        }
        return null;
    }

    // ------------------------------ list of permission methods ------------------------------

    public static CommonListOfPermissionsDialogFragment displayPermissions(FragmentManager fragmentManager) {
        // Fills in -1 as the description id, which is passed on to the factory unchanged.
        return displayPermissions(fragmentManager, -1);
    }

    public static CommonListOfPermissionsDialogFragment displayPermissions(FragmentManager fragmentManager,
                                                                           int descId) {
        // The tag "fragment_list_of_permissions" guards against a second permissions list being
        // attached.
        if (!existsFragment(fragmentManager, "fragment_list_of_permissions")) {
            CommonListOfPermissionsDialogFragment dialogFragment = CommonListOfPermissionsDialogFragment.newInstance(descId);
            dialogFragment.show(fragmentManager, "fragment_list_of_permissions");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ list of library methods ------------------------------

    public static CommonListOfLibrariesDialogFragment displayListOfLibraries(FragmentManager fragmentManager,
                                                                             int descId) {
        // Fills in -1 as the footer id and false for showAllCmts. Between the two three-argument
        // overloads below, the type of the third argument decides: a boolean sets showAllCmts and
        // an int sets the footer.
        return displayListOfLibraries(fragmentManager, descId, -1, false);
    }

    public static CommonListOfLibrariesDialogFragment displayListOfLibraries(FragmentManager fragmentManager,
                                                                             int descResId,
                                                                             boolean showAllCmts) {
        // Keeps the caller's showAllCmts and fills in -1 as the footer id.
        return displayListOfLibraries(fragmentManager, descResId, -1, showAllCmts);
    }

    public static CommonListOfLibrariesDialogFragment displayListOfLibraries(FragmentManager fragmentManager,
                                                                             int descResId,
                                                                             int footerResId) {
        // Keeps the caller's footer id and fills in showAllCmts false.
        return displayListOfLibraries(fragmentManager, descResId, footerResId, false);
    }

    public static CommonListOfLibrariesDialogFragment displayListOfLibraries(FragmentManager fragmentManager,
                                                                             int descResId,
                                                                             int footerResId,
                                                                             boolean showAllCmts) {
        // Every library-list overload meets here under "fragment_list_of_libraries" and passes the
        // description id, footer id and flag to the factory in that order.
        if (!existsFragment(fragmentManager, "fragment_list_of_libraries")) {
            CommonListOfLibrariesDialogFragment dialogFragment = CommonListOfLibrariesDialogFragment.newInstance(descResId, footerResId, showAllCmts);
            dialogFragment.show(fragmentManager, "fragment_list_of_libraries");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ dictionary of term methods ------------------------------

    public static CommonDictionaryOfTermsDialogFragment displayDictionaryOfTerms(FragmentManager fragmentManager) {
        // Fills in -1 as the term id, which is passed on to the factory unchanged.
        return displayDictionaryOfTerms(fragmentManager, -1);
    }

    public static CommonDictionaryOfTermsDialogFragment displayDictionaryOfTerms(FragmentManager fragmentManager, int termId) {
        // A single tag covers every term id, so opening a second term while one is attached
        // returns null rather than switching terms.
        if (!existsFragment(fragmentManager, "fragment_dictionary_of_terms")) {
            CommonDictionaryOfTermsDialogFragment dialogFragment = CommonDictionaryOfTermsDialogFragment.newInstance(termId);
            dialogFragment.show(fragmentManager, "fragment_dictionary_of_terms");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ new update methods ------------------------------

    public static NewVersionDialogFragment displayNewVersion(FragmentManager fragmentManager) {
        // Builds the model on every call by reading the stored version-check string from
        // CommonPreferencesUtil and parsing it with ModelVersionChecker.parseStringToModel. The
        // parse happens before the tag check, so it runs even when the dialog is then skipped.
        return displayNewVersion(fragmentManager,
                ModelVersionChecker.parseStringToModel(CommonPreferencesUtil.getCheckAppVersionResult()),
                false);
    }

    public static NewVersionDialogFragment displayNewVersion(FragmentManager fragmentManager,
                                                             @Nullable ModelVersionChecker versionChecker) {
        // Forwards the given model, which may be null, with the flag set to false.
        return displayNewVersion(fragmentManager, versionChecker, false);
    }

    public static NewVersionDialogFragment displayNewVersion(FragmentManager fragmentManager,
                                                             @Nullable ModelVersionChecker versionChecker,
                                                             boolean forceToTriggerAppVersion) {
        // Passes its boolean on as the cancelable argument of the four-argument form, with
        // hideClose false.
        return displayNewVersion(fragmentManager, versionChecker, forceToTriggerAppVersion, false);
    }

    public static NewVersionDialogFragment displayNewVersion(FragmentManager fragmentManager,
                                                             @Nullable ModelVersionChecker versionChecker,
                                                             boolean cancelable,
                                                             boolean hideClose) {
        // Every new-version overload ends here under "fragment_new_version". The versionChecker,
        // which may be null, is passed to the factory as it is.
        if (!existsFragment(fragmentManager, "fragment_new_version")) {
            NewVersionDialogFragment dialogFragment = NewVersionDialogFragment.newInstance(versionChecker, cancelable, hideClose);
            dialogFragment.show(fragmentManager, "fragment_new_version");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ update to latest version methods ------------------------------

    public static UpdateToLatestVersionDialogFragment displayUpdateToLatestVersion(FragmentManager fragmentManager) {
        // Fills in lockScreen false.
        return displayUpdateToLatestVersion(fragmentManager, false);
    }

    public static UpdateToLatestVersionDialogFragment displayUpdateToLatestVersion(FragmentManager fragmentManager, boolean lockScreen) {
        // Uses the tag "fragment_update_to_latest_version". It is distinct from the new-version
        // tag, so both dialogs can be attached together.
        if (!existsFragment(fragmentManager, "fragment_update_to_latest_version")) {
            UpdateToLatestVersionDialogFragment dialogFragment = UpdateToLatestVersionDialogFragment.newInstance(lockScreen);
            dialogFragment.show(fragmentManager, "fragment_update_to_latest_version");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ detect wrong time block methods ------------------------------

    public static WrongTimeBlockDialogFragment displayWrongTimeBlock(FragmentManager fragmentManager) {
        // Fills in lockScreen false.
        return displayWrongTimeBlock(fragmentManager, false);
    }

    public static WrongTimeBlockDialogFragment displayWrongTimeBlock(FragmentManager fragmentManager, boolean lockScreen) {
        // The tag "fragment_wrong_time_block" lets only one such dialog exist. A repeated request
        // while it is attached returns null.
        if (!existsFragment(fragmentManager, "fragment_wrong_time_block")) {
            WrongTimeBlockDialogFragment dialogFragment = WrongTimeBlockDialogFragment.newInstance(lockScreen);
            dialogFragment.show(fragmentManager, "fragment_wrong_time_block");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ simple dialog methods ------------------------------

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           String title,
                                                           String msg,
                                                           String positiveBtnTitle,
                                                           String negativeBtnTitle,
                                                           CommonSimpleDialogListener listener) {
        // Fills in cancelable true for the string-based simple dialog.
        return displaySimple(fragmentManager, title, msg, positiveBtnTitle, negativeBtnTitle, true, listener);
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           String title,
                                                           String msg,
                                                           String positiveBtnTitle,
                                                           String negativeBtnTitle,
                                                           boolean cancelable,
                                                           CommonSimpleDialogListener listener) {
        // Fills in -1 as viewRes, which is only forwarded to the factory.
        return displaySimple(fragmentManager, title, msg, positiveBtnTitle, negativeBtnTitle, cancelable, -1, listener);
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           String title,
                                                           String msg,
                                                           String positiveBtnTitle,
                                                           String negativeBtnTitle,
                                                           boolean cancelable,
                                                           int viewRes,
                                                           CommonSimpleDialogListener listener) {
        // Fills in forceShow false.
        return displaySimple(fragmentManager, title, msg, positiveBtnTitle, negativeBtnTitle, cancelable, false, viewRes, listener);
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           String title,
                                                           String msg,
                                                           String positiveBtnTitle,
                                                           String negativeBtnTitle,
                                                           boolean cancelable,
                                                           boolean forceShow,
                                                           int viewRes,
                                                           CommonSimpleDialogListener listener) {
        // The string and resource-id variants share "fragment_simple_dialog", so only one simple
        // dialog of either kind can be attached. A second request returns null, and forceShow does
        // not bypass this check here, unlike in pickTime.
        if (!existsFragment(fragmentManager, "fragment_simple_dialog")) {
            // The factory takes cancelable, forceShow and viewRes in that order, which matches
            // this overload's own parameter order.
            CommonSimpleDialogFragment simpleDialogFragment = CommonSimpleDialogFragment.newInstance(title, msg, positiveBtnTitle, negativeBtnTitle, cancelable, forceShow, viewRes);
            simpleDialogFragment.show(fragmentManager, "fragment_simple_dialog");
            // The listener is attached after show, as with every listener-taking helper except the
            // debug options one.
            simpleDialogFragment.setListener(listener);
            return simpleDialogFragment;
        }
        return null;
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           int titleId,
                                                           int msgId,
                                                           int positiveBtnId,
                                                           int negativeBtnId,
                                                           CommonSimpleDialogListener listener) {
        // Fills in cancelable true and viewRes -1; the next step then adds forceShow false.
        return displaySimple(fragmentManager, titleId, msgId, positiveBtnId, negativeBtnId, true, -1, listener);
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           int titleId,
                                                           int msgId,
                                                           int positiveBtnId,
                                                           int negativeBtnId,
                                                           boolean cancelable,
                                                           CommonSimpleDialogListener listener) {
        // Keeps the caller's cancelable and fills in viewRes -1.
        return displaySimple(fragmentManager, titleId, msgId, positiveBtnId, negativeBtnId, cancelable, -1, listener);
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           int titleId,
                                                           int msgId,
                                                           int positiveBtnId,
                                                           int negativeBtnId,
                                                           boolean cancelable,
                                                           int viewRes,
                                                           CommonSimpleDialogListener listener) {
        // Fills in forceShow false. In the id-based chain, viewRes comes before forceShow in the
        // parameter list, the reverse of the string-based chain.
        return displaySimple(fragmentManager, titleId, msgId, positiveBtnId, negativeBtnId, cancelable, viewRes, false, listener);
    }

    public static CommonSimpleDialogFragment displaySimple(FragmentManager fragmentManager,
                                                           int titleId,
                                                           int msgId,
                                                           int positiveBtnId,
                                                           int negativeBtnId,
                                                           boolean cancelable,
                                                           int viewRes,
                                                           boolean forceShow,
                                                           CommonSimpleDialogListener listener) {
        // Same tag as the string variant above, so neither kind opens while the other is attached.
        if (!existsFragment(fragmentManager, "fragment_simple_dialog")) {
            // The factory call reorders the arguments to cancelable, forceShow, viewRes. Example:
            // a call with cancelable true, viewRes 7 and forceShow false reaches the factory as
            // (true, false, 7).
            CommonSimpleDialogFragment simpleDialogFragment = CommonSimpleDialogFragment.newInstance(titleId, msgId, positiveBtnId, negativeBtnId, cancelable, forceShow, viewRes);
            simpleDialogFragment.show(fragmentManager, "fragment_simple_dialog");
            simpleDialogFragment.setListener(listener);
            return simpleDialogFragment;
        }
        return null;
    }

    // ------------------------------ simple multi info dialog methods ------------------------------

    public static CommonSimpleMultiInfoDialogFragment displaySimpleMultiInfo(FragmentManager fragmentManager,
                                                                             int titleId,
                                                                             final int[] infoId,
                                                                             int positiveBtnId,
                                                                             int negativeBtnId,
                                                                             CommonSimpleDialogListener listener) {
        // Fills in cancelable false. The simple-dialog helpers default to true instead, so callers
        // switching between the two should pass the flag explicitly.
        return displaySimpleMultiInfo(fragmentManager, titleId, infoId, positiveBtnId, negativeBtnId, false, listener);
    }

    public static CommonSimpleMultiInfoDialogFragment displaySimpleMultiInfo(FragmentManager fragmentManager,
                                                                             int titleId,
                                                                             final int[] infoId,
                                                                             int positiveBtnId,
                                                                             int negativeBtnId,
                                                                             boolean cancelable,
                                                                             CommonSimpleDialogListener listener) {
        // All three multi-info variants share "fragment_simple_multi_info_dialog", so only one can
        // be attached, whatever form its text takes.
        if (!existsFragment(fragmentManager, "fragment_simple_multi_info_dialog")) {
            // The factory takes the button ids before the info array, so this call moves infoId
            // from second to fourth position.
            CommonSimpleMultiInfoDialogFragment simpleMultiInfoDialogFragment =
                    CommonSimpleMultiInfoDialogFragment.newInstance(titleId, positiveBtnId, negativeBtnId, infoId, cancelable);
            simpleMultiInfoDialogFragment.show(fragmentManager, "fragment_simple_multi_info_dialog");
            simpleMultiInfoDialogFragment.setListener(listener);
            return simpleMultiInfoDialogFragment;
        }
        return null;
    }

    public static CommonSimpleMultiInfoDialogFragment displaySimpleMultiInfo(FragmentManager fragmentManager,
                                                                             int titleId,
                                                                             final String[] infoId,
                                                                             int positiveBtnId,
                                                                             int negativeBtnId,
                                                                             CommonSimpleDialogListener listener) {
        // The String[] variant fills in cancelable false, just like the int[] one.
        return displaySimpleMultiInfo(fragmentManager, titleId, infoId, positiveBtnId, negativeBtnId, false, listener);
    }

    public static CommonSimpleMultiInfoDialogFragment displaySimpleMultiInfo(FragmentManager fragmentManager,
                                                                             int titleId,
                                                                             final String[] infoId,
                                                                             int positiveBtnId,
                                                                             int negativeBtnId,
                                                                             boolean cancelable,
                                                                             CommonSimpleDialogListener listener) {
        // Same tag and same reordering as the int[] form. Here the infos are plain strings rather
        // than resource ids.
        if (!existsFragment(fragmentManager, "fragment_simple_multi_info_dialog")) {
            CommonSimpleMultiInfoDialogFragment simpleMultiInfoDialogFragment =
                    CommonSimpleMultiInfoDialogFragment.newInstance(titleId, positiveBtnId, negativeBtnId, infoId, cancelable);
            simpleMultiInfoDialogFragment.show(fragmentManager, "fragment_simple_multi_info_dialog");
            simpleMultiInfoDialogFragment.setListener(listener);
            return simpleMultiInfoDialogFragment;
        }
        return null;
    }

    public static CommonSimpleMultiInfoDialogFragment displaySimpleMultiInfo(FragmentManager fragmentManager,
                                                                             String title,
                                                                             final int[] infoId,
                                                                             String positive,
                                                                             String negative,
                                                                             CommonSimpleDialogListener listener) {
        // String title and buttons with int[] infos, and cancelable false by default.
        return displaySimpleMultiInfo(fragmentManager, title, infoId, positive, negative, false, listener);
    }

    public static CommonSimpleMultiInfoDialogFragment displaySimpleMultiInfo(FragmentManager fragmentManager,
                                                                             String title,
                                                                             final int[] infoId,
                                                                             String positive,
                                                                             String negative,
                                                                             boolean cancelable,
                                                                             CommonSimpleDialogListener listener) {
        // Shares the multi-info tag with the id-based forms.
        if (!existsFragment(fragmentManager, "fragment_simple_multi_info_dialog")) {
            CommonSimpleMultiInfoDialogFragment simpleMultiInfoDialogFragment =
                    CommonSimpleMultiInfoDialogFragment.newInstance(title, positive, negative, infoId, cancelable);
            simpleMultiInfoDialogFragment.show(fragmentManager, "fragment_simple_multi_info_dialog");
            simpleMultiInfoDialogFragment.setListener(listener);
            return simpleMultiInfoDialogFragment;
        }
        return null;
    }

    // ------------------------------ update menu methods ------------------------------

    public static CommonUpdateMenuDialogFragment displayUpdateMenu(FragmentManager fragmentManager,
                                                                   int positionId,
                                                                   int titleId,
                                                                   int positiveBtnId,
                                                                   int negativeBtnId,
                                                                   boolean cancelable,
                                                                   CommonSimpleDialogListener listener) {
        // Both update-menu overloads share "fragment_update_menu" and have no shorter forms, so
        // callers always give every argument, including cancelable.
        if (!existsFragment(fragmentManager, "fragment_update_menu")) {
            // Position, title and button ids plus the cancel flag reach the factory in the same
            // order they were given.
            CommonUpdateMenuDialogFragment simpleDialogFragment = CommonUpdateMenuDialogFragment.newInstance(positionId, titleId, positiveBtnId, negativeBtnId, cancelable);
            simpleDialogFragment.show(fragmentManager, "fragment_update_menu");
            simpleDialogFragment.setListener(listener);
            return simpleDialogFragment;
        }
        return null;
    }

    public static CommonUpdateMenuDialogFragment displayUpdateMenu(FragmentManager fragmentManager,
                                                                   String positiveTitle,
                                                                   String title,
                                                                   String positiveBtnTitle,
                                                                   String msg,
                                                                   boolean cancelable,
                                                                   CommonSimpleDialogListener listener) {
        // The string form passes its four strings and the cancel flag to the factory in the order
        // they were given.
        if (!existsFragment(fragmentManager, "fragment_update_menu")) {
            CommonUpdateMenuDialogFragment simpleDialogFragment = CommonUpdateMenuDialogFragment.newInstance(positiveTitle, title, positiveBtnTitle, msg, cancelable);
            simpleDialogFragment.show(fragmentManager, "fragment_update_menu");
            simpleDialogFragment.setListener(listener);
            return simpleDialogFragment;
        }
        return null;
    }

    // ------------------------------ change value methods ------------------------------

    public static CommonChangeValueDialogFragment changeValue(FragmentManager fragmentManager,
                                                              int titleId,
                                                              ArrayList<ModelIntRow> modelList,
                                                              int defaultValue,
                                                              int selectedValue,
                                                              CommonChangeIntValueListener listener) {
        // contentViewId defaults to -1.
        return changeValue(fragmentManager, titleId, modelList, defaultValue, selectedValue, -1, listener);
    }

    public static CommonChangeValueDialogFragment changeValue(FragmentManager fragmentManager,
                                                              int titleId,
                                                              ArrayList<ModelIntRow> modelList,
                                                              int defaultValue,
                                                              int selectedValue,
                                                              int contentViewId,
                                                              CommonChangeIntValueListener listener) {
        // The int and text change-value dialogs share the tag "fragment_change_value" and the same
        // fragment class. The row type and value type chosen by the caller select which factory
        // overload builds it.
        if (!existsFragment(fragmentManager, "fragment_change_value")) {
            // The list, default value, selected value and content view id are handed to the
            // factory. The listener is attached only after show.
            CommonChangeValueDialogFragment commonChangeValueDialogFragment = CommonChangeValueDialogFragment.newInstance(titleId, modelList, defaultValue, selectedValue, contentViewId);
            commonChangeValueDialogFragment.show(fragmentManager, "fragment_change_value");
            commonChangeValueDialogFragment.setListener(listener);
            return commonChangeValueDialogFragment;
        }
        return null;
    }

    /**
     * The text counterpart of the int helper above. It uses ModelTextRow rows, String default and
     * selected values, and a ChangeTextValueListener.
     */
    public static CommonChangeValueDialogFragment changeValue(FragmentManager fragmentManager,
                                                              int titleId,
                                                              ArrayList<ModelTextRow> modelList,
                                                              String defaultValue,
                                                              String selectedValue,
                                                              ChangeTextValueListener listener) {
        // contentViewId defaults to -1.
        return changeValue(fragmentManager, titleId, modelList, defaultValue, selectedValue, -1, listener);
    }

    public static CommonChangeValueDialogFragment changeValue(FragmentManager fragmentManager,
                                                              int titleId,
                                                              ArrayList<ModelTextRow> modelList,
                                                              String defaultValue,
                                                              String selectedValue,
                                                              int contentViewId,
                                                              ChangeTextValueListener listener) {
        // Same tag as the int variant, so a text change-value dialog cannot open while an int one
        // is attached.
        if (!existsFragment(fragmentManager, "fragment_change_value")) {
            CommonChangeValueDialogFragment commonChangeValueDialogFragment = CommonChangeValueDialogFragment.newInstance(titleId, modelList, defaultValue, selectedValue, contentViewId);
            commonChangeValueDialogFragment.show(fragmentManager, "fragment_change_value");
            commonChangeValueDialogFragment.setListener(listener);
            return commonChangeValueDialogFragment;
        }
        return null;
    }

    // ------------------------------ change int input methods ------------------------------

    public static CommonChangeInputDialogFragment changeIntInput(FragmentManager fragmentManager,
                                                                 int titleId,
                                                                 int input,
                                                                 int numOfDecimal,
                                                                 CommonChangeIntValueListener listener) {
        // Forwards its arguments in the same order to the five-argument int changeInput.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, listener);
    }

    public static CommonChangeInputDialogFragment changeIntInput(FragmentManager fragmentManager,
                                                                 int titleId,
                                                                 int input,
                                                                 boolean allowEmpty,
                                                                 int numOfDecimal,
                                                                 int defValue,
                                                                 CommonChangeIntValueListener listener) {
        return changeInput(fragmentManager, titleId, input, defValue, allowEmpty, numOfDecimal, listener);
    }

    public static CommonChangeInputDialogFragment changeIntInput(FragmentManager fragmentManager,
                                                                 int titleId,
                                                                 int input,
                                                                 boolean allowEmpty,
                                                                 int numOfDecimal,
                                                                 boolean canNegative,
                                                                 int defValue,
                                                                 CommonChangeIntValueListener listener) {
        return changeInput(fragmentManager, titleId, input, defValue, allowEmpty, numOfDecimal, canNegative, listener);
    }

    public static CommonChangeInputDialogFragment changeIntInput(FragmentManager fragmentManager,
                                                                 int titleId,
                                                                 int input,
                                                                 boolean allowEmpty,
                                                                 int numOfDecimal,
                                                                 boolean canNegative,
                                                                 boolean canDot,
                                                                 int defValue,
                                                                 CommonChangeIntValueListener listener) {
        return changeInput(fragmentManager, titleId, input, defValue, allowEmpty, numOfDecimal, canNegative, canDot, listener);
    }

    /**
     * Starts the int chain by filling in allowEmpty false and defValue 0.
     */
    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              int input,
                                                              int numOfDecimal,
                                                              CommonChangeIntValueListener listener) {
        return changeInput(fragmentManager, titleId, input, numOfDecimal, false, 0, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              int input,
                                                              int numOfDecimal,
                                                              boolean allowEmpty,
                                                              int defValue,
                                                              CommonChangeIntValueListener listener) {
        // Fills in canNegative false.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, false, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              int input,
                                                              int numOfDecimal,
                                                              boolean allowEmpty,
                                                              int defValue,
                                                              boolean canNegative,
                                                              CommonChangeIntValueListener listener) {
        // Fills in canDot false.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, canNegative, false, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              int input,
                                                              int numOfDecimal,
                                                              boolean allowEmpty,
                                                              int defValue,
                                                              boolean canNegative,
                                                              boolean canDot,
                                                              CommonChangeIntValueListener listener) {
        // The int, double and String input dialogs all share "fragment_change_input", so only one
        // input dialog of any kind can be attached at a time.
        if (!existsFragment(fragmentManager, "fragment_change_input")) {
            // The factory takes numOfDecimal last, after the flags. Example: changeInput(fm, t, 5,
            // 2, listener) reaches this call with input 5, allowEmpty false, defValue 0,
            // canNegative false, canDot false and numOfDecimal 2.
            CommonChangeInputDialogFragment commonChangeInputDialogFragment = CommonChangeInputDialogFragment.newInstance(titleId, input, allowEmpty, defValue, canNegative, canDot, numOfDecimal);
            commonChangeInputDialogFragment.show(fragmentManager, "fragment_change_input");
            commonChangeInputDialogFragment.setListener(listener);
            return commonChangeInputDialogFragment;
        }
        return null;
    }

    // ------------------------------ change double input methods ------------------------------

    public static CommonChangeInputDialogFragment changeDoubleInput(FragmentManager fragmentManager,
                                                                    int titleId,
                                                                    double input,
                                                                    int numOfDecimal,
                                                                    CommonChangeDoubleValueListener listener) {
        // The double wrappers keep exactly the argument order of the matching changeInput
        // overloads and only rename the entry point.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, listener);
    }

    public static CommonChangeInputDialogFragment changeDoubleInput(FragmentManager fragmentManager,
                                                                    int titleId,
                                                                    double input,
                                                                    int numOfDecimal,
                                                                    boolean allowEmpty,
                                                                    double defValue,
                                                                    CommonChangeDoubleValueListener listener) {
        // Forwards allowEmpty and the double defValue unchanged.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, listener);
    }

    public static CommonChangeInputDialogFragment changeDoubleInput(FragmentManager fragmentManager,
                                                                    int titleId,
                                                                    double input,
                                                                    int numOfDecimal,
                                                                    boolean allowEmpty,
                                                                    double defValue,
                                                                    boolean canNegative,
                                                                    CommonChangeDoubleValueListener listener) {
        // Adds the caller's canNegative and goes on to the double chain.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, canNegative, listener);
    }

    public static CommonChangeInputDialogFragment changeDoubleInput(FragmentManager fragmentManager,
                                                                    int titleId,
                                                                    double input,
                                                                    int numOfDecimal,
                                                                    boolean allowEmpty,
                                                                    double defValue,
                                                                    boolean canNegative,
                                                                    boolean canDot,
                                                                    CommonChangeDoubleValueListener listener) {
        // Forwards every argument in order to the full double form.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, canNegative, canDot, listener);
    }

    /**
     * Starts the double chain by filling in allowEmpty false and defValue 0d. The listener type
     * decides between this and the int form: with a CommonChangeDoubleValueListener, an int input
     * widens to double and arrives here.
     */
    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              double input,
                                                              int numOfDecimal,
                                                              CommonChangeDoubleValueListener listener) {
        return changeInput(fragmentManager, titleId, input, numOfDecimal, false, 0d, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              double input,
                                                              int numOfDecimal,
                                                              boolean allowEmpty,
                                                              double defValue,
                                                              CommonChangeDoubleValueListener listener) {
        // Fills in canNegative false.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, false, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              double input,
                                                              int numOfDecimal,
                                                              boolean allowEmpty,
                                                              double defValue,
                                                              boolean canNegative,
                                                              CommonChangeDoubleValueListener listener) {
        // Fills in canDot false.
        return changeInput(fragmentManager, titleId, input, numOfDecimal, allowEmpty, defValue, canNegative, false, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              double input,
                                                              int numOfDecimal,
                                                              boolean allowEmpty,
                                                              double defValue,
                                                              boolean canNegative,
                                                              boolean canDot,
                                                              CommonChangeDoubleValueListener listener) {
        // Shares "fragment_change_input" with the int and String chains.
        if (!existsFragment(fragmentManager, "fragment_change_input")) {
            // The same factory layout as the int form, with a double input and default.
            // numOfDecimal again comes last.
            CommonChangeInputDialogFragment commonChangeInputDialogFragment = CommonChangeInputDialogFragment.newInstance(titleId, input, allowEmpty, defValue, canNegative, canDot, numOfDecimal);
            commonChangeInputDialogFragment.show(fragmentManager, "fragment_change_input");
            commonChangeInputDialogFragment.setListener(listener);
            return commonChangeInputDialogFragment;
        }
        return null;
    }

    // ------------------------------ change string input methods ------------------------------

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              String text,
                                                              int numOfDecimal,
                                                              ChangeTextValueListener listener) {
        // Starts the String chain by filling in allowEmptyNum false and defNumString null.
        return changeInput(fragmentManager, titleId, text, numOfDecimal, false, null, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              String text,
                                                              int numOfDecimal,
                                                              boolean allowEmptyNum,
                                                              String defNumString,
                                                              ChangeTextValueListener listener) {
        // Fills in canNegative false.
        return changeInput(fragmentManager, titleId, text, numOfDecimal, allowEmptyNum, defNumString, false, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              String text,
                                                              int numOfDecimal,
                                                              boolean allowEmptyNum,
                                                              String defNumString,
                                                              boolean canNegative,
                                                              ChangeTextValueListener listener) {
        // Fills in canDot false.
        return changeInput(fragmentManager, titleId, text, numOfDecimal, allowEmptyNum, defNumString, canNegative, false, listener);
    }

    public static CommonChangeInputDialogFragment changeInput(FragmentManager fragmentManager,
                                                              int titleId,
                                                              String text,
                                                              int numOfDecimal,
                                                              boolean allowEmptyNum,
                                                              String defNumString,
                                                              boolean canNegative,
                                                              boolean canDot,
                                                              ChangeTextValueListener listener) {
        // Shares "fragment_change_input" with the numeric chains, so a text input cannot open over
        // a numeric one.
        if (!existsFragment(fragmentManager, "fragment_change_input")) {
            // Here the text and the default string take the places of the numeric input and
            // default; the rest of the order is unchanged.
            CommonChangeInputDialogFragment commonChangeInputDialogFragment = CommonChangeInputDialogFragment.newInstance(titleId, text, allowEmptyNum, defNumString, canNegative, canDot, numOfDecimal);
            commonChangeInputDialogFragment.show(fragmentManager, "fragment_change_input");
            commonChangeInputDialogFragment.setListener(listener);
            return commonChangeInputDialogFragment;
        }
        return null;
    }

    // ------------------------------ customize date/time format methods ------------------------------

    public static CommonCustomizeDateTimeFormatDialogFragment customizeDateTimeFormat(FragmentManager fragmentManager,
                                                                                      int descId,
                                                                                      CommonSimpleDialogListener listener) {
        // Fills in -1 as selectedFormat, which is only forwarded to the factory.
        return customizeDateTimeFormat(fragmentManager, descId, -1, listener);
    }

    public static CommonCustomizeDateTimeFormatDialogFragment customizeDateTimeFormat(FragmentManager fragmentManager,
                                                                                      int descId,
                                                                                      int selectedFormat,
                                                                                      CommonSimpleDialogListener listener) {
        // Uses the tag "fragment_customize_date_time_format". The listener is attached after show.
        if (!existsFragment(fragmentManager, "fragment_customize_date_time_format")) {
            CommonCustomizeDateTimeFormatDialogFragment commonCustomizeDateTimeDialogFragment =
                    CommonCustomizeDateTimeFormatDialogFragment.newInstance(descId, selectedFormat);
            commonCustomizeDateTimeDialogFragment.show(fragmentManager, "fragment_customize_date_time_format");
            commonCustomizeDateTimeDialogFragment.setListener(listener);
            return commonCustomizeDateTimeDialogFragment;
        }
        return null;
    }

    // ------------------------------ text size methods ------------------------------

    public static CommonAppTextSizeDialogFragment displayAppTextSize(FragmentManager fragmentManager,
                                                                     AppTextSizeListener listener) {
        // Fills in -1 as selectedSize, which is only forwarded to the factory.
        return displayAppTextSize(fragmentManager, -1, listener);
    }

    public static CommonAppTextSizeDialogFragment displayAppTextSize(FragmentManager fragmentManager,
                                                                     int selectedSize,
                                                                     AppTextSizeListener listener) {
        // Uses the tag "fragment_app_text_size", so only one text-size picker can be attached.
        if (!existsFragment(fragmentManager, "fragment_app_text_size")) {
            CommonAppTextSizeDialogFragment commonAppTextSizeDialogFragment =
                    CommonAppTextSizeDialogFragment.newInstance(selectedSize);
            commonAppTextSizeDialogFragment.show(fragmentManager, "fragment_app_text_size");
            commonAppTextSizeDialogFragment.setListener(listener);
            return commonAppTextSizeDialogFragment;
        }
        return null;
    }

    // ------------------------------ browse date/time methods ------------------------------

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          PickDateDialogListener listener) {
        // Fills in a null current date.
        return pickDate(fragmentManager, descId, null, listener);
    }

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentDate,
                                                          PickDateDialogListener listener) {
        // This null resolves to the minDate overload, not the cancelable one, because null cannot
        // convert to boolean. Both date bounds therefore end up null.
        return pickDate(fragmentManager, descId, currentDate, null, listener);
    }

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentDate,
                                                          boolean cancelable,
                                                          PickDateDialogListener listener) {
        // Fills in null for both minDate and maxDate and keeps the caller's cancelable.
        return pickDate(fragmentManager, descId, currentDate, null, null, cancelable, listener);
    }

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentDate,
                                                          Calendar minDate,
                                                          PickDateDialogListener listener) {
        // Fills in maxDate null, leaving only the lower bound set.
        return pickDate(fragmentManager, descId, currentDate, minDate, null, listener);
    }

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentDate,
                                                          Calendar minDate,
                                                          Calendar maxDate,
                                                          PickDateDialogListener listener) {
        // Fills in cancelable false, so the date picker is not cancelable unless a caller asks for
        // it.
        return pickDate(fragmentManager, descId, currentDate, minDate, maxDate, false, listener);
    }

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentDate,
                                                          Calendar minDate,
                                                          Calendar maxDate,
                                                          boolean cancelable,
                                                          PickDateDialogListener listener) {
        // Fills in forceShow false.
        return pickDate(fragmentManager, descId, currentDate, minDate, maxDate, cancelable, false, listener);
    }

    public static CommonDatePickerDialogFragment pickDate(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentDate,
                                                          Calendar minDate,
                                                          Calendar maxDate,
                                                          boolean cancelable,
                                                          boolean forceShow,
                                                          PickDateDialogListener listener) {
        // The existing-tag check applies even when forceShow is true; forceShow only reaches the
        // factory. That differs from pickTime below.
        if (!existsFragment(fragmentManager, "fragment_pick_date")) {
            // The current date, both bounds, cancelable and forceShow go to the factory; any of
            // the Calendars may be null.
            CommonDatePickerDialogFragment datePickerDialogFragment =
                    CommonDatePickerDialogFragment.newInstance(descId, currentDate, minDate, maxDate, cancelable, forceShow);
            datePickerDialogFragment.show(fragmentManager, "fragment_pick_date");
            datePickerDialogFragment.setListener(listener);
            return datePickerDialogFragment;
        }
        return null;
    }

    public static CommonTimePickerDialogFragment pickTime(FragmentManager fragmentManager,
                                                          int descId,
                                                          PickTimeDialogListener listener) {
        // Fills in a null current time.
        return pickTime(fragmentManager, descId, null, listener);
    }

    public static CommonTimePickerDialogFragment pickTime(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentTime,
                                                          PickTimeDialogListener listener) {
        // Fills in cancelable false and forceShow false.
        return pickTime(fragmentManager, descId, currentTime, false, false, listener);
    }

    public static CommonTimePickerDialogFragment pickTime(FragmentManager fragmentManager,
                                                          int descId,
                                                          boolean cancelable,
                                                          PickTimeDialogListener listener) {
        // Keeps the caller's cancelable with a null current time. A boolean third argument selects
        // this overload, and a Calendar selects the one above.
        return pickTime(fragmentManager, descId, null, cancelable, false, listener);
    }

    public static CommonTimePickerDialogFragment pickTime(FragmentManager fragmentManager,
                                                          int descId,
                                                          boolean cancelable,
                                                          boolean forceShow,
                                                          PickTimeDialogListener listener) {
        // Keeps both flags and uses a null current time.
        return pickTime(fragmentManager, descId, null, cancelable, forceShow, listener);
    }

    public static CommonTimePickerDialogFragment pickTime(FragmentManager fragmentManager,
                                                          int descId,
                                                          Calendar currentTime,
                                                          boolean cancelable,
                                                          boolean forceShow,
                                                          PickTimeDialogListener listener) {
        // Unlike the other display methods, forceShow here skips the existing-tag check. With
        // forceShow true, a new picker is created and shown under "fragment_pick_time" even when
        // one is already registered. With forceShow false it returns null in that case.
        if (!forceShow && existsFragment(fragmentManager, "fragment_pick_time")) return null;
        CommonTimePickerDialogFragment timePickerDialogFragment =
                CommonTimePickerDialogFragment.newInstance(descId, currentTime, cancelable);
        timePickerDialogFragment.show(fragmentManager, "fragment_pick_time");
        // The listener is attached after show, as in the other listener-taking helpers.
        timePickerDialogFragment.setListener(listener);
        return timePickerDialogFragment;
    }

    // ------------------------------ block screen methods ------------------------------

    public static CommonBlockScreenDialogFragment blockScreenForMockLocation(FragmentManager fragmentManager,
                                                                             boolean cancelable,
                                                                             BlockScreenDialogListener listener) {
        // Uses a fixed tag and preset icon, title and description string resources, so repeated
        // mock-location requests open at most one such screen.
        return blockScreen(fragmentManager, "fragment_block_screen_for_mock_location", R.string.icon_gps_off,
                R.string.block_screen_title, R.string.block_screen_desc, cancelable, listener);
    }

    public static CommonBlockScreenDialogFragment blockScreen(FragmentManager fragmentManager,
                                                              final String TAG,
                                                              int iconResId,
                                                              int titleResId,
                                                              int descResId,
                                                              BlockScreenDialogListener listener) {
        // Fills in cancelable false.
        return blockScreen(fragmentManager, TAG, iconResId, titleResId, descResId, false, listener);
    }

    public static CommonBlockScreenDialogFragment blockScreen(FragmentManager fragmentManager,
                                                              final String TAG,
                                                              int iconResId,
                                                              int titleResId,
                                                              int descResId,
                                                              boolean cancelable,
                                                              BlockScreenDialogListener listener) {
        // The tag comes from the caller, so block screens with different tags can be attached
        // together, while a repeat with the same tag returns null.
        if (!existsFragment(fragmentManager, TAG)) {
            // Icon, title and description resource ids plus the cancel flag go to the factory; the
            // listener is attached after show.
            CommonBlockScreenDialogFragment dialogFragment = CommonBlockScreenDialogFragment.newInstance(iconResId, titleResId, descResId, cancelable);
            dialogFragment.show(fragmentManager, TAG);
            dialogFragment.setListener(listener);
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ webview methods ------------------------------

    public static CommonWebviewDialogFragment displayWebview(FragmentManager fragmentManager,
                                                             String uri) {
        // Fills in cancelable true.
        return displayWebview(fragmentManager, uri, true);
    }

    public static CommonWebviewDialogFragment displayWebview(FragmentManager fragmentManager,
                                                             String uri,
                                                             boolean cancelable) {
        // Fills in forceShow false.
        return displayWebview(fragmentManager, uri, cancelable, false);
    }

    public static CommonWebviewDialogFragment displayWebview(FragmentManager fragmentManager,
                                                             String uri,
                                                             boolean cancelable,
                                                             boolean forceShow) {
        // The tag "fragment_webview_dialog" allows one in-dialog web view at a time. No listener
        // is attached.
        if (!existsFragment(fragmentManager, "fragment_webview_dialog")) {
            CommonWebviewDialogFragment dialogFragment = CommonWebviewDialogFragment.newInstance(uri, cancelable, forceShow);
            dialogFragment.show(fragmentManager, "fragment_webview_dialog");
            return dialogFragment;
        }
        return null;
    }

    public static CommonFullscreenPrivateWebViewDialogFragment displayHelpGuide(FragmentManager fragmentManager,
                                                                                String uri) {
        // Fills in cancelable false, the opposite of displayWebview's default.
        return displayHelpGuide(fragmentManager, uri, false);
    }

    public static CommonFullscreenPrivateWebViewDialogFragment displayHelpGuide(FragmentManager fragmentManager,
                                                                                String uri,
                                                                                boolean cancelable) {
        // Has a tag of its own, so this full-screen view can be attached alongside the regular web
        // view dialog.
        if (!existsFragment(fragmentManager, "fragment_fullscreen_private_webview_dialog")) {
            CommonFullscreenPrivateWebViewDialogFragment dialogFragment = CommonFullscreenPrivateWebViewDialogFragment.newInstance(uri, cancelable);
            dialogFragment.show(fragmentManager, "fragment_fullscreen_private_webview_dialog");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ switch app list methods ------------------------------

    public static CommonSwitchAppListDialogFragment displaySwitchAppList(FragmentManager fragmentManager,
                                                                         SwitchAppListListener listener) {
        // The factory takes no arguments, and the listener is set after show.
        if (!existsFragment(fragmentManager, "fragment_switch_app_list")) {
            CommonSwitchAppListDialogFragment dialogFragment = CommonSwitchAppListDialogFragment.newInstance();
            dialogFragment.show(fragmentManager, "fragment_switch_app_list");
            dialogFragment.setListener(listener);
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ number formatter methods ------------------------------

    public static CommonNumberFormatterDialogFragment displayNumberFormatter(FragmentManager fragmentManager,
                                                                             int descId,
                                                                             int defNumber,
                                                                             NumberFormatterDialogListener listener) {
        // The description id and default number go to the factory; "fragment_number_formatter"
        // allows only one formatter at a time.
        if (!existsFragment(fragmentManager, "fragment_number_formatter")) {
            CommonNumberFormatterDialogFragment dialogFragment = CommonNumberFormatterDialogFragment.newInstance(descId, defNumber);
            dialogFragment.show(fragmentManager, "fragment_number_formatter");
            dialogFragment.setListener(listener);
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ debug login bottom options methods ------------------------------

    public static CommonDebugOptionBottomDialogFragment displayDebugBottomOptions(FragmentManager fragmentManager,
                                                                                  ArrayList<Integer> optionList,
                                                                                  DebugLoginBottomListener listener) {
        // Unlike the other helpers, the listener goes into the factory together with the option
        // list, and setListener is not called afterwards.
        if (!existsFragment(fragmentManager, "fragment_common_debug_option_bottom_dialog")) {
            CommonDebugOptionBottomDialogFragment dialogFragment =
                    CommonDebugOptionBottomDialogFragment.newInstance(optionList, listener);
            dialogFragment.show(fragmentManager, "fragment_common_debug_option_bottom_dialog");
            return dialogFragment;
        }
        return null;
    }

    // ------------------------------ preview image methods ------------------------------

    public static CommonPreviewCommonCommonImageDialogFragment displayImage(FragmentManager fragmentManager,
                                                                             String title,
                                                                             String imagePath) {
        // Wraps the single path in a one-element array. A null path becomes an array that holds
        // one null element.
        return displayImage(fragmentManager, title, new String[]{imagePath});
    }

    public static CommonPreviewCommonCommonImageDialogFragment displayImage(FragmentManager fragmentManager,
                                                                             String title,
                                                                             String[] images) {
        // Both image overloads share "fragment_preview_image", so a second preview request returns
        // null while one is attached.
        if (!existsFragment(fragmentManager, "fragment_preview_image")) {
            CommonPreviewCommonCommonImageDialogFragment previewImageDialogFragment =
                    CommonPreviewCommonCommonImageDialogFragment.newInstance(title, images);
            previewImageDialogFragment.show(fragmentManager, "fragment_preview_image");
            return previewImageDialogFragment;
        }
        return null;
    }
}
