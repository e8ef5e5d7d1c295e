/*
 * Screen where the user enters a new phone number for an account. The submit button and the
 * keyboard action work only while the editor reports a valid number. Submitting compares the
 * normalized input with the account's current phone and checks the network. It then runs
 * RequestChangePhoneEvent, which sends the login, the token from the arguments and the
 * plus-prefixed digits to updateAccountSettings. On success, the old and new tokens, code length,
 * resend timeout and entered phone go to the hosting activity; on error, the button is re-enabled
 * and the error is reported.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.registration.ui.PhoneTextLengthChanged;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.ui.fragments.view.RegPhoneEditor;
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.PhoneUtils;

@LogConfig(logLevel = Level.D, logTag = "ChangePhoneFragment")
public class ChangePhoneFragment extends BasePhoneFragment {

    private RegPhoneEditor phoneEditor;
    private View changeButton;
    /**
     * Read from the arguments under "reg_token_check" in onCreate. It is sent with the update
     * request and passed back to the activity next to the new token on success.
     */
    private String regToken;

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitPhoneChange();
        }
    };

    private PhoneTextLengthChanged phoneLengthListener = new PhoneTextLengthChanged() {
        @Override
        public void onPhoneValidationChanged(boolean validation) {
            // With an invalid number the editor action listener is removed, so the keyboard action
            // cannot submit.
            changeButton.setEnabled(validation);
            phoneEditor.setOnEditorActionListener(validation ? editorActionListener : null);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL is what a hardware Enter key reports. Enter, Done and Next all submit, and
            // returning true consumes the event.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                submitPhoneChange();
                return true;
            }
            return false;
        }
    };

    private void submitPhoneChange() {
        String newPhone = getPhoneText();
        String currentPhone = AccountPhoneSettingsActivity.getAccountPhoneNumber(getActivity(), getLogin());
        // Both sides are in normalized form; an unchanged number only shows a message and sends no
        // request.
        if (newPhone.equals(currentPhone)) {
            AppReporter.getInstance(getContext()).createBuilder().withMessage(R.string.change_phone_phone_same).show();
        } else if (checkNetworkOrReport(R.string.no_internet_request_code)) {
            // Disabled while the request is in flight; both callbacks re-enable it, so repeated
            // taps cannot send a second request.
            changeButton.setEnabled(false);
            getAccessorComponent().executeAccessEvent(new RequestChangePhoneEvent(this));
        }
        // Logged on every path, including the same-number and no-network cases.
        MailAppDependencies.analytics(getContext()).phoneNumberAction("ConfirmNew_RequestCode");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regToken = getArguments().getString("reg_token_check");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.change_phone_settings, null);
        loadAvatar(fragmentView);
        bindAccountInfo(fragmentView);
        changeButton = fragmentView.findViewById(R.id.change_phone_button);
        // Starts disabled until the length listener reports a valid number.
        changeButton.setEnabled(false);
        changeButton.setOnClickListener(buttonClickListener);
        phoneEditor = (RegPhoneEditor) fragmentView.findViewById(com.vk.search.R.id.phone);
        Drawable phoneDrawable = getContext().getDrawable(R.drawable.ic_login_phone);
        phoneEditor.setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);
        phoneEditor.setLengthListener(phoneLengthListener);
        phoneEditor.requestFocus();
        BackgroundFromNetworkSetter.create(getActivity(), (ImageView) fragmentView.findViewById(R.id.picture_background), R.color.bg_placeholder).apply();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on every resume, so it reappears after returning to the
        // screen.
        imm.showSoftInput(phoneEditor, InputMethodManager.SHOW_IMPLICIT);
    }

    private String getPhoneText() {
        // The same normalized form is compared with the current phone and passed to the activity
        // on success.
        return PhoneUtils.normalizePhone(phoneEditor.getDigits());
    }

    public String getRegToken() {
        return regToken;
    }

    /**
     * Static, so it does not implicitly capture the fragment; the owning fragment comes from the
     * base class through getOwnerOrThrow.
     */
    private static class RequestChangePhoneEvent extends FragmentAccessEvent<ChangePhoneFragment, DataManager.AccountActionListener> {
        private static final long serialVersionUID = 7265114342663981031L;

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            DataManager dm = getDataManagerOrThrow();
            ChangePhoneFragment fragment = getOwnerOrThrow();
            // The request sends the digits of the normalized text with a plus prefix, while the
            // success callback passes the normalized text itself.
            dm.updateAccountSettings(holder, fragment.getLogin(), fragment.getRegToken(), PhoneUtils.addPlusPrefix(PhoneUtils.digitsOnly(fragment.getPhoneText())), this);
            // The progress dialog is shown after the request has been issued.
            fragment.showProgress();
        }

        @NonNull
        @Override
        protected DataManager.AccountActionListener getCallHandler(@NonNull final ChangePhoneFragment fragment) {
            return new DataManager.AccountActionListener() {
                @Override
                public void onAccountActionSuccess(String regToken, int phoneCodeLength, int resendTimeout) {
                    // Dismissed before the isAdded check, so the dialog closes even if the
                    // fragment has since been removed.
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        fragment.changeButton.setEnabled(true);
                        // On success, the activity receives the original token, the new token, the
                        // code length, the resend timeout and the entered phone through
                        // onPhoneSettingsError.
                        fragment.getPhoneSettings().onPhoneSettingsError(fragment.regToken, regToken, phoneCodeLength, resendTimeout, fragment.getPhoneText());
                    }
                }

                @Override
                public void onAccountActionError(RequestError requestError) {
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        fragment.changeButton.setEnabled(true);
                        fragment.showRequestError(requestError);
                    }
                }
            };
        }

        protected RequestChangePhoneEvent(ChangePhoneFragment changePhoneFragment) {
            super(changePhoneFragment);
        }
    }
}
