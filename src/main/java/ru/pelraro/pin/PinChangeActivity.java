package ru.pelraro.pin;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.pin.background.BackgroundSetter;
import ru.pelraro.uikit.reporter.ErrorReporter;

/**
 * Sets a new PIN (action "action_set_pin": enter, confirm, save) or checks the current one
 * (action "action_validate_pin"); ends with RESULT_OK when done.
 */
@AndroidEntryPoint
public class PinChangeActivity extends Hilt_PinChangeActivity implements PinFragmentBase.Router {

    public static final String ACTION_SET_PIN = "action_set_pin";
    public static final String ACTION_VALIDATE_PIN = "action_validate_pin";
    public static final String EXTRA_TITLE = "pin_change_extra_key_title";

    @Inject
    BackgroundSetter backgroundSetter;
    @Inject
    ErrorReporter errorReporter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int title = getIntent().getIntExtra(EXTRA_TITLE, 0);
        TextView titleView = findViewById(ru.pelraro.Authenticator.R.id.pin_title);
        if (title != 0 && titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected PinFragmentBase createFirstFragment() {
        if (ACTION_VALIDATE_PIN.equals(getIntent().getAction())) {
            return new PinValidateFragmentFactory(repository).createPinFragment();
        }
        return new SetPinFragment();
    }

    @Nullable
    @Override
    protected BackgroundSetter getBackgroundSetter() {
        return backgroundSetter;
    }

    @Override
    public void onConfirmShown() {
    }

    /**
     * The mismatch screen itself takes the new first PIN, so nothing changes here.
     */
    @Override
    public void onConfirmErrorShown() {
    }

    @Override
    public void onPinSaved() {
        setResult(RESULT_OK);
        finish();
    }
}
