package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.mailbox.menu.Resolution
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoDataStore.PromoData

/**
 * Хелпер предназначен для показа промокампаний
 * в экранах с тулбаром в виде фулскрин диалога из заданной вью.
 */
class PromoteMenuHelper(private val context: Context, private val toolbarActivity: ToolbarActivity) {

    /**
     * Implemented by the screen that owns the toolbar; a null wrapper makes every lookup below
     * give up quietly.
     */
    interface ToolbarActivity {
        /**
         * Возвращает обертку, содержащую вью тулбара.
         *
         * Может вернуть `null`.
         */
        fun getToolbarWrapper(): ToolbarWrapper?
    }

    interface ToolbarWrapper {
        /**
         * Вью тулбара или `null`, если он не досупен.
         */
        val toolbar: Toolbar?

        /**
         * Должно вернуть корневую вью с вью тулбара.
         */
        val contentGroup: ViewGroup?

        /**
         * Определяет, готов ли тулбар к показу новой кнопки:
         * число дочерних вью тулбара совпадает с заданным в [resolution]
         * или найдена последняя вью в контент группе.
         */
        fun isReady(resolution: Resolution): Boolean {
            // Ready when the toolbar child count equals resolution.countEnabled(), or when any
            // non-menu view can serve as the anchor. The null-safe call makes a missing toolbar
            // never match the count.
            return toolbar?.childCount == resolution.countEnabled() || hasFallbackView()
        }

        /**
         * Возвращает `true`, если вью [viewId] не найдена в тулбаре.
         */
        fun isViewMissing(@IdRes viewId: Int): Boolean {
            // This checks the view hierarchy, not the menu. A menu item can exist in the menu with
            // no inflated view, for example when it sits in the overflow.
            return findViewById(viewId) == null
        }

        /**
         * Возвращает `true`, если в тулбаре находится кнопка [viewId].
         */
        fun hasMenuItem(@IdRes viewId: Int): Boolean {
            return toolbar?.menu?.findItem(viewId) != null
        }

        /**
         * Возвращает `true`, если кнопка [viewId] видна.
         */
        fun isMenuItemVisible(@IdRes viewId: Int): Boolean {
            return toolbar?.menu?.findItem(viewId)?.isVisible ?: false
        }

        /**
         * Возвращает вью в тулбаре.
         */
        fun findViewById(@IdRes viewId: Int): View? {
            return toolbar?.findViewById(viewId)
        }

        /**
         * Возвращает последнюю вью в контент группе или `null`, если таковая не будет найдена
         * или найденная вью будет [ActionMenuItemView].
         */
        fun findLastChildView(): View? {
            // The last child of contentGroup is used as an anchor when the menu item's own view is
            // absent. It is rejected if it is an ActionMenuItemView. An empty group yields
            // getChildAt(-1), which is null.
            return contentGroup?.let { it.getChildAt(it.childCount - 1) }?.takeIf { isNotActionMenuItem(it) }
        }

        /**
         * Возвращает true, если удалось определить последнюю вью в контент группе.
         */
        fun hasFallbackView(): Boolean {
            return findLastChildView() != null
        }
    }

    class ToolbarWrapperImpl(override val toolbar: Toolbar?) : ToolbarWrapper {

        /**
         * Takes the toolbar's second child as the content group; a missing child or a
         * non-ViewGroup child gives null.
         */
        override val contentGroup: ViewGroup?
            get() = toolbar?.getChildAt(1) as? ViewGroup
    }

