/*
 * Base for registration fragments that share one AccountData, read from the host activity's
 * intent, and report results back to that activity. onAttach casts the activity to the
 * confirmation and chooser receiver interfaces and onDetach clears them, so the receivers are null
 * outside attachment. onAccountRegistered sets the final password and account type before passing
 * the result to the confirmation receiver. The progress helpers forward to the activity as a
 * ProgressActivityInterface.
 */
package ru.pelraro.registration.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.auth.main.VkClientAuthLib;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.bind.SocialLoginInfoHolder;
import ru.pelraro.registration.RegFlowAnalytics;
import ru.pelraro.utils.RandomStringGenerator;

public abstract class BaseAccountDataFragment extends Fragment {

    protected AccountData mAccountData;
    private ConfirmationActivityInterface mConfirmReceiver;
    private RegChooserResultReceiver mRegChooserResultReceiver;

    protected void onAccountRegistered(SignupConfirmDelegate.RegistrationResult regResult,
                                       AccountData accData, RegFlowAnalytics analytics) {
        // Null while the fragment is detached; the result is then dropped and accData is left
        // unchanged.
        ConfirmationActivityInterface receiver = getConfirmationReceiver();
        if (receiver != null) {
            Authenticator.Type type = Authenticator.Type.DEFAULT;
            // Social-bind flow: the password becomes the VK access token when one exists,
            // otherwise a random 16-character alphanumeric string, and the account type becomes
            // VK_CONNECT.
            if (SocialLoginInfoHolder.hasBindState()) {
                VKAccessToken accessToken = VkClientAuthLib.INSTANCE.getAccessToken();
                if (accessToken != null) {
                    accData.setPassword(accessToken.getAccessToken());
                } else {
                    accData.setPassword(RandomStringGenerator.generateRandomAlphanumeric(16));
                }
                type = Authenticator.Type.VK_CONNECT;
            }
            // Runs after the bind branch, so in a child registration a fresh random password
            // replaces any set above, while the type chosen there stays.
            if (isChildRegFlow()) {
                accData.setPassword(RandomStringGenerator.generateRandomAlphanumeric(16));
            }
            receiver.onAccountRegistered(regResult, accData, type.toString(), analytics);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These casts throw ClassCastException unless the host activity implements both
        // interfaces.
        mConfirmReceiver = ((ConfirmationActivityInterface) activity);
        mRegChooserResultReceiver = ((RegChooserResultReceiver) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Left null when the intent has no "account_data" extra.
            mAccountData = (AccountData) intent.getSerializableExtra("account_data");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mConfirmReceiver = null;
        mRegChooserResultReceiver = null;
    }

    protected void startProgress() {
        // getActivity returns null once the fragment is detached; casting null succeeds, and the
        // check then skips the call.
        ProgressActivityInterface progressReceiver = ((ProgressActivityInterface) getActivity());
        if (progressReceiver != null) {
            progressReceiver.showProgress(getString(R.string.w1));
        }
    }

    protected void stopProgress() {
        ProgressActivityInterface progressReceiver = ((ProgressActivityInterface) getActivity());
        if (progressReceiver != null) {
            progressReceiver.dismissProgress();
        }
    }

    protected AccountData getAccountData() {
        return mAccountData;
    }

    public ConfirmationActivityInterface getConfirmationReceiver() {
        return mConfirmReceiver;
    }

    public RegChooserResultReceiver getRegChooserResultReceiver() {
        return mRegChooserResultReceiver;
    }

    protected boolean isChildRegFlow() {
        return getAccountData().getParentEmail() != null;
    }

}
