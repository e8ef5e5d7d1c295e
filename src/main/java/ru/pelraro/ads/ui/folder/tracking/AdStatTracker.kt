package ru.pelraro.ads.ui.folder.tracking

import ru.pelraro.ads.model.data.FolderBanner

/**
 * Interface used by ads to report banner actions
 */
interface AdStatTracker {
    /**
     * Each method receives the banner whose action is being reported.
     */
    fun trackBannerLoad(banner: FolderBanner)
    fun trackBannerShow(banner: FolderBanner)
    fun trackBannerClick(banner: FolderBanner)

    /**
     * Used to pass custom info.
     */
    fun trackAction(actionStat: String)
}
