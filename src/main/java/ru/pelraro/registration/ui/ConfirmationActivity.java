package ru.pelraro.registration.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.logic.auth.BaseAuthDelegate;

/**
 * Hosts the confirmation step of a registration (code or question) in the toolbar layout; the
 * registered account signs in through the base activity.
 */
@AndroidEntryPoint
public class ConfirmationActivity extends Hilt_ConfirmationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ru.pelraro.Authenticator.R.layout.registration_activity);
        initActionBar();
    }

    @NonNull
    @Override
    @SuppressWarnings("rawtypes")
    protected AuthDelegate createDelegate() {
        return new BaseAuthDelegate<ConfirmationActivity>();
    }
}
