/*
 * A Navigation that opens the PIN protection flow. If ProtectionSettingsActivity reports the PIN
 * as enabled, it starts PinChangeActivity for a result to validate the PIN. Otherwise it opens
 * ProtectionSettingsActivity directly with the account login. It then tracks the "unknown"
 * settings item.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity
import android.content.Intent

import com.fly.app.mail.R

import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.pin.PinChangeActivity
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.settings.ProtectionSettingsActivity

class SettingsNavigatorOpenPinSettingsClosure(private val activity: Activity) : Navigation {

    override fun navigate() {
        if (ProtectionSettingsActivity.isPinEnabled(activity)) {
            // The outcome of the PIN check comes back to this activity's onActivityResult, tagged
            // with the VALIDATE_PIN_BEFORE_ENTER_SETTINGS id.
            activity.startActivityForResult(
                Intent(activity, PinChangeActivity::class.java)
                    .setAction("action_validate_pin")
                    .putExtra("pin_change_extra_key_title", R.string.pin_protection),
                RequestCode.VALIDATE_PIN_BEFORE_ENTER_SETTINGS.id()
            )
        } else {
            val intent = Intent(activity, ProtectionSettingsActivity::class.java)
            // The !! throws NullPointerException when lastSyncToken is null, so this branch
            // requires a stored token.
            val accountName = CommonDataManager.getInstance(activity).lastSyncToken!!
            activity.startActivity(intent.putExtra("account_login", accountName))
        }
        // This call sits outside the if, so the item is tracked on both branches.
        SettingsNavigator.trackSettingsItemFrom(activity, "unknown")
    }
}
