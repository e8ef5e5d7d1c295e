package ru.pelraro.registration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.registration.request.CheckEmailCmd;
import ru.pelraro.registration.request.GetAltEmailByNameCmd;

/**
 * The registration form: it gathers the account's data, checks it, shows the server's errors and
 * suggests free addresses. Subclasses give the form's fields and what the "next" button starts.
 */
public abstract class AbstractRegistrationFragment extends Hilt_AbstractRegistrationFragment implements ValueChecker.CheckResultListener {

    @Inject
    protected Analytics analytics;

    protected EditText loginView;
    protected EditText firstNameView;
    protected EditText lastNameView;
    @Nullable
    private TextView errorView;
    @Nullable
    private ListView suggestionsView;
    private final List<String> errors = new ArrayList<>();
    @Nullable
    private AccountData accountData;

    private int localErrorsCount;
    private int serverErrorsCount;
    private int nextButtonClicksCount;
    private boolean emailAlreadyExistsErrors;
    private boolean nameErrors;
    private boolean secondNameErrors;
    private boolean suggestedEmailClicked;
    private boolean suggestedEmailUsed;

    protected abstract String getDomain();

    @Nullable
    protected abstract AccountData.Sex getSex();

    protected abstract Calendar getBirthday();

    protected abstract String getPassword();

    /**
     * Starts the registration once the form's data passed the local checks.
     */
    protected abstract void processNextButtonClicked();

    protected int getLayoutId() {
        return R.layout.registration_form_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        loginView = root.findViewById(R.id.login);
        firstNameView = root.findViewById(R.id.first_name);
        lastNameView = root.findViewById(R.id.last_name);
        errorView = root.findViewById(R.id.error_container);
        suggestionsView = root.findViewById(R.id.email_suggestions);
        View next = root.findViewById(R.id.next_button);
        if (next != null) {
            next.setOnClickListener(v -> onNextButtonClicked());
        }
        if (suggestionsView != null) {
            suggestionsView.setOnItemClickListener((parent, view, position, id) ->
                    onEmailSuggestClicked((String) parent.getItemAtPosition(position)));
        }
        return root;
    }

    // ---------------------------------------------------------------- the account's data

    public String getLogin() {
        return loginView == null ? "" : loginView.getText().toString().trim();
    }

    protected EditText getLoginView() {
        return loginView;
    }

    protected EditText getFirstName() {
        return firstNameView;
    }

    protected EditText getSecondName() {
        return lastNameView;
    }

    protected String getFirstNameText() {
        return firstNameView == null ? "" : firstNameView.getText().toString().trim();
    }

    protected String getLastNameText() {
        return lastNameView == null ? "" : lastNameView.getText().toString().trim();
    }

    /**
     * One instance per form: it is refreshed from the fields on every call, and what was set on it
     * besides them (sign-up token, parent email, phone, ...) stays.
     */
    public AccountData getAccountData() {
        if (accountData == null) {
            accountData = new AccountData(getFirstNameText(), getLastNameText(), getBirthday(), getSex(), getLogin(),
                    getDomain(), getPassword());
        } else {
            accountData.setAccountData(getFirstNameText(), getLastNameText(), getBirthday(), getSex(), getLogin(),
                    getDomain(), getPassword());
        }
        return accountData;
    }

    /**
     * The local checks: a login and both names are required.
     */
    protected boolean isAccountDataValid() {
        boolean valid = true;
        if (TextUtils.isEmpty(getLogin())) {
            addError(getString(R.string.reg_error_required));
            valid = false;
        }
        nameErrors = TextUtils.isEmpty(getFirstNameText()) && firstNameView != null;
        secondNameErrors = TextUtils.isEmpty(getLastNameText()) && lastNameView != null;
        if (nameErrors || secondNameErrors) {
            addError(getString(R.string.reg_error_required));
            valid = false;
        }
        return valid;
    }

    protected void onNextButtonClicked() {
        nextButtonClicksCount++;
        hideErrorViews();
        hideErrorContainer();
        if (isAccountDataValid()) {
            processNextButtonClicked();
        } else {
            localErrorsCount++;
            showErrors();
        }
    }

    // ---------------------------------------------------------------- errors

    protected void hideErrorViews() {
    }

    protected void hideErrorContainer() {
        errors.clear();
        if (errorView != null) {
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
        }
    }

    protected void addError(String error) {
        if (!TextUtils.isEmpty(error)) {
            errors.add(error);
        }
    }

