/*
 * Callback pair, each method receiving the FolderBanner that was updated or loaded.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.data.FolderBanner

interface OnAdLoadCompleteListener {
    fun onBannerUpdated(banner: FolderBanner)

    fun onBannerLoaded(banner: FolderBanner)
}
