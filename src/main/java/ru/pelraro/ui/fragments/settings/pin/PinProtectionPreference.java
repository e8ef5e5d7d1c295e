/*
 * A settings entry for PIN protection whose title is recomputed on each bind from whether
 * fingerprint permission is granted and the hardware supports it. Clicking it opens the protection
 * settings screen directly when no PIN is enabled. Otherwise it launches the PIN screen in
 * validate mode for a result, so the host activity's result handling decides what follows. Both
 * click paths cast the context to Activity, so the preference must be hosted where its context is
 * an Activity.
 */
package ru.pelraro.ui.fragments.settings.pin;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fly.app.mail.R;

import ru.pelraro.pin.FingerprintHelper;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.settings.ProtectionSettingsActivity;

public class PinProtectionPreference extends Preference {

    public PinProtectionPreference(Context context) {
        this(context, null);
    }

    public PinProtectionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinProtectionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(@NonNull View view) {
        // The title is set before the superclass binds the view, so the bound text reflects the
        // permission and hardware state at bind time rather than at creation.
        setTitle(resolveTitle(getContext()));
        super.onBindView(view);
    }

    // When protection is already on, the PIN has to be confirmed before the settings open.
    @Override
    protected void onClick() {
        if (ProtectionSettingsActivity.isPinEnabled(getContext())) {
            startPinValidation();
        } else {
            openProtectionSettings();
        }
    }

    private void openProtectionSettings() {
        Intent intent = new Intent(getContext(), ProtectionSettingsActivity.class);
        ((Activity) getContext()).startActivity(intent);
    }

    private void startPinValidation() {
        Intent intent = new Intent((Activity) getContext(), PinChangeActivity.class);
        intent.setAction("action_validate_pin");
        // The extra holds a string resource id rather than literal text.
        intent.putExtra("pin_change_extra_key_title", R.string.pin_protection);
        ((Activity) getContext()).startActivityForResult(intent, RequestCode.VALIDATE_PIN_BEFORE_ENTER_SETTINGS.id());
    }

    @StringRes
    public static int resolveTitle(Context context) {
        // Both checks must pass for the combined title. For example, permission granted but
        // unsupported hardware still yields the plain PIN title.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PERMISSION_GRANTED
                && FingerprintHelper.isHardwareSupported(context)
                ? R.string.pin_protection_and_finger
                : R.string.pin_protection;
    }
}
