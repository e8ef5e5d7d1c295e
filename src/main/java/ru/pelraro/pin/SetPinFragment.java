/*
 * Runs the first step of PIN setup. It shows the set-PIN title with a four-digit length and, once
 * a code is entered, switches to a confirm fragment that carries that code in its arguments.
 */
package ru.pelraro.pin;

import ru.pelraro.Authenticator.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SetPinFragment", logLevel = Level.D)
public class SetPinFragment extends PinFragmentBase {

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        setHeaderText(R.string.set_pin_title);
        setPinLength(4);
    }

    @Override
    public String getFragmentTag() {
        return "SET_PIN_FRAGMENT";
    }

    @Override
    public void onPinEntered(final PinCode pinCode) {
        switchToFragment(SetPinConfirmFragment.newInstance(pinCode));
    }
}
