/*
 * Confirmation step for a new phone number, built on ConfirmPhoneFragment. It relabels the phone
 * field and shows the number from the arguments. It replaces the parent's call and code-check
 * requests with two access events. RequestPhoneCallEvent calls renameAccount with the phone
 * argument, then stores the returned token, code length and resend wait and shows the waiting
 * state. RequestCheckPhoneConfirmEvent submits the entered code through confirmNewPhone and, on
 * success, hands the normalized phone to the hosting activity. Each event shows progress after
 * sending and hides it in each of its callbacks.
 */
package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.PhoneUtils;
import ru.pelraro.widget.PhoneEditor;
import ru.pelraro.widget.RegView;

@LogConfig(logLevel = Level.D, logTag = "ConfirmNewPhoneFragment")
public class ConfirmNewPhoneFragment extends ConfirmPhoneFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        RegView phoneOnRegView = (RegView) result.findViewById(R.id.phone_layout);
        // The field's error-text slot is given the new-phone string.
        phoneOnRegView.setErrorText(getString(R.string.account_settings_new_phone));
        TextView phoneNumberView = (TextView) result.findViewById(com.vk.search.R.id.phone);
        // Masks the argument with 0 passed as the count, unlike the 4 used in getMaskedPhone.
        phoneNumberView.setText(PhoneEditor.maskNumber(getPhoneArgument(), 0, '*'));
        return result;
    }

    @Override
    protected void requestPhoneCall(String login, String regToken) {
        // When the event runs, it reads the login, token and phone from the fragment itself, not
        // from this method's parameters.
        getAccessorComponent().executeAccessEvent(new RequestPhoneCallEvent(this));
        MailAppDependencies.analytics(getContext()).phoneNumberAction("ConfirmNew_RequestCall");
    }

    @Override
    protected void openContactSupport() {
        super.openContactSupport();
        MailAppDependencies.analytics(getContext()).phoneNumberAction("ConfirmNew_ContactSupport");
    }

    protected void saveNewPhone(String newPhone) {
        // Normalized before it reaches the activity.
        String formattedPhone = PhoneUtils.normalizePhone(newPhone);
        getPhoneSettings().onPhoneNumberChanged(formattedPhone);
    }

    @Override
    protected void checkPhoneCode(String login, String regToken, String code) {
        // The code is read from the fragment through getEnteredCode when the event runs.
        getAccessorComponent().executeAccessEvent(new RequestCheckPhoneConfirmEvent(this));
    }

    private static class RequestCheckPhoneConfirmEvent extends FragmentAccessEvent<ConfirmNewPhoneFragment,
            DataManager.ConfirmNewPhoneListener> {
        private static final long serialVersionUID = 7265214342663981031L;

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            ConfirmNewPhoneFragment fragment = getOwnerOrThrow();
            getDataManagerOrThrow().confirmNewPhone(holder, fragment.getLogin(), fragment.getRegToken(), fragment.getEnteredCode(), this);
            fragment.showProgress();
        }

        @NonNull
        @Override
        protected DataManager.ConfirmNewPhoneListener getCallHandler(@NonNull final ConfirmNewPhoneFragment fragment) {
            return new DataManager.ConfirmNewPhoneListener() {
                @Override
                public void onPhoneConfirmError(RequestError requestError) {
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        // The entered code is cleared on every error, so the user has to type it
                        // again.
                        fragment.getCodeEditText().setText(null);
                        fragment.showRequestError(requestError);
                        // When attempts are exceeded, the activity is also told through
                        // onPhoneSettingsSaved, in addition to the error message.
                        if (requestError.getType() == RequestError.Type.ATTEMPTS_EXCEEDED) {
                            fragment.getPhoneSettings().onPhoneSettingsSaved();
                        }
                    }
                }

                @Override
                public void onSuccess(String accountPhone) {
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        // Saves the phone returned by the server, not the text the user typed.
                        fragment.saveNewPhone(accountPhone);
                    }
                }
            };
        }

        protected RequestCheckPhoneConfirmEvent(ConfirmNewPhoneFragment confirmNewPhoneFragment) {
            super(confirmNewPhoneFragment);
        }
    }

    private static class RequestPhoneCallEvent extends FragmentAccessEvent<ConfirmNewPhoneFragment,
            DataManager.AccountActionListener> {
        private static final long serialVersionUID = 7265124342663981031L;

        protected RequestPhoneCallEvent(ConfirmNewPhoneFragment confirmFragment) {
            super(confirmFragment);
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            ConfirmNewPhoneFragment confirmFragment = getOwnerOrThrow();
            // Sends the phone from the fragment arguments.
            getDataManagerOrThrow().renameAccount(holder, confirmFragment.getLogin(), confirmFragment.getRegToken(), confirmFragment.getPhoneArgument(), this);
            confirmFragment.showProgress();
        }

        @NonNull
        @Override
        protected DataManager.AccountActionListener getCallHandler(@NonNull final ConfirmNewPhoneFragment fragment) {
            return new DataManager.AccountActionListener() {
                @Override
                public void onAccountActionSuccess(String regToken, int phoneCodeLength, int resendTimeout) {
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        // Has no effect, because the earlier call already dismissed the dialog and
                        // cleared its reference.
                        fragment.hideProgress();
                        // The new token replaces the old one, so the next code check uses it.
                        fragment.setRegToken(regToken);
                        fragment.setCodeLength(phoneCodeLength);
                        fragment.setWaitSeconds(resendTimeout);
                        fragment.showWaitingCall();
                    }
                }

                @Override
                public void onAccountActionError(RequestError requestError) {
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        fragment.showRequestError(requestError);
                    }
                }
            };
        }
    }
}
