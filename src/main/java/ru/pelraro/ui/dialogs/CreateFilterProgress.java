/*
 * Shows a progress dialog while a mail filter is created for one account, then reports the outcome
 * with a toast. newInstance stores the filter parameters and account name in the arguments, and
 * executeCommand dispatches a CreateFilterEvent. That event's access method reads the arguments
 * back and hands them to the data manager's createFilter. The data manager answers through the
 * listener from getCallHandler, whose four callbacks each run one result method on the dialog and
 * then dismiss it. Only the success path sends RESULT_OK to the target; the failure paths log the
 * request URL to analytics instead.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.utils.streams.StringUtils;

public class CreateFilterProgress extends BaseCommandCompleteDialog {
    public static CreateFilterProgress newInstance(FilterParameters filterParameters, String accountName) {
        CreateFilterProgress dialog = new CreateFilterProgress();
        // The title is 0 and the message is the progress string. The keys added below must match
        // the ones read back in CreateFilterEvent.access.
        Bundle args = BaseCommandCompleteDialog.createArguments(0, R.string.filter_creating_progress);
        args.putSerializable("filter_parameters", filterParameters);
        args.putString("account_name", accountName);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * A null list and an empty list both count as full success. For a non-empty list, the plural
     * string is chosen by its size and filled with the joined entries; for example, two skipped
     * entries pick the plural form for two. In every case the target gets RESULT_OK.
     */
    private void handleCreateResult(List<String> skipped) {
        if (skipped != null && skipped.size() > 0) {
            String skippedFormat = getResources().getQuantityString(R.plurals.filterAlreadyExist, skipped.size());
            Toast.makeText(getActivity(), String.format(skippedFormat, StringUtils.join(skipped)), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), R.string.filter_has_been_added, Toast.LENGTH_LONG).show();
        }
        sendResultCode(Activity.RESULT_OK);
    }

    /**
     * This and the two methods below report failure only through a toast and analytics; they send
     * no result code to the target.
     */
    private void onCreateError(String requestUrl) {
        Toast.makeText(getActivity(), R.string.unable_to_create_filter, Toast.LENGTH_LONG).show();
        MailAppDependencies.analytics(getActivity()).settingsFiltersError(requestUrl);
    }

    private void onFilterExists(String requestUrl) {
        Toast.makeText(getActivity(), R.string.filter_with_same_parameters_already_exists, Toast.LENGTH_LONG).show();
        MailAppDependencies.analytics(getActivity()).settingsFiltersError(requestUrl);
    }

    private void onOverLimit(String requestUrl) {
        Toast.makeText(getActivity(), R.string.filter_over_limit_error, Toast.LENGTH_LONG).show();
        MailAppDependencies.analytics(getActivity()).settingsFiltersError(requestUrl);
    }

    private static class CreateFilterEvent extends FilterDialogFragmentAccessEvent<CreateFilterProgress, DataManager.CreateFilterListener> {

        private static final long serialVersionUID = 922771239715859105L;

        protected CreateFilterEvent(CreateFilterProgress context) {
            super(context);
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            CreateFilterProgress context = getOwnerOrThrow();
            Bundle args = context.getArguments();
            FilterParameters filterParameters = (FilterParameters) args.getSerializable("filter_parameters");
            String accountName = context.getArguments().getString("account_name");
            // The event itself is passed as the last argument, next to the holder that this method
            // received.
            getDataManagerOrThrow().createFilter(accountName, holder, filterParameters, this);
        }

        @NonNull
        @Override
        protected DataManager.CreateFilterListener getCallHandler(@NonNull final CreateFilterProgress progress) {
            // Each callback first runs the matching result method on progress and then dismisses
            // it with dismissAllowingStateLoss, which does not fail if the fragment state has
            // already been saved.
            return new DataManager.CreateFilterListener() {
                @Override
                public void onFilterCreatedWithIds(List<String> skipped) {
                    progress.handleCreateResult(skipped);
                    dismissDialog();
                }

                @Override
                public void onFilterIdReceived(String url) {
                    // As named, onFilterIdReceived leads to the duplicate-filter message and
                    // onFilterNameReceived below leads to the over-limit message. Neither one
                    // sends a result code.
                    progress.onFilterExists(url);
                    dismissDialog();
                }

                @Override
                public void onFilterNameReceived(String url) {
                    progress.onOverLimit(url);
                    dismissDialog();
                }

                @Override
                public void onError(String url) {
                    progress.onCreateError(url);
                    dismissDialog();
                }

                private void dismissDialog() {
                    progress.dismissAllowingStateLoss();
                }
            };
        }
    }

    @Override
    protected void executeCommand() {
        // The event keeps a reference to this dialog, so its callbacks can call the dialog's
        // private result methods.
        getAccessorComponent().dispatchEvent(new CreateFilterEvent(this));
    }
}
