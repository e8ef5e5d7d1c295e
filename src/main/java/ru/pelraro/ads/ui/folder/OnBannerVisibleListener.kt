/*
 * Callback given to banner binders to learn when a holder's banner becomes visible.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder

interface OnBannerVisibleListener {
    fun onBannerVisible(bannerHolder: FolderBannerHolder)
}
