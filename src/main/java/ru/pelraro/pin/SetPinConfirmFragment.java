/*
 * Runs the second step of PIN setup, where each new entry is compared with the first code received
 * through the fragment arguments. On a match, it subscribes to the interactor's state channel,
 * saves the code and shows progress, and a state change then hides progress and calls the parent's
 * onPinSaved. On a mismatch, it dismisses the error reporter and switches to the error fragment.
 * The first code is written out in onSaveInstanceState and read back in onViewCreated, so it
 * survives recreation.
 */
package ru.pelraro.pin;

import ru.pelraro.Authenticator.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.pin.interactor.PinInteractor;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

/**
 * User is asked to enter the same pin code as in the previous fragment (i.e. {@link SetPinFragment})
 * in order to confirm it.
 * On success, the pin code is saved.
 * Otherwise switches to an {@link SetPinConfirmErrorFragment}.
 */
@AndroidEntryPoint
@LogConfig(logTag = "SetPinConfirmFragment", logLevel = Level.D)
public class SetPinConfirmFragment extends Hilt_SetPinConfirmFragment {

    @Inject
    public ErrorReporter errorReporter2;
    private PinCode firstPinCode;

    /**
     * Example: a first code of 1234 is stored as the string "1234" under
     * extra_entered_first_pin_code, and onCreate turns that string back into a PinCode.
     */
    public static PinFragmentBase newInstance(final PinCode firstCode) {
        final SetPinConfirmFragment fragment = new SetPinConfirmFragment();
        final Bundle args = new Bundle();
        args.putString("extra_entered_first_pin_code", firstCode.getPin());
        fragment.setArguments(args);
        return fragment;
    }

    private void hideProgressAndContinue() {
        showProgress(false);
        super.onPinSaved();
    }

    private void submitPin(final PinCode newCode) {
        // The subscription is made before savePin is called, so the listener is already in place
        // when the save begins reporting state.
        interactor.getStateChannel().subscribe(this::onPinStateChanged);
        interactor.savePin(newCode);
        showProgress(true);
    }

    @Override
    public void onPinEntered(final PinCode pinCode) {
        // Relies on PinCode equality, which requires firstPinCode to have been set by onCreate or
        // restorePinFromBundle before any entry arrives.
        if (firstPinCode.equals(pinCode)) {
            submitPin(pinCode);
        } else {
            errorReporter2.dismiss();
            switchToFragment(SetPinConfirmErrorFragment.newInstance(firstPinCode));
        }
    }

    protected void restorePinFromBundle(final Bundle bundle) {
        if (bundle != null) {
            String firstCachedPin = bundle.getString("extra_entered_first_pin_code");
            firstPinCode = new PinCode(firstCachedPin);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            final String pin = getArguments().getString("extra_entered_first_pin_code");
            // An empty or missing string leaves firstPinCode unchanged.
            if (!TextUtils.isEmpty(pin)) {
                firstPinCode = new PinCode(pin);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_entered_first_pin_code", firstPinCode.getPin());
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        setHeaderText(R.string.confirm_pin_title);
        setPinLength(4);
        // This runs after onCreate, so a saved state overrides the value read from the arguments.
        restorePinFromBundle(savedInstanceState);
        view.postDelayed(this::onConfirmDelayElapsed, 1000L);
    }

    private void onConfirmDelayElapsed() {
        router.onConfirmShown();
    }

    private void onPinStateChanged(final PinInteractor.State state) {
        hideProgressAndContinue();
    }

    @Override
    public String getFragmentTag() {
        return "SET_PIN_CONFIRM_FRAGMENT";
    }
}
