package ru.pelraro.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.registration.request.SocialAuthKnownFields;
import ru.pelraro.registration.ui.AccountData;
import ru.pelraro.registration.ui.Checkable;
import ru.pelraro.registration.ui.ValueChecker;
import ru.pelraro.registration.validator.EmailValidator;
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegate;
import ru.pelraro.utils.ContextResourceProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.widget.RegCheckAutoCompleteTextView;
import ru.pelraro.widget.RegErrorsViewInterface;
import ru.pelraro.widget.RegViewInterface;

/**
 * The mail registration form: the safety-verified form plus the sign-up token and the fields a
 * social provider already knows (arguments "signup_token" and "known_fields"), a checked login
 * field and the hooks the social and tabbed variants change.
 */
@LogConfig(logLevel = Level.V, logTag = "RegistrationLibverifyFragment")
@AndroidEntryPoint
public class RegistrationLibverifyFragment extends Hilt_RegistrationLibverifyFragment {

    protected static final String ARG_SIGNUP_TOKEN = "signup_token";
    protected static final String ARG_KNOWN_FIELDS = "known_fields";
    protected static final String ARG_NEED_SOCIAL_REG = "need_social_reg";

    @Inject
    MailAppAnalytics analytics;

    @Inject
    UserCancelEsiaAuthDelegate esiaAuthDelegate;

    @Inject
    ConfigurationRepository configurationRepository;

    protected Checkable<String> mEmailCheck;
    protected RegViewInterface mEmailRegView;
    protected boolean mIsEmailExist;
    private boolean socialRegistration;

    /**
     * The form's error list; what is added here is shown in the form's error container.
     */
    protected final RegErrorsViewInterface errors = new RegErrorsViewInterface() {
        private final List<String> added = new ArrayList<>();

        @Override
        public void clearErrors() {
            added.clear();
            hideErrorContainer();
        }

        @Override
        public List<String> getErrors() {
            return added;
        }

        @Override
        public void addError(String error) {
            added.add(error);
            RegistrationLibverifyFragment.this.addError(error);
        }

        @Override
        public void show() {
            showErrors();
        }
    };

