package ru.pelraro.pin;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.pin.background.BackgroundSetter;

/**
 * Activity hosting the PIN screens, one at a time, over the app's background.
 */
@AndroidEntryPoint
public abstract class PinBaseActivity extends Hilt_PinBaseActivity implements SetFragmentInterface {

    @Inject
    PinDataRepository repository;
    @Inject
    PinNavigator navigator;

    private boolean locked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ru.pelraro.Authenticator.R.layout.pin_activity);
        BackgroundSetter backgroundSetter = getBackgroundSetter();
        ImageView background = findViewById(ru.pelraro.Authenticator.R.id.pin_background);
        if (backgroundSetter != null && background != null) {
            backgroundSetter.applyBackground(background);
        }
        if (savedInstanceState == null) {
            showFragment(createFirstFragment());
        }
    }

    protected abstract PinFragmentBase createFirstFragment();

    @Nullable
    protected BackgroundSetter getBackgroundSetter() {
        return null;
    }

    @Override
    public void showFragment(PinFragmentBase fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(ru.pelraro.Authenticator.R.id.pin_container, fragment, fragment.getFragmentTag())
                .commitAllowingStateLoss();
    }

    /**
     * Locked while the lock-out after too many wrong PINs counts down.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * "Forgot the PIN" on the lock-out screen.
     */
    public void onOverflowLinkClicked() {
        navigator.onForgotPin(this);
    }

    public PinDataRepository getRepository() {
        return repository;
    }
}
