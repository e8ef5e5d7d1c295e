/*
 * Reports the outcome of a Glide barcode load back to BonusScreenFragment: both success and
 * failure set the fragment's barcode state and write a log entry, while a failure may also show a
 * toast and always sends an analytics event with the bonus partner's title and the account.
 */
package ru.pelraro.ui.bonus

import android.graphics.drawable.Drawable
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies

class BarcodeRequestListener(
        private val showFailureToast: Boolean,
        private val fragment: BonusScreenFragment
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        fragment.setBarcodeState(BonusScreenFragment.BarcodeState.LOADED_SUCCESSFULLY)
        BonusScreenFragment.LOG.d("Loading barcode has successfully finished!")
        // Returning false lets Glide go on and put the loaded drawable into its target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Only listeners built with showFailureToast set warn the user; the state change, log and
        // analytics below run either way.
        if (showFailureToast) {
            Toast.makeText(fragment.context,
                    R.string.bonus_offline_barcode_loading_failed_toast,
                    Toast.LENGTH_SHORT)
                    .show()
        }
        fragment.setBarcodeState(BonusScreenFragment.BarcodeState.LOADING_FAILED)
        BonusScreenFragment.LOG.e("Loading barcode failed!", e)
        MailAppDependencies.analytics(fragment.context)
                .bonusOfflineLoadingBarcode(
                        fragment.bonus.partner.title,
                        fragment.account
                )
        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // handling.
        return true
    }

}
