package ru.pelraro.pin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.pin.background.BackgroundSetter;

/**
 * Asks for the PIN before the app can be used again; back leaves the app.
 */
@AndroidEntryPoint
public class PinValidateActivity extends Hilt_PinValidateActivity {

    @Inject
    BackgroundSetter backgroundSetter;
    @Inject
    PinAnalytics analytics;
    @Inject
    PinValidationService validationService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishIfUnlocked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfUnlocked();
    }

    private void finishIfUnlocked() {
        if (validationService != null && validationService.isUnlocked() && !isFinishing()) {
            analytics.pinFinishedSinceAlreadyEntered();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected PinFragmentBase createFirstFragment() {
        return new PinValidateFragmentFactory(repository).createPinFragment();
    }

    @Nullable
    @Override
    protected BackgroundSetter getBackgroundSetter() {
        return backgroundSetter;
    }

    @Override
    public void onBackPressed() {
        navigator.closeApp(this);
    }
}
