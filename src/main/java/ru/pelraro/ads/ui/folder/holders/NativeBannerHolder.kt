/*
 * Declares NativeBannerHolder, an abstract holder that adds nothing of its own and takes all its
 * behaviour from DisclaimerFolderBannerHolder.
 */
package ru.pelraro.ads.ui.folder.holders

import android.view.View
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener

abstract class NativeBannerHolder(
        itemView: View,
        bannerActionListener: BannerActionListener,
        designConfig: AdConfiguration.DesignConfig
) : DisclaimerFolderBannerHolder(itemView, bannerActionListener, designConfig)
