package ru.pelraro.kaspersky

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.dependencies.AppModuleEntryPoint

/**
 * Tells the user that the protection they turned on from a Kaspersky promo is not available yet.
 */
@AndroidEntryPoint
class FeatureComingSoonPopup : DialogFragment() {

    private val analytics: KasperskyAnalytics
        get() = AppModuleEntryPoint.resolveKasperskyAnalytics(requireContext())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Counted once per showing, not again when the dialog is recreated after rotation.
        if (savedInstanceState == null) {
            analytics.onPopupFeatureIsComingShown()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.kaspersky_feature_coming_soon_title)
            .setMessage(R.string.kaspersky_feature_coming_soon_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        analytics.onPopupFeatureIsComingDismissed()
    }
}
