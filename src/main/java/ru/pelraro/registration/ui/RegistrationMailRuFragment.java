/*
 * Runs the registration form screen on top of AbstractRegistrationFragment. onCreateView wires the
 * domain spinner, birthday editor, password field and gender radio group to listeners that clear
 * errors, fill in gender and record analytics. isAccountDataValid adds password and gender checks
 * to the base checks. processNextButtonClicked runs CheckEmailCmd off the main thread and, back on
 * the main thread, either shows an "email exists" error or launches the confirmation activity with
 * request code 211. onActivityResult reads that activity's outcome, may finish the host activity,
 * and keeps the confirmation action for the next launch; the host activity must implement
 * RegistrationSetup.
 */
package ru.pelraro.registration.ui;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.AnalyticUtilKt;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelectors;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.HostProviderWrapperImpl;
import ru.pelraro.registration.request.CheckEmailCmd;
import ru.pelraro.registration.request.GetAltEmailByNameCmd;
import ru.pelraro.registration.validator.GenderValidator;
import ru.pelraro.registration.validator.PasswordValidator;
import ru.pelraro.uikit.dialog.AlertController;
import ru.pelraro.uikit.dialog.AutoAlertDialogCreator;
import ru.pelraro.uikit.dialog.DatePickerDialog;
import ru.pelraro.uikit.view.FontEditText;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ContextResourceProvider;
import ru.pelraro.utils.GooglePlayServicesUtil;
import ru.pelraro.widget.DateEditor;
import ru.pelraro.widget.RegCheckRadioGroup;
import ru.pelraro.widget.RegViewInterface;

@LogConfig(logLevel = Level.V, logTag = "RegistrationMailRuFragment")
@AndroidEntryPoint
public class RegistrationMailRuFragment extends AbstractRegistrationFragment {
    /**
     * May be null when the layout has no R.id.birthday view, in which case onCreateView skips its
     * setup.
     */
    protected DateEditor mBirthDay;
    protected Spinner mDomains;
    protected DomainsAdapter mDomainAdapter;
    private RegCheckRadioGroup mGender;
    private RegViewInterface mViewGender;
    private RegViewInterface mViewPassword;
    /**
     * Sent as the "confirmation_action" extra; reset to "confirmation_code_action" each time the
     * view is created, and replaced by the value a cancelled confirmation activity returns.
     */
    private String mCurAction;
    private EditText mPassword;

    @Inject
    Analytics analytics;
    /**
     * Starts at the creation time and is moved one year back in onCreate; it is both the default
     * birthday and the upper bound enforced by the picker and by mDialogListener.
     */
    private final GregorianCalendar mMaxDate = new GregorianCalendar();
    /**
     * Set when the gender check fails and not cleared afterwards; only read for the sign-up
     * analytics event.
     */
    private boolean mHasGenderErrors = false;
    /**
     * True once a picked date has been accepted; reported to analytics.
     */
    private boolean mBirthDayWasChosen = false;
    /**
     * Set from the confirmation activity's result: true for RESULT_OK or result code 2.
     */
    protected boolean mRegistrationFinished = false;
    /**
     * Extra keys that startConfirmationActivity puts into the confirmation intent.
     */
    public static final String IS_INTERNET_RU_DOMAIN = "isInternetRu";
    public static final String IS_INTERNET_RU_FROM_DEEPLINK = "isInternetRuFromDeeplink";