    class ToolbarFinishedLoadingListener(
        private val toolbar: ToolbarWrapper,
        private val action: () -> Unit,
        private val resolution: Resolution
    ) : ViewGroup.OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View?, child: View?) {
            // Called on every child added. The listener removes itself before the action runs, so
            // the action runs once.
            if (toolbar.isReady(resolution)) {
                toolbar.contentGroup?.setOnHierarchyChangeListener(null)
                action()
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) = Unit
    }

    enum class PromoProgress {
        BADGE_PRESSED, FULLSCREEN_DISMISSED, NONE
    }

    private fun showDialog(promoData: PromoData, supportFragmentManager: FragmentManager, action: () -> Unit) {
        // The tag check keeps a second fullscreen dialog from stacking when showPromo fires
        // repeatedly.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_FULLSCREEN_PROMO) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            MailAppDependencies.analytics(context).inMailPromoView(promoData.menuItemId)
            val createdDialog = ToolbarPromoteDialog.newInstance(promoData).apply {
                setOnFinishListener {
                    action()
                }
            }
            createdDialog.show(transaction, FRAGMENT_FULLSCREEN_PROMO)
        }
    }

    /**
     * Показывает фулскрин промо [promoData] из элемента меню, когда тулбар
     * готов согласно [resolution].
     */
    fun showPromo(promoData: PromoData, resolution: Resolution, supportFragmentManager: FragmentManager, onFinish: () -> Unit) {
        whenToolbarReady(resolution) {
            // No dialog is shown when neither the menu item view nor a fallback view can be found.
            findToolbarView(promoData.menuItemResId)?.let {
                showDialog(promoData, supportFragmentManager, onFinish)
            }
        }
    }

    /**
     * Запускает [action], когда тулбар найден и его количество элементов
     * соответствует состоянию [state].
     */
    private fun whenToolbarReady(state: Resolution, action: () -> Unit) {
        // If the toolbar is not ready yet, this waits for children added to contentGroup. It
        // replaces any hierarchy listener already set there, and does nothing when contentGroup is
        // null.
        toolbarActivity.getToolbarWrapper()?.let { wrapper ->
            if (wrapper.isReady(state)) {
                action()
            } else {
                val listener = ToolbarFinishedLoadingListener(wrapper, action, state)
                wrapper.contentGroup?.setOnHierarchyChangeListener(listener)
            }
        }
    }

    /**
     * Возвращает вью, найденную по переданному [menuItemId]
     * или последнюю вью в контент группе, если не удалось найти по идентификатору.
     */
    private fun findToolbarView(@IdRes menuItemId: Int): View? {
        return toolbarActivity.getToolbarWrapper()?.let { wrapper ->
            if (wrapper.hasMenuItem(menuItemId) && !wrapper.isViewMissing(menuItemId)) {
                wrapper.findViewById(menuItemId)
            } else {
                wrapper.findLastChildView()
            }
        }
    }

    /**
     * Возвращает вью, найденную по переданному [menuItemId]
     * или последнюю вью в контент группе, если не удалось найти по идентификатору.
     */
    fun getToolbarView(@IdRes menuItemId: Int) = findToolbarView(menuItemId)

    companion object {
        private const val FRAGMENT_FULLSCREEN_PROMO = "FRAGMENT_FULLSCREEN_PROMO_TAG"

        fun dismissPromoDialog(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(FRAGMENT_FULLSCREEN_PROMO) as? ToolbarPromoteDialog)?.dismiss()
        }

        @JvmStatic
        fun isToolbarItemShown(context: Context?, toolbarActivity: ToolbarActivity, id: String): Boolean {
            val viewId = resolveViewId(context, id)
            return toolbarActivity.getToolbarWrapper()?.takeIf { wrapper ->
                wrapper.hasMenuItem(viewId) && wrapper.isViewMissing(viewId)
            } != null
        }

        @JvmStatic
        @IdRes
        fun resolveViewId(context: Context?, id: String): Int =
            context?.resources?.getIdentifier(id, "id", context.packageName) ?: 0

        fun getCurrentBadgeId(context: Context): String? {
            // Returns "" rather than null when no badge id has been stored.
            return PreferenceManager.getDefaultSharedPreferences(context).getString("CURRENT_BADGE_ID", "")
        }

        fun setCurrentBadgeId(context: Context, badgeId: String?) {
            PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString("CURRENT_BADGE_ID", badgeId)
                .apply()
        }

        fun isNotActionMenuItem(view: View): Boolean = view !is ActionMenuItemView

        @JvmStatic
        fun getMenuPromoProgress(context: Context): PromoProgress {
            val progressText =
                PreferenceManager.getDefaultSharedPreferences(context).getString("CURRENT_MENU_PROMO_PROGRESS", null)

            return progressText?.let {
                // valueOf throws IllegalArgumentException if the stored text is not a current enum
                // name, so renaming constants breaks saved progress.
                PromoProgress.valueOf(progressText)
            } ?: PromoProgress.NONE
        }

        @JvmStatic
        fun setMenuPromoProgress(context: Context, progress: PromoProgress) {
            PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString("CURRENT_MENU_PROMO_PROGRESS", progress.name)
                .apply()
        }
    }
}
