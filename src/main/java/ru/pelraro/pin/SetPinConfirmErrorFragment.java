/*
 * Shows the mismatch message after a failed PIN confirmation. One second after its view is
 * created, it tells the router that the error has been shown.
 */
package ru.pelraro.pin;

import ru.pelraro.Authenticator.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SetPinConfirmErrorFragment", logLevel = Level.D)
public class SetPinConfirmErrorFragment extends SetPinFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets only the error title and subtitle, because the parent's onViewCreated is not
        // invoked here.
        setHeaderText(R.string.confirm_pin_error_title);
        setSubtitleText(R.string.confirm_pin_error_subtitle);
        // The delay of 1000 ms keeps the error text on screen for one second before
        // onConfirmErrorShown reaches the router.
        view.postDelayed(this::onErrorDelayElapsed, 1000L);
    }

    private void onErrorDelayElapsed() {
        router.onConfirmErrorShown();
    }

    public static PinFragmentBase newInstance(PinCode firstPinCode) {
        return new SetPinConfirmErrorFragment();
    }

    @Override
    public String getFragmentTag() {
        return "SET_PIN_CONFIRM_ERROR_FRAGMENT";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
