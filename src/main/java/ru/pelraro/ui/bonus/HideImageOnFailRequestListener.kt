/*
 * Glide listener for bonus images on BonusScreenFragment: a failed load hides the image view, logs
 * the error and sends an analytics event with the partner title and account, while a successful
 * load is only logged.
 */
package ru.pelraro.ui.bonus

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.pelraro.analytics.MailAppDependencies

class HideImageOnFailRequestListener(
        private val image: View,
        private val fragment: BonusScreenFragment
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // GONE also removes the view from layout, so no blank space is left where the image would
        // be.
        image.visibility = View.GONE
        BonusScreenFragment.LOG.e("Loading image failed!", e)
        MailAppDependencies.analytics(fragment.context)
                .bonusOfflineLoadingImage(
                        fragment.bonus.partner.title,
                        fragment.account
                )
        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // handling.
        return true
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        BonusScreenFragment.LOG.d("Loading image has successfully finished!")
        return false
    }

}
