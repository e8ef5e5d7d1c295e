/*
 * Connects a sidebar bonus entry to BonusSectionPresenter. The presenter decides whether to
 * promote bonuses and calls back through the View interface, and this class then shows or hides a
 * promo view and a BonusOptionSection inside a SectionHolder. attachSection has to run before the
 * promo callbacks can reach the option, because optionSection and sectionHolder stay null until
 * then. onViewAttached tells the presenter that the section is visible.
 */
package ru.pelraro.ui.bonus

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.View
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.bonus.presenter.BonusSectionPresenter
import ru.pelraro.ui.fragments.adapter.BonusOptionSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.mailbox.SectionHolder

class BonusSectionView(presenterFactory: PresenterFactory, private val context: Context, private val activity: Activity, private val sectionScroller: SectionScroller)
    : BonusSectionPresenter.View {

    private var sectionHolder: SectionHolder? = null
    private val presenter = presenterFactory.createBonusSectionPresenter(this)
    private var optionSection: BonusOptionSection? = null
    private var sectionView: View? = null
    /**
     * Keeps hideWithAnimation from starting a second shrink while one is running; it is cleared in
     * onAnimationEnd.
     */
    private var isAnimating = false

    fun onViewAttached() {
        presenter.onSectionShown()
    }

    fun dismiss() {
        hideWithAnimation()
    }

    /**
     * The highlight flag is read from optionSection before onClicked, so the presenter sees
     * whether bonusOffline was set at the moment of the click.
     */
    private fun onOptionClicked(view: BonusSectionView) {
        view.presenter.setHighlighted(view.optionSection?.bonusOffline == true)
        view.presenter.onClicked()
    }

    override fun hidePromo() {
        sectionView?.visibility = View.GONE
        // While the promo is hidden, the option entry is shown in its holder; showPromo does the
        // reverse.
        optionSection?.let { sectionHolder?.showSection(it) }
    }

    override fun onBonusOpened() {
        optionSection?.bonusOffline = false
    }

    override fun showPromo(featurePromoInfo: BonusManager.PromoInfo) {
        if (featurePromoInfo.shouldPromoteWithPromoViewButton) {
            sectionView?.visibility = View.VISIBLE
        }
        // bonusOffline follows the sidebar-icon flag whether or not the promo button was made
        // visible above.
        optionSection?.bonusOffline = featurePromoInfo.shouldPromoteWithIconInSidebar
        optionSection?.let { sectionHolder?.hideSection(it) }
    }

    override fun openBonuses() {
        activity.startActivity(BonusActivity.createIntent(context, BonusActivity.Source.SIDEBAR))
    }

    fun attachSection(parentView: View, sectionHolder: SectionHolder) {
        this.sectionHolder = sectionHolder
        val factory = OptionItemInfoFactoryCreator.createFactory(context)
        // The click lambda captures this instance, so taps on the option go through
        // onOptionClicked to the presenter.
        optionSection = BonusOptionSection(activity, factory.createBonusItem { onOptionClicked(this) })
        sectionHolder.addSection(optionSection!!)
    }

    fun hideWithAnimation() {
        val view = sectionView
        // Runs only when a view exists, no shrink is in progress and the view is currently shown,
        // so repeated dismiss calls start at most one animation.
        if (view != null && !isAnimating && view.isShown) {
            isAnimating = true
            view.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(200L)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            isAnimating = false
                            // After the 200 ms shrink the view is removed from layout; scaleX and
                            // scaleY stay at zero.
                            sectionView?.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            /* do nothing */
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            /* do nothing */
                        }

                        override fun onAnimationStart(animation: Animator) {
                            /* do nothing */
                        }


                    })
                    .start()
        }
    }


    interface SectionScroller {
    }
}
