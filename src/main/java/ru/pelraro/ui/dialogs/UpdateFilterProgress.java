/*
 * Shows a progress dialog while an edited mail filter is saved, then reports how it went.
 * newInstance writes the account name, filter parameters and filter id into the fragment
 * arguments. executeCommand dispatches an UpdateFilterEvent, whose access reads those arguments
 * back and calls DataManager.updateFilter. The listener from getCallHandler closes the dialog on
 * either outcome and shows any names of filters that already exist. It then either sends an OK
 * result with the filter id, or shows a failure toast and logs the error to analytics.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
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

public class UpdateFilterProgress extends BaseCommandCompleteDialog {

    /**
     * The keys written here must match the ones read in UpdateFilterEvent.access. The 0 and the
     * saving-progress string are handed to the base dialog's createArguments.
     */
    public static BaseCommandCompleteDialog newInstance(final String accountName, final FilterParameters filterParameters, final String id) {
        UpdateFilterProgress fragment = new UpdateFilterProgress();
        Bundle arguments = createArguments(0, R.string.filter_saving_progress);
        arguments.putSerializable("filter_parameters", filterParameters);
        arguments.putString("account_name", accountName);
        arguments.putString("filter_id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A null or empty list shows nothing. The plural form is picked by the number of names, and
     * the joined names fill the format string, so one duplicate and three duplicates get different
     * wording.
     */
    private void showFilterExistsError(List<String> errors) {
        if (errors != null && errors.size() > 0) {
            String errorM = getResources().getQuantityString(R.plurals.filterAlreadyExist, errors.size());
            Toast.makeText(getActivity(), String.format(errorM, StringUtils.join(errors)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The error text from the data layer is never shown to the user; it is only passed to the
     * analytics event.
     */
    private void showFilterChangeError(String couldnt) {
        Toast.makeText(getActivity(), R.string.unable_to_change_filter, Toast.LENGTH_LONG).show();
        MailAppDependencies.analytics(getActivity()).settingsFiltersError(couldnt);
    }

    /**
     * The id goes under "updated_filter_id" so the caller that receives the result can tell which
     * filter changed.
     */
    private void onFilterChanged(String filterId) {
        Toast.makeText(getActivity(), R.string.filter_has_been_changed, Toast.LENGTH_LONG).show();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("updated_filter_id", filterId);
        sendResult(Activity.RESULT_OK, resultIntent);
    }

    @Override
    protected void executeCommand() {
        getAccessorComponent().dispatchEvent(new UpdateFilterEvent(this));
    }

    private static class UpdateFilterEvent extends FilterDialogFragmentAccessEvent<UpdateFilterProgress, DataManager.UpdateFilterListener> {

        private static final long serialVersionUID = 3356667228099994405L;

        protected UpdateFilterEvent(final UpdateFilterProgress context) {
            super(context);
        }

        @Override
        public void access(final AccessCallBackHolder aHolder) throws AccessibilityException {
            // The arguments are read from the owning fragment when access runs, rather than being
            // stored in the event.
            final Bundle args = getOwnerOrThrow().getArguments();
            FilterParameters filterParameters = (FilterParameters) args.getSerializable("filter_parameters");
            String accountName = args.getString("account_name");
            String filterId = args.getString("filter_id");
            getDataManagerOrThrow().updateFilter(accountName, aHolder, filterParameters, filterId, this);
        }

        @Override
        protected @NonNull DataManager.UpdateFilterListener getCallHandler(final @NonNull UpdateFilterProgress fragment) {
            return new DataManager.UpdateFilterListener() {
                // Dismissing with state loss allowed lets the callback close the dialog even after
                // the fragment's state has been saved. The duplicate-name toast is shown on both
                // the success and the failure path.
                private void dismissAndShowErrors(List<String> errors) {
                    fragment.dismissAllowingStateLoss();
                    fragment.showFilterExistsError(errors);
                }

                @Override
                public void onFilterUpdated(List<String> errors, String addedId) {
                    dismissAndShowErrors(errors);
                    fragment.onFilterChanged(addedId);
                }

                @Override
                public void onFilterUpdateFailed(List<String> errors, String error) {
                    dismissAndShowErrors(errors);
                    fragment.showFilterChangeError(error);
                }
            };
        }
    }

}
