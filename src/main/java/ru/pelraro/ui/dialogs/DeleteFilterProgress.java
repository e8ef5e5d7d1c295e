/*
 * Shows progress while filters are deleted from an account and reports the outcome. newInstance
 * stores the account name and filter names in the arguments. executeCommand dispatches a
 * DeleteFilterEvent, whose access method reads them and calls deleteFilters on the data manager.
 * The listener shows a toast on success or failure and then dismisses the dialog. Only success
 * sends RESULT_OK, while failure logs the request URL to analytics; cancellation and denied access
 * just dismiss the dialog without a result.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;

public class DeleteFilterProgress extends BaseCommandCompleteDialog {

    /**
     * Adds the filter array and account name to the base arguments, under the keys that
     * DeleteFilterEvent.access reads back.
     */
    protected static Bundle createArguments(int title, int message, String accountName, String... filters) {
        Bundle args = BaseCommandCompleteDialog.createArguments(title, message);
        args.putStringArray("filters", filters);
        args.putString("account_name", accountName);
        return args;
    }

    public static DeleteFilterProgress newInstance(String accountName, String... filters) {
        DeleteFilterProgress dialog = new DeleteFilterProgress();
        Bundle args = createArguments(0, R.string.filter_deleting_progress, accountName, filters);
        dialog.setArguments(args);
        return dialog;
    }

    private void onDeleteError(String requestUrl) {
        Toast.makeText(getActivity(), R.string.delete_filter_status_error, Toast.LENGTH_SHORT).show();
        MailAppDependencies.analytics(getActivity()).settingsFiltersError(requestUrl);
    }

    private void onDeleteSuccess() {
        Toast.makeText(getActivity(), R.string.delete_filter_status_ok, Toast.LENGTH_SHORT).show();
        sendResultCode(Activity.RESULT_OK);
    }

    /**
     * This extends FragmentAccessEvent directly, not FilterDialogFragmentAccessEvent. It therefore
     * supplies its own onCancelled and onAccessDenied and lacks that class's auth and not-ready
     * overrides.
     */
    private static class DeleteFilterEvent extends FragmentAccessEvent<DeleteFilterProgress, DataManager.DeleteFilterListener> {

        private static final long serialVersionUID = -5753297406902400706L;

        protected DeleteFilterEvent(DeleteFilterProgress context) {
            super(context);
        }

        @Override
        protected void onAccess(@NonNull DeleteFilterProgress progress) {
            super.onAccess(progress);
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            Bundle args = getOwnerOrThrow().getArguments();
            getDataManagerOrThrow().deleteFilters(holder, this, args.getString("account_name"), args.getStringArray("filters"));
        }

        @NonNull
        @Override
        protected DataManager.DeleteFilterListener getCallHandler(@NonNull final DeleteFilterProgress progress) {
            return new DataManager.DeleteFilterListener() {
                @Override
                public void onError(String url) {
                    progress.onDeleteError(url);
                    progress.dismissAllowingStateLoss();
                }

                @Override
                public void onSuccess() {
                    progress.onDeleteSuccess();
                    progress.dismissAllowingStateLoss();
                }
            };
        }

        @Override
        public boolean onCancelled() {
            DeleteFilterProgress dialog = getOwner();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            return true;
        }

        @Override
        public void onAccessDenied() {
            // Denied access closes the dialog with no toast and no result code.
            getOwnerOrThrow().dismissAllowingStateLoss();
        }
    }

    @Override
    protected void executeCommand() {
        getAccessorComponent().dispatchEvent(new DeleteFilterEvent(this));
    }
}
