/*
 * Adds disclaimer handling to a folder banner holder through a DisclaimerDelegate. The container
 * is passed lazily and the ad-choices view through a lambda, so subclass overrides are read when
 * used rather than during construction.
 */
package ru.pelraro.ads.ui.folder.holders

import android.view.View
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter

abstract class DisclaimerFolderBannerHolder(
    itemView: View,
    bannerActionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : BaseFolderBannerHolder(designConfig, itemView, bannerActionListener) {

    protected open val adChoicesView: View? = null

    protected open val disclaimerDelegate = DisclaimerDelegate(
        holder = this,
        designConfig = designConfig,
        adContainer = lazy { adContainer },
        adChoicesViewProvider = { adChoicesView },
    )

    override fun bind(model: BannersAdapter.FolderBannerModel) {
        // The base bind runs first so the ad label's visibility is settled before the delegate
        // checks it.
        super.bind(model)
        disclaimerDelegate.bind(model)
    }
}
