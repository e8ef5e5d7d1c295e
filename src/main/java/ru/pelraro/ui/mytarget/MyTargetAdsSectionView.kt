/*
 * Acts as the fragment-side view of the ad presenter. UI actions are forwarded to the presenter,
 * which calls back here to open a slot screen or hand loaded sections to the listener. Loading
 * starts only through start, and only when ads are allowed.
 */
package ru.pelraro.ui.mytarget

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.apps.promo.AllAppsPromoActivity
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.ui.fragments.adapter.MyTargetSectionsAdapter
import ru.pelraro.ui.fragments.mailbox.MyTargetAdsListener
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.mytarget.presenter.MyTargetAdsPresenter

class MyTargetAdsSectionView(private val fragment: Fragment,
                             private val navigator: ViewNavigator, presenterFactory: PresenterFactory,
                             private val listener: MyTargetAdsListener)
    : MyTargetAdsPresenter.View {

    /**
     * The presenter receives this object as its view, so its callbacks come back to the methods
     * below.
     */
    private val presenter = presenterFactory.createMyTargetAdsPresenter(this)

    /**
     * Goes through the presenter, which calls openSlot back on this object.
     */
    fun requestSlot(slotId: Int, title: String) {
        presenter.openSlot(slotId, title)
    }

    override fun openSlot(slotId: Int, title: String) {
        val intent = Intent(fragment.activity, AllAppsPromoActivity::class.java)
        // The slot id and title travel to AllAppsPromoActivity as extras under these keys.
        intent.putExtra("extra_slot", slotId)
        intent.putExtra("extra_title", title)
        // If the fragment has no activity, the safe call skips the launch.
        fragment.activity?.startActivity(intent)
    }

    fun onBannerUpdated(sectionsAdapter: MyTargetSectionsAdapter, banner: AppWallBanner, position: Int) {
        // The presenter forwards the banner and position to the interactor, then the whole adapter
        // is redrawn.
        presenter.updateBanner(banner, position)
        sectionsAdapter.notifyDataSetChanged()
    }

    fun start() {
        // Both the ads setting and the adman_enable resource flag must allow ads, or nothing is
        // loaded.
        if (canShowAds()) {
            presenter.onStart()
        }
    }

    private fun canShowAds() = BaseSettingsActivity.isAdsEnabled(fragment.activity)
            && fragment.resources.getBoolean(R.bool.adman_enable)

    override fun isViewActive() = navigator.canGoBack()

    /**
     * Sections delivered by the presenter go straight to the listener.
     */
    override fun showSections(sectionList: List<MyTargetSection>?) {
        listener.onAdsLoaded(sectionList as MutableList<MyTargetSection>?)
    }

}
