package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.PhoneUtils;

/**
 * First screen of the phone change: the account and its current number. Change asks for a code
 * on the current number; the host then opens its confirmation.
 */
@LogConfig(logLevel = Level.D, logTag = "AccountPhoneFragment")
public class AccountPhoneFragment extends BasePhoneFragment {

    private View changeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.account_phone_fragment, container, false);
        loadAvatar(fragmentView);
        bindAccountInfo(fragmentView);
        ((TextView) fragmentView.findViewById(R.id.account_phone)).setText(getCurrentPhone());
        changeButton = fragmentView.findViewById(R.id.change_phone_button);
        changeButton.setOnClickListener(v -> requestCode());
        return fragmentView;
    }

    private String getCurrentPhone() {
        return AccountPhoneSettingsActivity.getAccountPhoneNumber(getActivity(), getLogin());
    }

    private void requestCode() {
        if (checkNetworkOrReport(R.string.no_internet_request_code)) {
            changeButton.setEnabled(false);
            getAccessorComponent().executeAccessEvent(new RequestCurrentPhoneCodeEvent(this));
        }
    }

    /**
     * A phone settings update without a check token: the code goes to the number the account
     * has now.
     */
    private static class RequestCurrentPhoneCodeEvent extends FragmentAccessEvent<AccountPhoneFragment, DataManager.AccountActionListener> {
        private static final long serialVersionUID = -2807461330412715284L;

        protected RequestCurrentPhoneCodeEvent(AccountPhoneFragment fragment) {
            super(fragment);
        }

        @Override
        public void access(AccessCallBackHolder holder) throws AccessibilityException {
            AccountPhoneFragment fragment = getOwnerOrThrow();
            getDataManagerOrThrow().updateAccountSettings(holder, fragment.getLogin(), null,
                    PhoneUtils.toStoredFormat(fragment.getCurrentPhone()), this);
            fragment.showProgress();
        }

        @NonNull
        @Override
        protected DataManager.AccountActionListener getCallHandler(@NonNull final AccountPhoneFragment fragment) {
            return new DataManager.AccountActionListener() {
                @Override
                public void onAccountActionSuccess(String regToken, int phoneCodeLength, int resendTimeout) {
                    fragment.hideProgress();
                    if (fragment.isAdded()) {
                        fragment.changeButton.setEnabled(true);
                        fragment.getPhoneSettings().onPhoneSettingsUpdated(regToken, phoneCodeLength, resendTimeout);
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
    }
}