    public static Fragment newInstance(@Nullable String signUpToken, @Nullable SocialAuthKnownFields knownFields) {
        RegistrationLibverifyFragment fragment = new RegistrationLibverifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SIGNUP_TOKEN, signUpToken);
        args.putSerializable(ARG_KNOWN_FIELDS, knownFields);
        fragment.setArguments(args);
        return fragment;
    }

    public MailAppAnalytics getAnalytics() {
        return analytics;
    }

    protected Configuration getConfiguration() {
        ConfigurationRepository repository = configurationRepository != null
                ? configurationRepository : ConfigurationRepository.from(getContext());
        return repository.getConfiguration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (loginView instanceof RegCheckAutoCompleteTextView) {
            RegCheckAutoCompleteTextView login = (RegCheckAutoCompleteTextView) loginView;
            mEmailCheck = login;
            mEmailRegView = login;
            login.setValueChecker(new ValueChecker<>(new EmailValidator(ContextResourceProvider.create(getActivity())), this));
            setWhiteSpaceRemovalListener(login);
        }
        Bundle args = getArguments();
        String token = args == null ? null : args.getString(ARG_SIGNUP_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            getAccountData().setSignupPrepareToken(token);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDomains != null) {
            mDomains.setVisibility(isDomainSelectorVisible() ? View.VISIBLE : View.GONE);
        }
        Bundle args = getArguments();
        Object known = args == null ? null : args.getSerializable(ARG_KNOWN_FIELDS);
        if (known instanceof SocialAuthKnownFields) {
            SocialAuthKnownFields knownFields = (SocialAuthKnownFields) known;
            hideKnownFields(view, knownFields.getFieldsToHide());
            bindFieldValues(knownFields.getFieldValues());
        }
    }

    private void setWhiteSpaceRemovalListener(RegCheckAutoCompleteTextView view) {
        view.addTextChangedListener(
                new RegistrationLibverifyFragmentSetWhiteSpaceRemovalListenerInlinedAddTextChangedListenerDefaultClosure(view));
    }

    /**
     * Hides the containers of the fields the provider asked to hide.
     */
    private void hideKnownFields(View root, List<String> fieldsToHide) {
        Map<String, Integer> containers = getFieldContainerIds();
        for (String field : fieldsToHide) {
            Integer id = containers.get(field);
            View container = id == null ? null : root.findViewById(id);
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Field names (as in SocialAuthKnownFields) to the ids of the containers that hold them.
     */
    protected Map<String, Integer> getFieldContainerIds() {
        Map<String, Integer> ids = new HashMap<>();
        ids.put(SocialAuthKnownFields.FIRST_NAME, R.id.first_name_container);
        ids.put(SocialAuthKnownFields.LAST_NAME, R.id.second_name_container);
        ids.put(SocialAuthKnownFields.BIRTHDAY, R.id.birthday_container);
        ids.put(SocialAuthKnownFields.GENDER, R.id.gender_container);
        return ids;
    }

    protected void bindFieldValues(SocialAuthKnownFields.KnownFieldValues fieldValues) {
        fillKnownFields(fieldValues);
    }

    /**
     * Puts the known names, gender and birthday into the form; empty values leave a field as it is.
     */
    protected void fillKnownFields(SocialAuthKnownFields.KnownFieldValues values) {
        if (!TextUtils.isEmpty(values.getFirstName()) && getFirstName() != null) {
            getFirstName().setText(values.getFirstName());
        }
        if (!TextUtils.isEmpty(values.getLastName()) && getSecondName() != null) {
            getSecondName().setText(values.getLastName());
        }
        String gender = values.getGender();
        if ("m".equals(gender)) {
            setSex(AccountData.Sex.MAN);
        } else if ("f".equals(gender) || "w".equals(gender)) {
            setSex(AccountData.Sex.WOMAN);
        }
        SocialAuthKnownFields.Birthday birthday = values.getBirthday();
        if (birthday.isFilled()) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(birthday.getYear(), birthday.getMonth() - 1, birthday.getDay());
            setBirthday(calendar);
        }
    }

    /**
     * What the form holds now, in the shape a social provider hands over.
     */
    public SocialAuthKnownFields collectKnownFields() {
        Calendar date = getBirthday();
        SocialAuthKnownFields.Birthday birthday = date == null ? new SocialAuthKnownFields.Birthday(0, 0, 0)
                : new SocialAuthKnownFields.Birthday(date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.YEAR));
        AccountData.Sex sex = getSex();
        String gender = sex == AccountData.Sex.MAN ? "m" : sex == AccountData.Sex.WOMAN ? "f" : "";
        SocialAuthKnownFields.KnownFieldValues values = new SocialAuthKnownFields.KnownFieldValues(
                getFirstNameText(), getLastNameText(), birthday, gender, getLogin(), getDomain());
        return new SocialAuthKnownFields(new ArrayList<>(), values);
    }

    @Override
    protected boolean isAccountDataValid() {
        boolean result = super.isAccountDataValid();
        if (mEmailCheck != null) {
            if (mEmailCheck.checkValue()) {
                mEmailRegView.setErrorVisible(false);
            } else {
                emailValidatorFailed();
                result = false;
            }
        }
        return result && isUserAgreementCheckBoxChecked();
    }

    protected void emailValidatorFailed() {
        if (mEmailRegView != null) {
            mEmailRegView.setErrorVisible(true);
        }
    }

    @Override
    protected void setEmailExistsError(String error) {
        mIsEmailExist = true;
        super.setEmailExistsError(error);
    }

    /**
     * The form shows the agreement as a link only, so there is nothing to tick.
     */
    protected boolean isUserAgreementCheckBoxChecked() {
        return true;
    }

    protected boolean isPhoneVerificationRequired() {
        return true;
    }

    protected boolean isSocialRegEnabled() {
        Bundle args = getArguments();
        return args == null || args.getBoolean(ARG_NEED_SOCIAL_REG, true);
    }

    protected boolean isDomainSelectorVisible() {
        return true;
    }

    public void setSocialRegistration(boolean socialRegistration) {
        this.socialRegistration = socialRegistration;
    }

    public boolean isSocialRegistration() {
        return socialRegistration;
    }

    /**
     * Subclasses that cache views drop them here.
     */
    protected void clearViews() {
    }

    protected void clearFindViewByIdCache() {
    }
}