    /**
     * Opens the picker at the date the editor currently shows.
     */
    private final View.OnClickListener mOnBirthdayClick = v -> {
        Calendar calendar = mBirthDay.getDate();
        showDatePickerDialog(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    };

    /**
     * Accepts a date only if it is strictly before mMaxDate. The new calendar is at midnight while
     * mMaxDate keeps its time of day, so picking exactly the date one year ago is accepted;
     * picking today shows the toast and leaves the editor unchanged.
     */
    DatePickerDialog.OnDateSetListener mDialogListener = (view, year, monthOfYear, dayOfMonth) -> {
        GregorianCalendar birthDay = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        if (birthDay.before(mMaxDate)) {
            mBirthDay.setDate(birthDay);
            mBirthDayWasChosen = true;
        } else {
            Toast.makeText(getActivity(), R.string.reg_wrong_birthday, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * A null transformation shows the password as plain text. The cursor position is read before
     * the swap and set again after it, so the caret stays where the user left it; the font is
     * reapplied after the change.
     */
    private final CompoundButton.OnCheckedChangeListener showPasswordListener = (buttonView, isChecked) -> {
        FontEditText editText = (FontEditText) getView().findViewById(R.id.password);
        int selection = editText.getSelectionStart();
        editText.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
        editText.setSelection(selection);
        editText.reapplyFont();
        analytics.registrationViewPassword(isChecked, AnalyticUtilKt.getAccountKind(getAccountData()));
    };

    /**
     * Only gaining focus matters: it requests email suggestions and clears both the error
     * container and the password error.
     */
    private final View.OnFocusChangeListener mPasswordFocusListener = (v, hasFocus) -> {
        if (hasFocus) {
            getEmailSuggests();
            hideErrorContainer();
            mViewPassword.setErrorVisible(false);
        }
    };

    private final RadioGroup.OnCheckedChangeListener mGenderChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            mViewGender.setErrorVisible(false);
            hideErrorContainer();
        }
    };

    /**
     * On Enter key-down, focus moves to the view named by nextFocusDown, posted so it happens
     * after the current key event. The key is consumed even when no such view exists; key-up and
     * other keys pass through.
     */
    View.OnKeyListener mOnNextKeyListener = (v, keyCode, event) -> {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

            int nextId = v.getNextFocusDownId();
            if (nextId != View.NO_ID) {
                final View viewById = getView().findViewById(nextId);
                if (viewById != null) {
                    viewById.post(() -> viewById.requestFocus());
                }
            }
            return true;
        }
        return false;
    };

    /**
     * IME_ACTION_UNSPECIFIED (0), Done and Next all submit the form through onNextButtonClicked.
     */
    protected final TextView.OnEditorActionListener mOnEditorActionListener = (v, actionId, event) -> {
        if (actionId == 0 || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            onNextButtonClicked();
            return true;
        }
        return false;
    };

    /**
     * Any edit of the password hides the error container.
     */
    private final TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hideErrorContainer();
        }
    };

    /**
     * Each edit of the first name reruns setSexByName on the whole text.
     */
    private final TextWatcher mNameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setSexByName(s.toString());
        }
    };

    /**
     * Case-insensitive exact match using toLowerCase with the default locale; returns false for an
     * empty array.
     */
    private boolean containsName(final String[] names, final String name) {
        final String nameInLowerCase = name.toLowerCase();
        for (final String nameFromList : names) {
            if (nameFromList.toLowerCase().equals(nameInLowerCase)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the spinner entries from R.array.reg_domains. The last entry is kept only if
     * registration is enabled, the R.string.internet_ru_domain domain was preselected, or Google
     * Play services are missing while the security flag is on. For example, with services
     * available, registration disabled and nothing preselected, it is dropped. setEmailSuggestions
     * calls this too, so the alert below can appear again.
     */
    private String[] getDomainList() {
        String[] domains = getResources().getStringArray(R.array.reg_domains);
        final RegistrationSetup activity = (RegistrationSetup) getActivity();
        final String preselectedDomain = activity.getPreselectedDomain();
        final boolean gmsAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable2(getContext());
        final boolean isInternetRuSecurityEnabled = activity.isInternetRuSecurityEnabled();
        final boolean isInternetRuRegistrationEnabled = activity.isInternetRuRegistrationEnabled();

        final String internetDomainName = getResources().getString(R.string.internet_ru_domain);
        boolean showInternetDomain = preselectedDomain != null && preselectedDomain.equals(internetDomainName);

        // The last domain of the list is offered only when it is enabled or preselected
        if ((gmsAvailable || !isInternetRuSecurityEnabled) && !isInternetRuRegistrationEnabled && !showInternetDomain) {
            domains = Arrays.copyOf(domains, domains.length - 1);
        }

        // In this case the entry is kept, and the user is warned that Google Play services are
        // missing.
        if (!gmsAvailable && showInternetDomain && isInternetRuSecurityEnabled) {
            showAlertGmsNotFound();
        }

        // Arrays.copyOf grows the array by one null slot, which the next line fills.
        if (!HostProviderWrapperImpl.dynamicHostsEnabled) {
            domains = Arrays.copyOf(domains, domains.length + 1);
            domains[domains.length - 1] = "@" + getResources().getString(R.string.additional_domain);
        }

        return domains;
    }

    /**
     * Needs at least two characters. Male names are checked first, so a name in both lists selects
     * man; a name in neither list leaves the current choice untouched.
     */
    private void setSexByName(String name) {
        if(name.length() >= 2) {
            final String[] maleNames = getResources().getStringArray(R.array.male_names);
            final String[] femaleNames = getResources().getStringArray(R.array.female_names);
            if (containsName(maleNames, name)) {
                final RadioButton manSexButton = (RadioButton) mGender.findViewById(R.id.sex_man);
                manSexButton.setChecked(true);
            } else if (containsName(femaleNames, name)) {
                final RadioButton womanSexButton = (RadioButton) mGender.findViewById(R.id.sex_woman);
                womanSexButton.setChecked(true);
            }
        }
    }

    private void showAlertGmsNotFound() {
        AlertController.AlertParams params = new AlertController.AlertParams(getContext());
        params.title = getString(R.string.gms_not_found_title);
        params.message = getString(R.string.gms_not_found_message);
        new AutoAlertDialogCreator().create(R.style.AlertDialogTheme, params).show();
    }

    /**
     * Locks the spinner and applies a PorterDuff CLEAR filter to its background.
     */
    protected void disableDomain() {
        mDomains.setEnabled(false);
        mDomains.getBackground().setColorFilter(0, PorterDuff.Mode.CLEAR);
    }

    @Override
    protected String getDomain() {
        // Strips the first character, so an entry "@abc" yields "abc".
        String item = mDomainAdapter.getItem(mDomains.getSelectedItemPosition());
        return item.substring(1, item.length());
    }

    @Override
    protected AccountData.Sex getSex() {
        // Returns null when neither radio button is checked.
        if (mGender.getCheckedRadioButtonId() == R.id.sex_man) {
            return AccountData.Sex.MAN;
        } else if (mGender.getCheckedRadioButtonId() == R.id.sex_woman) {
            return AccountData.Sex.WOMAN;
        }
        return null;
    }

    @Override
    protected void hideErrorViews() {
        super.hideErrorViews();
        mViewPassword.setErrorVisible(false);
        mViewGender.setErrorVisible(false);
    }

    @Override
    protected boolean isAccountDataValid() {
        // Both checks below run even after the base check fails, so every invalid field shows its
        // error at once.
        boolean result = super.isAccountDataValid();

        if (mGender.checkValue()) {
            mViewGender.setErrorVisible(false);
        } else {
            mViewGender.setErrorVisible(true);
            result = false;
            mHasGenderErrors = true;
        }

        if (((Checkable) mPassword).checkValue()){
            mViewPassword.setErrorVisible(false);
        } else {
            passwordValidatorFailed();
            result = false;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 211) {
            // RESULT_OK and code 2 both count as finished. Code 2 is also passed up to the host
            // activity, which is then closed.
            mRegistrationFinished = (resultCode == Activity.RESULT_OK) || (resultCode == 2);
            if (resultCode == 2) {
                getActivity().setResult(resultCode);
                getActivity().finish();
            }
        }
        // The base class sees the result only after the finish flag is set.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled confirmation can hand back the action to use the next time it is started.
        if (requestCode == 211 && resultCode == Activity.RESULT_CANCELED && data != null) {
            mCurAction = data.getStringExtra("confirmation_action");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves mMaxDate from the creation time to one year earlier, once per fragment instance.
        mMaxDate.roll(Calendar.YEAR, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Default action for the first confirmation launch from this view.
        mCurAction = "confirmation_code_action";
        mDomains = root.findViewById(R.id.domains);
        final EditText loginEditText = (EditText) root.findViewById(R.id.login);

        // The list is built before the adapter. The selection listener keeps the adapter's
        // selected position in step with the spinner.
        final String[] domains = getDomainList();
        final String preselectedDomain = ((RegistrationSetup) getActivity()).getPreselectedDomain();
        final String preselectedLogin = ((RegistrationSetup) getActivity()).getPreselectedLogin();

        RegistrationAccessibilityDelegate registrationAccessibilityDelegate = new RegistrationAccessibilityDelegate();
        mDomainAdapter = new DomainsAdapter(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1, domains);
        mDomains.setAdapter(mDomainAdapter);
        mDomains.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDomainAdapter.setSelectedItemPosition(position);
                registrationAccessibilityDelegate.onDomainSelected(mDomains);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Applied after the adapter is set so setDomain can find the "@"-prefixed entry; a domain
        // not in the list leaves the selection unchanged.
        if (!TextUtils.isEmpty(preselectedDomain)) {
            setDomain("@" + preselectedDomain);
        }

        if (!TextUtils.isEmpty(preselectedLogin)) {
            loginEditText.setText(preselectedLogin);
        }

        registrationAccessibilityDelegate.setupDomains(mDomains);

        mBirthDay = (DateEditor) root.findViewById(R.id.birthday);
        if (mBirthDay != null) {
            mBirthDay.setOnClickListener(mOnBirthdayClick);
            // Shows mMaxDate until the user picks a date.
            mBirthDay.setDate(mMaxDate);
            registrationAccessibilityDelegate.setupBirthday(mBirthDay);
        }

        final CheckBox showPassword = (CheckBox) root.findViewById(R.id.show_password);
        if (showPassword != null) {
            showPassword.setOnCheckedChangeListener(showPasswordListener);
        }

        mViewPassword = (RegViewInterface) root.findViewById(R.id.password_view);
        mPassword = (EditText) root.findViewById(R.id.password);
        mPassword.setOnFocusChangeListener(mPasswordFocusListener);
        mPassword.addTextChangedListener(mPasswordWatcher);
        mPassword.setOnEditorActionListener(mOnEditorActionListener);
        registrationAccessibilityDelegate.setupPasswordField(mPassword, showPassword);
        // The validator is given the login read at view creation.
        PasswordValidator validator = new PasswordValidator(ContextResourceProvider.create(getActivity()));
        validator.setLogin(getLogin());
        ((Checkable) mPassword).setValueChecker(new ValueChecker<>(validator, this));
        loginEditText.setOnKeyListener(mOnNextKeyListener);

        ((EditText) root.findViewById(R.id.first_name)).addTextChangedListener(mNameWatcher);

        mViewGender = (RegViewInterface) root.findViewById(R.id.gender_view);
        mGender = (RegCheckRadioGroup) root.findViewById(R.id.gender);
        mGender.setValueChecker(new ValueChecker<>(new GenderValidator(), this));
        mGender.setOnCheckedChangeListener(mGenderChangeListener);
        registrationAccessibilityDelegate.setupGenderRadioGroup(mGender);

        // Custom drawables replace the default radio marks.
        RadioButton manSexButton = (RadioButton) root.findViewById(R.id.sex_man);
        manSexButton.setButtonDrawable(getContext().getDrawable(R.drawable.radio_man));
        RadioButton femaleSexButton = (RadioButton) root.findViewById(R.id.sex_woman);
        femaleSexButton.setButtonDrawable(getContext().getDrawable(R.drawable.radio_woman));

        return root;
    }

    @Override
    protected void onEmailSuggestClicked(String email) {
        super.onEmailSuggestClicked(email);
        // split("@")[1] takes the text after the first "@" of the suggestion, and the matching
        // spinner entry is selected; focus then moves to the password.
        setDomain("@" + email.split("@")[1]);
        if (mPassword != null) {
            mPassword.requestFocus();
        }
    }

    @Override
    protected void processNextButtonClicked() {
        // Progress is shown before the asynchronous email check; the completion callback in
        // startCreatingAccount stops it.
        startProgress();
        startCreatingAccount();
        analytics.registrationLocalChecksPassed(AnalyticUtilKt.getAccountKind(getAccountData()));
    }

    @Override
    protected void processPasswordError(ErrorValue error) {
        addError(getErrorMessage(mViewPassword.getText3(), error));
        mViewPassword.setErrorVisible(true);
        analytics.registrationError("password_remote_validator_failed", "Registration",
                AnalyticUtilKt.getAccountKind(getAccountData()));
    }

    /**
     * A failed local check only marks the password view and logs the event; no message is added
     * here.
     */
    private void passwordValidatorFailed() {
        mViewPassword.setErrorVisible(true);
        analytics.registrationError("password_local_validator_failed", "Registration",
                AnalyticUtilKt.getAccountKind(getAccountData()));
    }

    /**
     * Copies only year, month and day into a calendar made at the current time, so the time fields
     * keep the current clock values.
     */
    protected void setBirthday(Calendar value) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, value.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, value.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, value.get(Calendar.DAY_OF_MONTH));
        mBirthDay.setDate(calendar);
    }

    /**
     * Linear search by exact string; does nothing when no entry matches.
     */
    protected void setDomain(@NonNull String domain) {
        for (int i = 0; i < mDomainAdapter.getCount(); i++) {
            if (domain.equals(mDomainAdapter.getItem(i))) {
                mDomains.setSelection(i);
                break;
            }
        }
    }

    @Override
    protected void setEmailSuggestions(List<String> emails) {
        final List<String> allowedEmails = new ArrayList<>();
        final String[] domains = getDomainList();

        for (final String email : emails) {
            for (final String domain : domains) {
                if(email.contains(domain)) {
                    allowedEmails.add(email);
                    break;
                }
            }
        }

        super.setEmailSuggestions(allowedEmails);
    }

    /**
     * Null or any other value leaves the radio group unchanged.
     */
    protected void setSex(AccountData.Sex sex) {
        if (sex == AccountData.Sex.MAN) {
            ((RadioButton) mGender.findViewById(R.id.sex_man)).setChecked(true);
        } else if (sex == AccountData.Sex.WOMAN) {
            ((RadioButton) mGender.findViewById(R.id.sex_woman)).setChecked(true);
        }
    }

    /**
     * The picker is capped at mMaxDate, and the dialog itself handles clicks on both buttons.
     */
    protected void showDatePickerDialog(int yearOfBirth, int monthOfBirth, int dayOfBirth) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), mDialogListener, yearOfBirth, monthOfBirth,
                dayOfBirth);
        dialog.getDatePicker().setMaxDate(mMaxDate.getTimeInMillis());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel), dialog);
        dialog.show();
    }

    /**
     * Both flags compare against R.string.internet_ru_domain without "@": getDomain strips it, and
     * the preselected domain is stored without it.
     */
    protected void startConfirmationActivity() {
        final String internetDomainName = getResources().getString(R.string.internet_ru_domain);
        final String preselectedDomain = ((RegistrationSetup) getActivity()).getPreselectedDomain();
        final boolean isInternetRuDomain = getDomain().equals(internetDomainName);
        final boolean isInternetRuDomainFromDeeplink = preselectedDomain != null && preselectedDomain.equals(internetDomainName);
        Intent intent = new Intent(getString(R.string.action_confirmation))
                .setPackage(getActivity().getPackageName())
                .putExtra("confirmation_action", mCurAction)
                .putExtra(IS_INTERNET_RU_DOMAIN, isInternetRuDomain)
                .putExtra(IS_INTERNET_RU_FROM_DEEPLINK, isInternetRuDomainFromDeeplink);
        // Forwards the AccountManager authenticator response and the "proxy_auth_restore_params"
        // bundle from the host activity's launch intent.
        final Intent baseIntent = getActivity().getIntent();
        AuthUtil.copyParcelableToIntent(intent, baseIntent.getExtras(), AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        AuthUtil.copyBundleExtra(intent, baseIntent.getExtras(), "proxy_auth_restore_params");
        putExtrasInConfirmationIntent(intent);
        // The result comes back in onActivityResult under request code 211. The sign-up analytics
        // event is sent right after the launch.
        startActivityForResult(intent, 211);
        analytics.registrationSignUp(
                getLocalErrorsCount(), getServerErrorsCount(),
                getNextButtonClicksCount(), hasEmailAlreadyExistsErrors(), hasNameErrors(), hasSecondNameErrors(),
                hasGenderErrors(), isSuggestedEmailClicked(), isSuggestedEmailUsed(),
                isBirthDayChosen(), AnalyticUtilKt.getAccountKind(getAccountData()));
    }

    protected void startCreatingAccount() {
        // The migrate-to-post config flag decides what the command is told about filtering autoreg
        // domains.
        CheckEmailCmd.Params params = new CheckEmailCmd.Params(getContext(), getAccountData());
        boolean isShouldFilterAutoregDomains = AuthenticatorConfig.getInstance().getMigrateToPostConfig().forRegCheck();
        CheckEmailCmd cmd = new CheckEmailCmd(getActivity(), params, isShouldFilterAutoregDomains);
        cmd.execute(ExecutorSelectors.defaultSelector())

                .observe(Schedulers.mainThread(), new CompleteObserver<CommandStatus<?>>() {
                    @Override
                    public void onComplete() {
                        // The callback can arrive after the fragment is detached; in that case it
                        // does nothing, and progress is not stopped.
                        if (!isAdded()) {
                            return;
                        }
                        stopProgress();
                        CommandStatus status = (CommandStatus) cmd.getResult();
                        // Only an OK status whose data reports an existing email blocks the flow.
                        // Any other status, including failures, goes on to confirmation.
                        if (status instanceof CommandStatus.OK && ((GetAltEmailByNameCmd.Result) ((CommandStatus.OK) status).getData()).isEmailExist()) {
                            setEmailExistsError(getString(R.string.reg_email_exists));
                        } else {
                            startConfirmationActivity();
                        }
                    }
                });
    }

    /**
     * Contract for the host activity. getDomainList, onCreateView and startConfirmationActivity
     * cast getActivity() to it, so a host that does not implement it throws ClassCastException.
     */
    public interface RegistrationSetup {
        @Nullable
        String getPreselectedDomain();
        String getPreselectedLogin();
        boolean isInternetRuSecurityEnabled();
        boolean isInternetRuRegistrationEnabled();
        boolean shouldUseTabs();
    }

    private boolean hasGenderErrors() {
        return mHasGenderErrors;
    }

    private boolean isBirthDayChosen() {
        return mBirthDayWasChosen;
    }

    /**
     * Resets the editor to the default date, not to an empty value.
     */
    protected void clearBirthday() {
        mBirthDay.setDate(mMaxDate);
    }

    protected void clearGender() {
        mGender.clearCheck();
    }

    @Override
    protected Calendar getBirthday() {
        return mBirthDay.getDate();
    }

    @Override
    protected String getPassword() {
        return mPassword.getText().toString();
    }

    @Override
    protected void hideErrorContainer() {
        super.hideErrorContainer();
    }

    /**
     * Validation messages go into the shared error container through addError.
     */
    @Override
    public void onValueValidationError(String error) {
        addError(error);
    }
}
