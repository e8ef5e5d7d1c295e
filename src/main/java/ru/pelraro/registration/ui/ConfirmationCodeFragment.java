package ru.pelraro.registration.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.registration.RegFlowAnalytics;
import ru.pelraro.registration.request.RegServerIdRequest;

/**
 * The registration's confirmation by code: the phone the code goes to (the sign-up request), then
 * the code it received (the code check, which gives the new account's session). The server's
 * refusals are shown in the errors view.
 */
@AndroidEntryPoint
public class ConfirmationCodeFragment extends ConfirmationBaseFragment
        implements SignUpDelegate.SignupResultReceiver, SignupConfirmDelegate.ConfirmResultReceiver {

    @Inject
    Analytics analytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ru.pelraro.Authenticator.R.layout.confirmation_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.next_button).setOnClickListener(v -> requestCode());
        view.findViewById(R.id.confirm_button).setOnClickListener(v -> confirmCode());
    }

    private void requestCode() {
        removeErrors();
        mAccountData.setPhone(((EditText) requireView().findViewById(R.id.phone)).getText().toString().trim());
        startProgress();
        new DefaultSignUpDelegate(requireContext(), this, mAccountData,
                AuthenticatorConfig.getInstance().getMigrateToPostConfig()).performCodeSignup(true);
    }

    private void confirmCode() {
        removeErrors();
        startProgress();
        new SignupConfirmDelegateImpl(this, requireContext(), AuthenticatorConfig.getInstance().getMigrateToPostConfig())
                .onStartRegTokenConfirm(mAccountData, ((EditText) requireView().findViewById(R.id.confirmation_value))
                        .getText().toString().trim());
    }

    /**
     * The sign-up was accepted and the code sent: its token identifies the registration in the
     * code check.
     */
    @Override
    public void onCodeRequested(boolean sendSms, @Nullable Object data) {
        stopProgress();
        mAccountData.setId(((RegServerIdRequest.TokenResponse) data).getRegToken());
        View view = requireView();
        view.findViewById(R.id.confirmation_value).setVisibility(View.VISIBLE);
        view.findViewById(R.id.confirm_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.confirmation_value).requestFocus();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSignupFailed(@Nullable Object error) {
        stopProgress();
        processErrors(error instanceof List ? (List<ErrorValue>) error : null);
    }

    @Override
    public void onAccountRegistered(SignupConfirmDelegate.RegistrationResult authorizeResult) {
        stopProgress();
        onAccountRegistered(authorizeResult, mAccountData, RegFlowAnalytics.PHONE);
    }

    @Override
    public void onRegistrationFail(int resourceId) {
        stopProgress();
        addError(getString(resourceId));
        showErrors();
    }

    @Override
    public void onRegistrationFail(List<ErrorValue> errorValue) {
        stopProgress();
        processErrors(errorValue);
    }

    @Override
    protected void showResErrors(List<ErrorValue> errors) {
        for (ErrorValue error : errors) {
            // the status's message, after the title of the field the key names: the phone or the code
            String key = String.valueOf(error.getKey());
            int field = key.startsWith("phones") ? R.id.phone : key.startsWith("reg_token") ? R.id.confirmation_value : 0;
            addError(AbstractRegistrationFragment.errorMessage(requireContext(),
                    field == 0 ? null : ((EditText) requireView().findViewById(field)).getHint(), error));
        }
        showErrors();
    }

    @Override
    protected String getAction() {
        return "confirmation_code_action";
    }
}
