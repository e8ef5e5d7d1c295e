/*
 * Defines the contract between the ad presenter and its view, plus a callback for banner clicks
 * with data version and position.
 */
package ru.pelraro.ui.mytarget.presenter

import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.MyTargetSection

interface MyTargetAdsPresenter {

    /**
     * Implemented by the UI side and called back by the presenter.
     */
    interface View {
        fun showSections(sectionList: List<MyTargetSection>?)
        fun isViewActive(): Boolean
        fun openSlot(slotId: Int, title: String)
    }

    interface Analytics {
        fun onAppBannerClick(banner: com.my.target.nativeads.banners.NativeAppwallBanner, dataVersion: Int, pos: Int)
    }

    fun openSlot(slotId: Int, title: String)
    fun onStart()
    fun updateBanner(banner: AppWallBanner, position: Int)

}
