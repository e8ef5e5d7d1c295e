/*
 * Asks the user to confirm deleting one or more filters of an account. The account and filter
 * names sit in the arguments and are copied into fields in onAttach. On confirmation, sendOkResult
 * opens a DeleteFilterProgress for the same values and passes on this dialog's target fragment and
 * request code, so the deletion result reaches the original caller.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import com.fly.app.mail.R;

import ru.pelraro.ui.RequestCode;

public class DeleteFilterDialog extends AlertResultReceiverDialog {

    private String accountName;
    private String[] filters;

    public static DeleteFilterDialog newInstance(String accountName, String... filters) {
        DeleteFilterDialog dialog = new DeleteFilterDialog();
        dialog.setArguments(createArguments(accountName, filters));
        return dialog;
    }

    protected static Bundle createArguments(String account, String... filters) {
        Bundle bundle = createTitleMessageArguments(R.string.delete_filter, R.string.delete_filter_confirmation);
        bundle.putStringArray("filters", filters);
        bundle.putString("account_name", account);
        return bundle;
    }

    @Override
    protected void sendOkResult() {
        ResultReceiverDialog dialog = DeleteFilterProgress.newInstance(accountName, filters);
        // RequestCode.from turns the integer target request code back into a RequestCode for
        // setTargetFragmentWithCode.
        dialog.setTargetFragmentWithCode(getTargetFragment(), RequestCode.from(getTargetRequestCode()));
        getFragmentManager().beginTransaction()
                .add(dialog, "delete_filter_dialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fields are filled only here, so sendOkResult relies on the dialog having been
        // attached first.
        accountName = getArguments().getString("account_name");
        filters = getArguments().getStringArray("filters");
    }
}
