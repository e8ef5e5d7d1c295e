package ru.pelraro.registration.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.logic.auth.BaseAuthDelegate;

/**
 * Hosts the confirmation step of a registration (code or question) in the toolbar layout; the
 * registered account signs in through the base activity.
 */
@AndroidEntryPoint
public class ConfirmationActivity extends Hilt_ConfirmationActivity implements RegChooserResultReceiver {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ru.pelraro.Authenticator.R.layout.registration_activity);
        initActionBar();
        // the registration form names the step it asks for ("confirmation_action")
        if (savedInstanceState == null) {
            showStep("confirmation_code_action".equals(getIntent().getStringExtra("confirmation_action"))
                    ? new ConfirmationCodeFragment() : new ConfirmationQuestionFragment());
        }
    }

    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(ru.pelraro.Authenticator.R.id.fragment_container, fragment).commitNow();
    }

    /**
     * The server refused the form's data: the form is shown again, told the step to resume.
     */
    @Override
    public void onChooseQuestionError(List<ErrorValue> errors, AccountData accountData, String action) {
        setResult(RESULT_CANCELED, new Intent().putExtra("confirmation_action", action));
        finish();
    }

    @Override
    public void onSwitchToSmsCodeFragment() {
        showStep(new ConfirmationCodeFragment());
    }

    @NonNull
    @Override
    @SuppressWarnings("rawtypes")
    protected AuthDelegate createDelegate() {
        return new BaseAuthDelegate<ConfirmationActivity>();
    }
}