    protected void showErrors() {
        if (errorView != null && !errors.isEmpty()) {
            errorView.setText(TextUtils.join("\n", errors));
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValueValidationError(String error) {
        addError(error);
    }

    /**
     * Shows the server's errors: a password error goes to its field, an existing address offers
     * other addresses.
     */
    protected void showResErrors(List<ErrorValue> values) {
        hideErrorContainer();
        for (ErrorValue value : values) {
            processError(value);
        }
        showErrors();
    }

    protected void processError(ErrorValue value) {
        if ("password".equals(value.getKey())) {
            processPasswordError(value);
        } else if (value.getErr() == ErrorStatus.EXISTS) {
            setEmailExistsError(getString(R.string.reg_email_exists));
        } else {
            addError(getErrorMessage(getFieldTitle(value.getKey()), value));
        }
    }

    /**
     * The title (hint) of the form's field the server's key names, or null where the form shows none.
     */
    @Nullable
    private String getFieldTitle(@Nullable String key) {
        EditText field = "name.first".equals(key) ? firstNameView : "name.last".equals(key) ? lastNameView
                : key != null && key.contains("login") ? loginView : null;
        return field == null || field.getHint() == null ? null : field.getHint().toString();
    }

    protected void processPasswordError(ErrorValue error) {
        addError(getErrorMessage(getString(R.string.reg_password_title), error));
    }

    protected String getErrorMessage(@Nullable String fieldName, ErrorValue error) {
        return errorMessage(requireContext(), fieldName, error);
    }

    /**
     * The status's message, after the field's title where there is one (also the confirmation screen's errors).
     */
    static String errorMessage(Context context, @Nullable CharSequence fieldName, ErrorValue error) {
        String message = context.getString(error.getErr().getErrorMsg());
        return TextUtils.isEmpty(fieldName) ? message : context.getString(R.string.reg_error_field, fieldName, message);
    }

    protected void setEmailExistsError(String error) {
        emailAlreadyExistsErrors = true;
        addError(error);
        showErrors();
        getEmailSuggests();
    }

    protected void incServerErrorsCount() {
        serverErrorsCount++;
    }

    /**
     * Whether the form can show the error itself (a field error of its own).
     */
    public static boolean canProcessError(ErrorValue error) {
        return error != null && error.getErr() != ErrorStatus.SERVERERROR
                && error.getErr() != ErrorStatus.SERVER_UNAVAILABLE && error.getKey() != null
                && (error.getKey().startsWith("name.") || error.getKey().contains("login") || error.getKey().equals("password"));
    }

    // ---------------------------------------------------------------- address suggestions

    protected CheckEmailCmd<CheckEmailCmd.Params> getCheckEmailCmd() {
        MigrateToPostConfig config = AuthenticatorConfig.getInstance().getMigrateToPostConfig();
        return new CheckEmailCmd<>(getActivity(), new CheckEmailCmd.Params(requireContext(), getAccountData()),
                config.isMigrateToPostEnabled());
    }

    protected GetAltEmailByNameCmd<GetAltEmailByNameCmd.Params> getGetAltEmailByNameCmd() {
        MigrateToPostConfig config = AuthenticatorConfig.getInstance().getMigrateToPostConfig();
        return new GetAltEmailByNameCmd<>(getActivity(), new GetAltEmailByNameCmd.Params(getAccountData(), null, null),
                config.isMigrateToPostEnabled());
    }

    /**
     * Asks the server for free addresses like the one typed.
     */
    protected void getEmailSuggests() {
        final GetAltEmailByNameCmd<GetAltEmailByNameCmd.Params> cmd = getGetAltEmailByNameCmd();
        cmd.execute(ExecutorSelectors.getSelector()).observe(Schedulers.mainThread(),
                new CompleteObserver<CommandStatus<?>>() {
                    @Override
                    public void onComplete() {
                        Object status = cmd.getResult();
                        if (isAdded() && status instanceof CommandStatus.OK) {
                            Object data = ((CommandStatus.OK<?>) status).getData();
                            if (data instanceof GetAltEmailByNameCmd.Result) {
                                setEmailSuggestions(((GetAltEmailByNameCmd.Result) data).getAlternatives());
                            }
                        }
                    }
                });
    }

    protected void setEmailSuggestions(List<String> emails) {
        if (suggestionsView != null && getContext() != null) {
            suggestionsView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emails));
            suggestionsView.setVisibility(emails.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    protected void onEmailSuggestClicked(String email) {
        suggestedEmailClicked = true;
        suggestedEmailUsed = true;
        if (loginView != null) {
            loginView.setText(email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
        }
    }

    // ---------------------------------------------------------------- progress and confirmation

    protected void startProgress() {
    }

    protected void stopProgress() {
    }

    protected Fragment getProgressTarget() {
        return this;
    }

    protected String getAgreementUrl() {
        return getString(R.string.user_agreement_url);
    }

    protected void putExtrasInConfirmationIntent(Intent intent) {
        intent.putExtra("account_data", getAccountData());
    }

    protected int getLocalErrorsCount() {
        return localErrorsCount;
    }

    protected int getServerErrorsCount() {
        return serverErrorsCount;
    }

    protected int getNextButtonClicksCount() {
        return nextButtonClicksCount;
    }

    protected boolean hasEmailAlreadyExistsErrors() {
        return emailAlreadyExistsErrors;
    }

    protected boolean hasNameErrors() {
        return nameErrors;
    }

    protected boolean hasSecondNameErrors() {
        return secondNameErrors;
    }

    protected boolean isSuggestedEmailClicked() {
        return suggestedEmailClicked;
    }

    protected boolean isSuggestedEmailUsed() {
        return suggestedEmailUsed;
    }
}
