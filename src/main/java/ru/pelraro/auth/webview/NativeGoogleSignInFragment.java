package ru.pelraro.auth.webview;

import android.os.Bundle;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.Message;

/**
 * Sign-in with a Google account of the device. Google's sign-in service is not part of this build,
 * so the screen hands the login on to the web sign-in (START_GOOGLE_AUTH with use_native false).
 */
@AndroidEntryPoint
public class NativeGoogleSignInFragment extends Hilt_NativeGoogleSignInFragment {

    @Inject
    Analytics analytics;

    private boolean handedOn;

    @Override
    public void onStart() {
        super.onStart();
        if (handedOn) {
            return;
        }
        handedOn = true;
        Bundle bundle = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        bundle.putBoolean("use_native", false);
        sendMessage(new Message(Message.Id.START_GOOGLE_AUTH, bundle));
    }
}
