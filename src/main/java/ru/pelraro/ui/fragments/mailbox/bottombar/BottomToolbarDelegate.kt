/*
 * Tracks which hideable bottom view a mailbox screen shows and drives it from folder state.
 * initBottomToolbar must run first. It loads the app configuration, stores the animator, and wraps
 * the view found for the current replacing variant in a holder. Later calls work through that
 * holder: mass-operations views get a toolbar configuration built from the folder, edit mode and
 * unread flags, while plain positionable bars are only shown. swapBottomView hides the held view
 * and moves the holder and the snackbar anchor to another variant's view, and the variant survives
 * recreation through saveState and restoreState.
 */
package ru.pelraro.ui.fragments.mailbox.bottombar

import android.content.Context
import android.os.Bundle
import android.view.View
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.snackbar.BaseSnackBarUpdater
import ru.pelraro.ui.MassOperationsToolBar
import ru.pelraro.ui.PositionableAndHideableView
import ru.pelraro.ui.PositionableBottomBar
import ru.pelraro.ui.PositionableView
import ru.pelraro.ui.bottombar.SwipeableCoordinatorLayout
import ru.pelraro.ui.fragments.ReplacingHideableView
import ru.pelraro.ui.fragments.view.toolbar.bottom.HideableViewsIdProvider
import ru.pelraro.ui.fragments.view.toolbar.massoperations.MassOperationsToolBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.massoperations.ToolbarConfiguration
import ru.pelraro.ui.fragments.view.toolbar.massoperations.ToolbarConfigurationFolder
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Log

/**
 * Класс для управления BottomToolbar
 * также настраивается {@link MassOperationsToolBar}
 * @property context контекст
 * @property editMode в данный момент находится ли пользователь в режиме редактирования
 */
