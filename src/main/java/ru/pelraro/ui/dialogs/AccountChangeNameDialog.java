/*
 * Text-input dialog for editing an account's display name. newInstance stores the login, the
 * previous name and a serializable validator in the arguments, and createContentView fills the
 * field with the previous name. On the positive button the trimmed text is validated. An error
 * appears as a snackbar through the target fragment; a valid name goes to the target's
 * onActivityResult together with every original argument. The target fragment must implement
 * SnackbarUpdater for the error path to work.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.vk.qr.R;

import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.ContextResourceProvider;

public class AccountChangeNameDialog extends TextInputDialog {

    private EditText nameField;

    protected static Bundle createNameArguments(int titleId, String login,  String previousName, UserDataValidator validator) {
        Bundle arguments = TextInputDialog.createArguments(titleId, 0);
        arguments.putSerializable("arg_login", login);
        arguments.putString("arg_prev_name", previousName);
        arguments.putSerializable("arg_validator", validator);
        return arguments;
    }

    public static AccountChangeNameDialog newInstance(int titleId, String login, String previousName, UserDataValidator validator) {
        // A null name is rejected here because createContentView calls length() on it.
        if (previousName == null) {
            throw new IllegalArgumentException("name == null");
        }
        AccountChangeNameDialog dialog = new AccountChangeNameDialog();
        dialog.setArguments(createNameArguments(titleId, login, previousName, validator));
        return dialog;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View v = super.createContentView(inflater);
        String prevName = getArguments().getString("arg_prev_name");
        nameField = (EditText) v.findViewById(R.id.text);
        nameField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameField.setText(prevName);
        // Places the cursor after the previous text; for example, "Anna" gives selection index 4.
        nameField.setSelection(prevName.length());
        nameField.setOnFocusChangeListener(this);
        // Limits input to 30 characters. setFilters replaces any filters already on the field.
        nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        return v;
    }

    @Override
    protected void onPositiveClick() {
        Fragment targetFragment = getTargetFragment();
        // Without a target fragment the click does nothing, and the dialog shows no error.
        if (targetFragment != null) {
            // Leading and trailing spaces are removed, so "  Anna " is validated and returned as
            // "Anna".
            String name = nameField.getText().toString().trim();
            UserDataValidator validator = ((UserDataValidator) getArguments().getSerializable("arg_validator"));
            UserDataValidator.Result result = validator.getValidationResult(name);
            if (result.isError()) {
                AbstractErrorReporter reporter = AbstractErrorReporter.getInstance(getContext());
                // The target is cast to SnackbarUpdater, and a target without that interface makes
                // this cast throw.
                reporter.createBuilder().withUpdater((SnackbarUpdater) targetFragment)
                        .withMessage(result.getErrorMessage(ContextResourceProvider.create(getActivity())))
                        .show();
            } else {
                Intent intent = new Intent();
                // The result carries arg_login, arg_prev_name and arg_validator as well as the new
                // arg_name.
                intent.putExtras(getArguments());
                intent.putExtra("arg_name", name);
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this dialog as the focus listener, since createContentView registered it.
        nameField.setOnFocusChangeListener(null);
    }
}
