/*
 * Coordinates when the toolbar promo dialog appears and how the matching menu item gets a badge.
 * The host reports four kinds of resolution. The main one loads the promo from ToolbarPromoHolder
 * once. The dialog is shown only after all four have arrived, while the menu is closed, the view
 * is resumed, visible and attached, and the stored promo progress is NONE. Showing it records the
 * promo's menu item as the current badge; attachBadgeToMenu then decorates that item until
 * onMenuItemClicked marks the badge pressed and refreshes the menu. Progress and badge id are read
 * through PromoteMenuHelper with the context, not kept in this object.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.PromoBadgeSpan
import ru.pelraro.ui.fragments.mailbox.menu.Resolution
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoDataStore.PromoData
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper.PromoProgress
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper.ToolbarActivity
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@Suppress("DEPRECATION")
@LogConfig(logLevel = Level.D, logTag = "ToolbarPromoManager")
class ToolbarPromoManager(private val mailView: MailView, private val wasRecreated: Boolean) {

    /**
     * Each flag is set once, and the first three callbacks try to show the promo only on their
     * first call.
     */
    private var isFirstResolutionReceived = false
    private var isSecondResolutionReceived = false
    private var isThirdResolutionReceived = false
    private var isMainResolutionReceived = false
    private var isMenuVisible = false
    private var currentPromo: PromoData? = null
    private val promoHolder: ToolbarPromoHolder =
        ToolbarPromoHolder(context, ConfigurationRepository.from(context).configuration.fullscreenMenuItemPromos)


    /**
     * The badge id is stored as a resource name and resolved to an id at runtime; an unknown name
     * gives 0 and only a warning.
     */
    fun attachBadgeToMenu(menu: Menu) {
        val currentBadgeMenuItem = PromoteMenuHelper.getCurrentBadgeId(context) ?: ""
        if (!hasPromoBadge(currentBadgeMenuItem)) {
            return
        }

        val resourceId = context.resources.getIdentifier(currentBadgeMenuItem, "id", context.packageName)
        val menuItem = if (resourceId != 0) menu.findItem(resourceId) else null
        menuItem?.let { applyNewBadge(it) } ?: logger.w("No menu item with id $currentBadgeMenuItem")
    }

    fun onFirstResolution(newResolution: Resolution) {
        if (!isFirstResolutionReceived) {
            isFirstResolutionReceived = true
            showPromoIfReady(newResolution)
        }
    }

    fun onSecondResolution(newResolution: Resolution) {
        if (!isSecondResolutionReceived) {
            isSecondResolutionReceived = true
            showPromoIfReady(newResolution)
        }
    }

    fun onThirdResolution(newResolution: Resolution) {
        if (!isThirdResolutionReceived) {
            isThirdResolutionReceived = true
            showPromoIfReady(newResolution)
        }
    }

    /**
     * Unlike the other three callbacks, every main resolution retries showing, so a later call can
     * show the promo once the other conditions hold.
     */
    fun onMainResolution(newResolution: Resolution) {
        if (!isMainResolutionReceived) {
            isMainResolutionReceived = true
            initializePromo()
        }
        showPromoIfReady(newResolution)
    }

    /**
     * Pressing the badged item for the first time moves progress to BADGE_PRESSED, which makes
     * hasPromoBadge false, so the refreshed menu is built without the badge.
     */
    fun onMenuItemClicked(resId: Int) {
        val currentBadgeMenuItem = PromoteMenuHelper.getCurrentBadgeId(context)
        if (currentBadgeMenuItem != null && resId == PromoteMenuHelper.resolveViewId(context, currentBadgeMenuItem)
            && PromoteMenuHelper.getMenuPromoProgress(context) != PromoProgress.BADGE_PRESSED) {
            PromoteMenuHelper.setMenuPromoProgress(context, PromoProgress.BADGE_PRESSED)
            inAnalytics.inMailPromoAction(currentBadgeMenuItem)
            mailView.refreshMenu()
        }
    }



    /**
     * Sends the menu-open analytics event only while the badge item is shown in the toolbar and
     * not yet pressed; making the menu visible also dismisses any promo dialog.
     */
    fun setMenuVisible(isVisible: Boolean) {
        val currentBadgeMenuItem = PromoteMenuHelper.getCurrentBadgeId(context)
        isMenuVisible = isVisible
        val activity = mailView.toolbarActivity
        if (activity != null && currentBadgeMenuItem != null && isMenuVisible
            && PromoteMenuHelper.isToolbarItemShown(context, activity, currentBadgeMenuItem)
            && isBadgeNotPressed()
        ) {
            inAnalytics.inMailPromoMenuOpenAction(currentBadgeMenuItem)
        }
        if (isVisible) {
            mailView.fragmentManager?.let { PromoteMenuHelper.dismissPromoDialog(it) }
        }
    }

    private fun areResolutionsReady(): Boolean {
        return isMainResolutionReceived && isThirdResolutionReceived && isSecondResolutionReceived && isFirstResolutionReceived
    }

    /**
     * Read through mailView on every access rather than cached.
     */
    private val context: Context
        get() = mailView.context
    private val inAnalytics
        get() = MailAppDependencies.analytics(context)

    private fun isPromoProgressNone(): Boolean {
        val promoProgress: PromoProgress = PromoteMenuHelper.getMenuPromoProgress(context)
        return promoProgress == PromoProgress.NONE

    }

    private fun isBadgeNotPressed(): Boolean {
        val promoProgress: PromoProgress = PromoteMenuHelper.getMenuPromoProgress(context)
        return promoProgress != PromoProgress.BADGE_PRESSED

    }

    private fun hasPromoBadge(currentBadgeMenuItem: String): Boolean {
        val state = PromoteMenuHelper.getMenuPromoProgress(context)
        if (TextUtils.isEmpty(currentBadgeMenuItem) || state == PromoProgress.BADGE_PRESSED) {
            logger.i("No promo badge")
            return false
        }
        return true
    }

    private fun applyNewBadge(menuItem: MenuItem) {
        val title = menuItem.title
        val badgeText = context.getString(R.string.promo_new)
        val spannableStringBuilder = SpannableStringBuilder(title)
        if (title != null) {
            // The span covers the whole title and carries both the title text and the promo_new
            // badge text.
            spannableStringBuilder.setSpan(PromoBadgeSpan(context, title.toString(), badgeText), 0,
                title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        menuItem.title = spannableStringBuilder
    }

    private fun showPromoIfReady(resolution: Resolution) {
        if (currentPromo != null && areResolutionsReady()
            && !isMenuVisible && mailView.isResumed() && mailView.isVisibleToUser() && mailView.isAttached()
            && isPromoProgressNone()) {
            showDialogInternal(resolution)
        }
    }

    /**
     * A missing activity, fragment manager or promo skips the dialog without notice. The lambda
     * passed to showPromo marks the promo shown in the holder, which persists its count and next
     * index.
     */
    private fun showDialogInternal(resolution: Resolution) {
        val activity: ToolbarActivity = mailView.toolbarActivity ?: return
        val fragmentManager: FragmentManager = mailView.fragmentManager ?: return
        val promo = currentPromo ?: return
        val helper = PromoteMenuHelper(context, activity)
        helper.showPromo(promo, resolution, fragmentManager) {
            promoHolder.markPromoShown(currentPromo!!.id)
        }
        // Saving the menu item id lets attachBadgeToMenu badge that item when it is next given the
        // menu.
        PromoteMenuHelper.setCurrentBadgeId(context, promo.menuItemId)
    }


    /**
     * Items count as present only if the toolbar wrapper reports them visible; with no activity or
     * wrapper, every item counts as absent.
     */
    private fun initializePromo() {
        currentPromo = promoHolder.getPromoToShow { resId ->
            mailView.toolbarActivity?.getToolbarWrapper()?.isMenuItemVisible(resId) ?: false
        }
        // Progress is reset to NONE only on a fresh start with a promo found; after recreation the
        // stored progress is kept and still governs showPromoIfReady.
        if (!wasRecreated && currentPromo != null) {
            PromoteMenuHelper.setMenuPromoProgress(context, PromoProgress.NONE)
        }
    }

    /**
     * Host view whose state the manager reads. When toolbarActivity or fragmentManager is null, no
     * dialog is shown.
     */
    interface MailView {
        val context: Context
        fun refreshMenu()
        val toolbarActivity: ToolbarActivity?
        val fragmentManager: FragmentManager?
        fun isVisibleToUser(): Boolean
        fun isResumed(): Boolean
        fun isAttached(): Boolean
    }

    companion object {
        private val logger = Log.getLog(ToolbarPromoManager::class.java)
    }
}