class BottomToolbarDelegate (
        private val bottomBar: BottomBarDispatcher,
        private val log: Log,
        private val asserter: Asserter,
        private val context: Context) : ReplacingHideableView {

    private var editMode: Boolean = false
    private var shouldForceUnread: Boolean = false
    /**
     * Set in initBottomToolbar; createConfiguration and isMassOperationsAllowed read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration
    private var bottomBarHolder: BottomBarHolder? = null
    private var toolBarAnimator: ToolBarAnimator? = null
    private val hideableViewsIdProvider = HideableViewsIdProvider()
    /**
     * Selects which view id the id provider returns; it stays at this default until restoreState
     * or setReplacingVariant changes it.
     */
    private var replacingVariant = HideableViewsIdProvider.ReplacingHideableViewVariant.FROM_META_THREAD_TO_INBOX

    private fun createConfiguration(mailBoxFolder: MailBoxFolder,
                            messagesFromServerNotLoaded: Boolean,
                            isEditMode: Boolean): ToolbarConfiguration {
        // hasMessages reads the stored editMode field set through setEditMode, while isEditMode
        // only sets the selected state. Edit mode, the forced-unread flag or an unread count such
        // as 3 each make it true; only a folder with 0 unread, outside edit mode and without
        // forcing, gives false.
        val hasMessages = editMode || shouldForceUnread || mailBoxFolder.unreadMessagesCount > 0
        return ToolbarConfigurationFolder.of(mailBoxFolder).setSelected(isEditMode)
                .apply(configuration, hasMessages)
                .setVisible(messagesFromServerNotLoaded)
    }

    private fun findPositionableView(parentView: View, resId: Int): PositionableView? {
        // View.NO_ID means the provider has no view for this variant, so no lookup is done and the
        // result is null.
        val view = if (resId != View.NO_ID) parentView.findViewById<View>(resId) else null
        // A coordinator layout id stands for the non-portal bottom bar, whose positionable view
        // comes from the dispatcher instead of the layout. Any other found view is cast, so a view
        // of an unrelated type throws ClassCastException.
        return if (view is SwipeableCoordinatorLayout) {
            bottomBar.getPositionableView()
        } else {
            view as PositionableAndHideableView?
        }
    }

    private fun isMassOperationsAllowed(folder: MailBoxFolder): Boolean {
        // Meta folders have their own per-folder switch; every other folder uses the global
        // bulk-actions flag.
        return if (ContextualMailBoxFolder.isMetaFolder(folder.id)) {
            configuration.getMetaThreadMassOperationsConfig().isEnabled(folder.id)
        } else {
            configuration.isBulkActionsEnabled()
        }
    }

    private fun applyMassOperationsToolbar(hideableView: MassOperationsToolBar?, folder: MailBoxFolder,
                            hasEmails: Boolean,
                            hasEmailsOnServer: Boolean,
                            isEditMode: Boolean) {
        if (hideableView == null) {
            log.w("Unable to position MassOperationsToolBar: bottom hideable view is null")
            return
        }
        // The server reports mail but none is shown locally, for example hasEmailsOnServer true
        // and hasEmails false; this becomes the toolbar's visible flag.
        val isLoadError = hasEmailsOnServer && !hasEmails
        val configuration = createConfiguration(folder, isLoadError, isEditMode)
        hideableView.updateVisibility(toolBarAnimator, isMassOperationsAllowed(folder), hasEmails, hasEmailsOnServer, configuration)
    }

    private fun applyPositionableBottomBar(hideableView: PositionableBottomBar?) {
        if (hideableView == null) {
            log.w("Unable to position PositionableBottomBar: bottom hideable view is null")
            return
        }
        hideableView.showWithAnimator(toolBarAnimator)
    }

    fun configureBottomToolbar(
            folder: MailBoxFolder?,
            areMessagesFromServerNotLoaded: Boolean,
            isEditMode: Boolean) {
        if (folder == null) {
            log.w("Unable to configure bottom toolbar: folder is null")
            return
        }
        val view = bottomBarHolder?.view
        val isPositionableBottomBar = view is PositionableBottomBar
        // Only a mass-operations view is configured here; a missing view or a positionable bottom
        // bar ends the call with a warning.
        if (view == null || isPositionableBottomBar) {
            log.w("Unable to configure bottom toolbar: bottom hideable view is null")
            return
        }
        if (isPositionableBottomBar) {
            log.w("Unable to configure portal or non portal bottom toolbar: not need")
            return
        }
        val configuration = createConfiguration(folder, areMessagesFromServerNotLoaded, isEditMode)
        // Past the checks above, the held view is treated as a MassOperationsToolBar; any other
        // type throws ClassCastException at this cast.
        view as MassOperationsToolBar
        view.applyConfiguration(configuration)
    }

    fun initBottomToolbar(context: Context, parentView: View?,
                          extraDataSupplier: MassOperationsToolBarConfigurator.ExtraDataSupplier,
                          massOperationsToolbarListener: MassOperationsToolBar.ActionsCallback,
                          toolbarAnimator: ToolBarAnimator?) {
        // Configuration and animator are stored before the null check, so they are set even when
        // no parent view is available.
        configuration = context.resolveConfiguration()
        this.toolBarAnimator = toolbarAnimator
        if (parentView == null) {
            log.w("Unable to init bottom toolbar: parent view is null")
            return
        }
        val toolbarId = hideableViewsIdProvider.getToolbarId(this, replacingVariant)
        val view = findPositionableView(parentView, toolbarId)
        // Only mass-operations views take the data supplier and the action callback; other
        // positionable views are held without them.
        if (view is MassOperationsToolBar) {
            view.setExtraDataSupplier(extraDataSupplier)
            view.setActionsCallback(massOperationsToolbarListener)
        }
        // The holder is replaced only when a view was found; otherwise any earlier holder stays.
        when (view) {
            null -> log.w("Hideable view not found")

            else -> bottomBarHolder = BottomBarHolder(view, toolbarId)
        }
    }

    fun positionMassOperationsToolbar(
            folder: MailBoxFolder?,
            hasEmails: Boolean,
            hasEmailsOnServer: Boolean,
            isEditMode: Boolean) {
        if (folder == null) {
            log.w("Unable to position bottom toolbar: folder is null")
        } else {
            // A held view of another type, such as a PositionableBottomBar, fails this cast and is
            // reported through the asserter instead of crashing. A null holder only logs a warning
            // in applyMassOperationsToolbar.
            try {
                val toolBarView = bottomBarHolder?.view as MassOperationsToolBar?
                applyMassOperationsToolbar(toolBarView, folder, hasEmails, hasEmailsOnServer, isEditMode)
            } catch (e: ClassCastException) {
                asserter.recordError(
                        "Cast to MassOperationsToolBar failed: ${bottomBarHolder?.view?.javaClass?.name} was found",
                        e, Descriptions.composite(Descriptions.logDescription(context)))
            }
        }
    }

    fun positionBottomToolbar(folder: MailBoxFolder?) {
        if (folder == null) {
            log.w("Unable to position bottom toolbar: folder is null")
        } else {
            try {
                // A held mass-operations toolbar fails this cast and is reported; a null holder
                // only logs a warning in applyPositionableBottomBar.
                val toolBarView = bottomBarHolder?.view as PositionableBottomBar?
                applyPositionableBottomBar(toolBarView)
            } catch (e: ClassCastException) {
                asserter.recordError(
                        "Cast to PositionableBottomBar failed: ${bottomBarHolder?.view?.javaClass?.name} was found",
                        e, Descriptions.composite(Descriptions.logDescription(context)))
            }
        }
    }

    /**
     * Keeps the current variant when the bundle or its entry is missing.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        (savedInstanceState?.getSerializable(MAILBOX_EXTRA_IN_META_THREAD_FROM_INBOX) as HideableViewsIdProvider.ReplacingHideableViewVariant?)?.let {
            replacingVariant = it
        }
    }

    fun swapBottomView(
            replacingHideableViewVariant: HideableViewsIdProvider.ReplacingHideableViewVariant,
            parentView: View?,
            snackbarUpdater: BaseSnackBarUpdater,
            extraDataSupplier: MassOperationsToolBarConfigurator.ExtraDataSupplier,
            massOperationsToolbarListener: MassOperationsToolBar.ActionsCallback) {
        if (parentView == null) {
            log.w("Unable to swap bottom view: parent view is null")
            return
        }

        val currentHolder = bottomBarHolder ?: run {
            log.w("Unable to swap bottom view: current view was not initialized")
            return
        }

        val replacingViewResId = hideableViewsIdProvider.getToolbarId(this, replacingHideableViewVariant)
        // Asking for the variant already held does nothing, so the view is not hidden.
        if (replacingViewResId == currentHolder.viewResId) {
            return
        }
        // When the target view is missing, the swap stops before anything changes, so the current
        // view stays visible and held.
        val bottomBarView = findPositionableView(parentView, replacingViewResId) ?: run {
            log.i("Cancel swap bottom view: new bottom view is null")
            return
        }

        val newHolder = BottomBarHolder(bottomBarView, replacingViewResId)
        // Hides the old view and points snackbars at the new id; this method does not show the new
        // view, the position methods do that.
        currentHolder.view.hide(toolBarAnimator)
        snackbarUpdater.setAnchorId(newHolder.viewResId)

        if (bottomBarView is MassOperationsToolBar) {
            bottomBarView.setExtraDataSupplier(extraDataSupplier)
            bottomBarView.setActionsCallback(massOperationsToolbarListener)
        }
        bottomBarHolder = newHolder
    }

    private fun Context.resolveConfiguration() =
            ConfigurationRepository.from(this).configuration

    /**
     * Changes only the variant used for later lookups; the held view stays until initBottomToolbar
     * or swapBottomView runs.
     */
    override fun setReplacingVariant(replacingHideableViewVariant: HideableViewsIdProvider.ReplacingHideableViewVariant) {
        replacingVariant = replacingHideableViewVariant
    }

    /**
     * Resolves the id for the current variant without passing this delegate to the provider.
     */
    val bottomViewId: Int
        get() = hideableViewsIdProvider.getToolbarId(null, replacingVariant)


    /**
     * Written under the same key that restoreState reads, so the variant survives recreation.
     */
    fun saveState(outState: Bundle) {
        outState.putSerializable(MAILBOX_EXTRA_IN_META_THREAD_FROM_INBOX, replacingVariant)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * The list reports unread mail that the folder counter does not show yet.
     */
    fun setShouldForceUnread(shouldForceUnread: Boolean) {
        this.shouldForceUnread = shouldForceUnread
    }

    /**
     * Stores the flag first so that createConfiguration sees the new edit mode; isListEmpty is
     * passed on as the not-loaded flag.
     */
    fun onEditModeChanged(folder: MailBoxFolder?, isListEmpty: Boolean, isEditMode: Boolean) {
        setEditMode(isEditMode)
        configureBottomToolbar(folder, isListEmpty, isEditMode)
    }

    /**
     * Height of the bar currently shown, 0 when none is.
     */
    val height: Int
        get() = (bottomBarHolder?.view as? View)?.height ?: 0

    /**
     * Keeps the view together with the id it was found by, so swapBottomView can skip a swap to
     * the same id.
     */
    private class BottomBarHolder(val view: PositionableView, val viewResId: Int)

    companion object {
        private const val MAILBOX_EXTRA_IN_META_THREAD_FROM_INBOX = "extra_in_meta_thread_from_inbox"
    }
}
