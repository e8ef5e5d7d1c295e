/*
 * Runs the quick-reply panel under an opened mail, which shows either a carousel of suggested
 * replies or an edit field, and can also hide both. A host must call initialize first, then
 * bindMessage or bindHeaderInfo for each mail, then saveState to persist the mode. The presenter
 * reports loaded replies back through onSmartRepliesLoaded. The current mode is a State object,
 * and each State decides which panel is moved on screen, made visible and registered with the
 * toolbar animator. Switches between modes animate both panels together, swap their toolbar
 * actions and report the change to FastReplyStateListener.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.config.Configuration.MarusiaConfig.MarusiaReadBubbleConfig
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.FastReplyConfig
import ru.pelraro.data.entities.SmartReplyInfo
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ReplyMenuPresenter
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.mailbox.ReplyMenuAnimationAction
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.tutorial.createAnimatorListener
import ru.pelraro.ui.fragments.view.TransparencyLayerTypeProperty
import ru.pelraro.utils.Locator

/**
 * Serves as the view for both the reply menu presenter and the fast reply presenter. Every
 * lateinit field is set in initialize, so any other public call made before it throws.
 */
class FastReplyViewImpl : ReplyMenuPresenter.View, FastReplyView, FastReplyPresenter.SmartReplyLoadedListener {

    private lateinit var container: View
    private lateinit var carouselView: CarouselView
    private lateinit var fastEditReplyView: FastEditReplyView
    private lateinit var carouselAnimation: ReplyMenuAnimationAction
    private lateinit var editFieldAnimation: ReplyMenuAnimationAction

    private lateinit var fastReplyConfig: FastReplyConfig
    private lateinit var marusiaReadMail: MarusiaReadBubbleConfig
    private lateinit var smartReplyActionDelegate: SmartReplyActionDelegate<*>
    private lateinit var analytic: FastReplyAnalytic
    private lateinit var fastReplyStateListener: FastReplyStateListener
    private lateinit var factory: ToolbarAnimatorFactory
    private lateinit var presenter: FastReplyPresenter
    /**
     * The current mode. Its stateName is what saveState writes and what restoreState reads back.
     */
    private lateinit var state: State
    private var colorScheme: Int = 0
    /**
     * The id of the mail the panel currently answers. Only bindMessage sets it, and replies loaded
     * for any other id are dropped.
     */
    private var replyMessageId: String? = null
    /**
     * Built lazily by getContainerAnimator, then reused: started when a load begins and reversed
     * when it ends.
     */
    private var containerAnimator: ValueAnimator? = null
    /**
     * Set true only as the last step of initialize. Until then updateMenuItems does nothing.
     */
    private var initialized = false
    private var enabled = false
    /**
     * True when the bundle came from saveState. It is cleared after the first reply load, so only
     * that first load keeps the restored state.
     */
    private var restored = false
    private var mode: FastReplyMode = FastReplyMode.BOTH

    /**
     * Sets replyMessageId only after applyHeader has run. That lets applyHeader compare the
     * previous id with the new one and skip reloading a mail that is already bound.
     */
    fun bindMessage(headerInfo: HeaderInfo,
                    threadId: String?,
                    delegate: SmartReplyActionDelegate<*>,
                    isSmartReplyAvailable: Boolean,
                    deepFastReply: DeepFastReply?,
    ) {
        applyHeader(
            headerInfo = headerInfo,
            threadId = threadId,
            delegate = delegate,
            isSmartReplyAvailable = isSmartReplyAvailable,
            deepFastReply = deepFastReply
        )
        this.replyMessageId = headerInfo.mailMessageId
    }

    /**
     * The panel is visible only when it is enabled and at least one of these holds: the read
     * bubble config is ALWAYS or WITH_REPLIES, the carousel has replies, or the mode is edit-only.
     * For example, enabled with config NEVER, no replies and mode BOTH gives INVISIBLE.
     */
    override fun updateMenuItems() {
        if (initialized) {
            val isMarusiaEnabled = marusiaReadMail == MarusiaReadBubbleConfig.ALWAYS
                    || marusiaReadMail == MarusiaReadBubbleConfig.WITH_REPLIES
            setMenuVisibility(
                enabled && (isMarusiaEnabled || carouselView.hasReplies() || mode == FastReplyMode.EDIT_ONLY_CONST)
            )
        }
    }

    /**
     * Handles replies for the bound mail by picking the state to animate into, ending the
     * container fade and filling the carousel.
     */
    override fun onSmartRepliesLoaded(msgId: String, msgSmartReplyInfo: SmartReplyInfo, sender: String) {
        // Results for a mail that is no longer bound are ignored.
        if (replyMessageId != msgId) return
        val shouldSkip = !restored
        if (shouldSkip) {
            hide()
        }
        when {
            // A hidden panel goes to the carousel only in modes that have one.
            state is HiddenState && (mode == FastReplyMode.BOTH || mode == FastReplyMode.CAROUSEL_ONLY) -> {
                animateToCarousel()
            }

            // An edit field the user did not have open before a restore leaves edit mode. In BOTH
            // it moves to the carousel, and in other modes it hides.
            state is EditState && mode != FastReplyMode.EDIT_ONLY_CONST && shouldSkip -> {
                switchMode()
            }

            // The carousel is already shown, so it is only added back to the toolbar actions.
            state is CarouselState && (mode == FastReplyMode.BOTH || mode == FastReplyMode.CAROUSEL_ONLY) -> {
                (state as CarouselState).onShowToolbar()
            }
        }
        restored = false

        // Reverses the fade that applyHeader started when it asked for replies.
        getContainerAnimator()?.reverse()

        // The flags and profile are passed to the delegate before the replies are shown.
        smartReplyActionDelegate.setSmartReplyParams(msgSmartReplyInfo.isStage, msgSmartReplyInfo.isDefault)
        analytic.updateFlags(msgSmartReplyInfo.isStage, msgSmartReplyInfo.isDefault)
        smartReplyActionDelegate.setProfile(sender)
        carouselView.showSmartReplies(msgSmartReplyInfo)
        // Runs last, so that carousel.hasReplies() sees the replies just added.
        updateMenuItems()
    }

    /**
     * changeToEdit does not set the state, so it is set here after the animation has started.
     */
    override fun show() {
        analytic.onEditClicked()
        changeToEdit()
        state = EditState()
    }

    /**
     * Order matters in this method. The mode must be set before restoreState, because the default
     * state depends on it. The config, analytic and color scheme must exist before initCarousel
     * and initEdit, which read them. The presenter comes next, and initialized is set last.
     */
    fun initialize(initStateBundle: Bundle,
                   container: ViewGroup,
                   context: Context,
                   factory: ToolbarAnimatorFactory,
                   fastReplyStateListener: FastReplyStateListener,
                   workMode: FastReplyMode,
                   withFab: Boolean,
                   inReadMail: Boolean,
                   presenterFactory: PresenterFactory,
    ) {
        mode = workMode
        this.container = container
        container.fitsSystemWindows = false

        // If the bundle has no saved state, edit-only mode starts in edit and every other mode
        // starts hidden.
        restoreState(initStateBundle)
        restored = initStateBundle.getBoolean(EXTRA_IS_RESTORED, false)

        val configuration = Locator.from(context).locate(ConfigurationRepository::class.java).getConfiguration()
        fastReplyConfig = configuration.getFastReplyConfig()
        // When a PIN is set this resolves to NEVER, whatever the remote config says.
        marusiaReadMail = resolveMarusiaConfig(configuration, context)

        this.factory = factory
        this.fastReplyStateListener = fastReplyStateListener
        colorScheme = BaseSettingsActivity.getColorScheme(context)
        analytic = FastReplyAnalyticImpl(context, false, false, inReadMail)
        initCarousel(withFab)
        initEdit()

        presenter = presenterFactory.createFastReplyPresenter(this)
        initialized = true
    }

    /**
     * animateShow moves the current state's panel on screen and the other panel off screen. Only
     * that panel's visibility changes, and HiddenState leaves both panels untouched.
     */
    override fun setMenuVisibility(visible: Boolean) {
        state.animateShow()
        state.setVisibility2(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * The restored flag written here is read in initialize and changes what the next reply load
     * does.
     */
    fun saveState(bundle: Bundle) {
        bundle.putString(EXTRA_STATE, state.stateName)
        bundle.putBoolean(EXTRA_IS_RESTORED, true)
    }

    override fun resetActionMode() {
        state.onShowToolbar()
    }

    override fun setForwardReplyEnabled(forwardEnable: Boolean, replyEnable: Boolean) {
        // empty
    }

    override fun updateActionButtons() {
        // empty
    }

    override fun attachSubscribedView(view: View) {
        // empty
    }

    override fun setMainMenuVisible(show: Boolean) {
        updateMenuItems()
    }

    override fun hide() {
        fastEditReplyView.hideSendButton()
    }

    /**
     * Reports the enabled flag set through setEnabled.
     */
    override fun isMenuOpen() = enabled

    /**
     * Takes the edit field out of the toolbar animator's actions while the keyboard is open.
     * hideKeyboard adds it back.
     */
    override fun showKeyboard() {
        factory.getToolBarAnimator()?.removeAction(editFieldAnimation)
    }

    override fun hideKeyboard() {
        factory.getToolBarAnimator()?.addSecondAction(editFieldAnimation)
    }

    override fun setReplyText(reply: String) {
        fastEditReplyView.appendReply(reply)
    }

    override fun closeMenu() {
        // empty
    }

    override fun setEnabled(enable: Boolean) {
        this.enabled = enable
    }

    /**
     * Unlike bindMessage, this leaves replyMessageId unchanged, so incoming replies are still
     * matched against the id from the last bindMessage call.
     */
    fun bindHeaderInfo(headerInfo: HeaderInfo,
                       threadId: String?,
                       delegate: SmartReplyActionDelegate<*>,
                       isSmartReplyAvailable: Boolean,
                       deepFastReply: DeepFastReply?,
    ) {
        applyHeader(headerInfo, threadId, delegate, isSmartReplyAvailable, deepFastReply)
    }

    fun isEditState() = state is EditState

    val isInitialized: Boolean
        get() = initialized

    fun focusState() {
        state.onHideToolbar()
    }

    /**
     * Chooses one of three paths: a deep reply aimed at this mail, a smart reply load, or a fixed
     * state when smart replies are off. The chosen state takes effect on the next
     * setMenuVisibility.
     */
    private fun applyHeader(headerInfo: HeaderInfo,
                            threadId: String?,
                            delegate: SmartReplyActionDelegate<*>,
                            isSmartReplyAvailable: Boolean,
                            deepFastReply: DeepFastReply?,
    ) {
        // The same delegate is shared by the carousel and, on two of the three paths, by the edit
        // field.
        smartReplyActionDelegate = delegate
        carouselView.smartReplyActionDelegate = smartReplyActionDelegate
        // Replies from the previous mail are cleared before any new content is shown.
        carouselView.clearReplies()

        // A deep reply wins over smart replies, but only when its messageId matches this mail. The
        // presenter is then cleared.
        if (deepFastReply != null && headerInfo.mailMessageId == deepFastReply.messageId) {
            val replyText = container.context.getString(R.string.deep_fast_reply_vk_chat, deepFastReply.reply.brandName)
            val reply = FastReply(replyText, deepFastReply)
            state = CarouselState()
            carouselView.showDeepReply(reply)
            presenter.clear()
        } else if (isSmartReplyAvailable) {
            // A different mail starts a fade and a fresh load, and the state is left as it is
            // until the replies arrive.
            if (replyMessageId != headerInfo.mailMessageId) {
                getContainerAnimator()?.start()
                fastEditReplyView.smartReplyActionDelegate = smartReplyActionDelegate
                val replyContainer = ReplyContainer(headerInfo.mailMessageId, headerInfo.to, headerInfo.cc)
                presenter.loadSmartReply(replyContainer, threadId)
                fastEditReplyView.updateHint(headerInfo)
            } else {
                // The same mail bound again returns to the carousel without loading again.
                state = CarouselState()
            }
        } else {
            // Without smart replies the carousel stays only when the read bubble config is ALWAYS,
            // since that can still show content with no replies; edit-only mode keeps its edit field.
            state = if (mode == FastReplyMode.EDIT_ONLY_CONST) {
                EditState()
            } else if (marusiaReadMail == MarusiaReadBubbleConfig.ALWAYS) {
                CarouselState()
            } else {
                HiddenState()
            }
            // The edit field's send answers this mail too.
            fastEditReplyView.smartReplyActionDelegate = smartReplyActionDelegate
            // The send button stays as it is after a restore, so restored content is not hidden.
            if (!restored) {
                hide()
            }
            presenter.clear()
        }
    }

    /**
     * Plays the carousel show and the edit hide together, and moves the toolbar action from the
     * edit field to the carousel. The state becomes CarouselState once the animation has started.
     */
    private fun animateToCarousel() {
        val animatorSet = AnimatorSet()
        fastReplyStateListener.onCarouselVisibility(false)
        carouselView.trackMessageHidden(replyMessageId)
        animatorSet.playTogether(
            carouselAnimation.createShowAnimator(colorScheme)
                .onShow(carouselView.carouselView),
            editFieldAnimation.createHideAnimator(colorScheme).onHide(fastEditReplyView.editView)
        )

        factory.getToolBarAnimator()?.apply {
            removeAction(editFieldAnimation)
            addSecondAction(carouselAnimation)
        }
        animatorSet.start()
        state = CarouselState()
    }

    /**
     * Plays the edit show and the carousel hide together, and swaps the toolbar actions so that
     * the edit field becomes the second action.
     */
    private fun changeToEdit() {
        val animatorSet = AnimatorSet()
        fastReplyStateListener.onEditVisibility(false)
        val showEdit = editFieldAnimation
            .createShowAnimator(colorScheme)
            .onShow(fastEditReplyView.editView)
            .addStartAction { fastEditReplyView.focusInput() }
        val carouselAnimator = carouselAnimation
            .createHideAnimator(colorScheme)
            .onHide(carouselView.carouselView)
        carouselView.trackMessageShown(replyMessageId)
        animatorSet.playTogether(showEdit, carouselAnimator)
        factory.getToolBarAnimator()?.apply {
            removeAction(carouselAnimation)
            addSecondAction(editFieldAnimation)
        }
        animatorSet.start()
    }

    /**
     * Animates only the edit field, because this path is reached from edit mode through
     * switchMode, when the carousel is already off screen.
     */
    private fun animateToHidden() {
        val animatorSet = AnimatorSet()
        fastReplyStateListener.onCarouselVisibility(false)
        carouselView.trackMessageHidden(replyMessageId)
        animatorSet.playTogether(
            editFieldAnimation.createHideAnimator(colorScheme)
                .onHide(fastEditReplyView.editView)
        )

        factory.getToolBarAnimator()?.removeAction(editFieldAnimation)
        animatorSet.start()
        state = HiddenState()
    }

    /**
     * Marusia content is off only for NEVER. Smart replies are off in CAROUSEL_ONLY mode.
     */
    private fun initCarousel(withFab: Boolean) {
        val marusiaEnabled = marusiaReadMail != MarusiaReadBubbleConfig.NEVER
        val smartReplyEnabled = mode != FastReplyMode.CAROUSEL_ONLY
        carouselView = CarouselView(this, analytic, marusiaEnabled, smartReplyEnabled, withFab, fastReplyConfig)
        // The carousel view is created inside the container, and its animation action wraps that
        // view.
        carouselAnimation = ReplyMenuAnimationAction(carouselView.createCarouselView(container))
    }

    /**
     * The callback given to FastEditReplyView leaves edit mode unless the mode is edit-only, where
     * the field must stay.
     */
    private fun initEdit() {
        fastEditReplyView = FastEditReplyView(this, analytic, fastReplyConfig) {
            if (state is EditState && mode != FastReplyMode.EDIT_ONLY_CONST) {
                switchMode()
            }
        }
        editFieldAnimation = ReplyMenuAnimationAction(fastEditReplyView.createEditView(container))
    }

    /**
     * Only BOTH has a carousel to fall back to. Every other mode goes to hidden.
     */
    private fun switchMode() {
        if (mode == FastReplyMode.BOTH) {
            analytic.onToggleToCarousel()
            animateToCarousel()
        } else {
            analytic.onCloseEdit()
            animateToHidden()
        }
    }

    private fun restoreState(initState: Bundle) {
        val default = if (mode == FastReplyMode.EDIT_ONLY_CONST) {
            "edit"
        } else {
            "hidden"
        }
        // Any name other than "edit" or "carousel", including "hidden", restores HiddenState. The
        // names must match the stateName values of the State classes.
        val stateName = (initState.getSerializable(EXTRA_STATE) as? String) ?: default
        state = when (stateName) {
            "edit" -> EditState()
            "carousel" -> CarouselState()
            else -> HiddenState()
        }
    }

    /**
     * Creates the fade on first use and caches it in containerAnimator.
     */
    private fun getContainerAnimator() =
        if (containerAnimator == null) {
            buildFadeAnimator(container).apply {
                containerAnimator = this
            }
        } else {
            containerAnimator
        }

    private fun resolveMarusiaConfig(configuration: Configuration, context: Context): MarusiaReadBubbleConfig {
        return if (CommonDataManager.getInstance(context).isPinSet) {
            MarusiaReadBubbleConfig.NEVER
        } else {
            configuration.getMarusiaConfig().getReadMailSettingValue()
        }
    }

    /**
     * Each mode implements four hooks: show itself, set its panel's visibility, and add its action
     * to the toolbar animator or remove it.
     */
    abstract class State(val stateName: String) {
        abstract fun onHideToolbar()
        abstract fun setVisibility2(visibility: Int)
        abstract fun onShowToolbar()
        abstract fun animateShow()
    }

    /**
     * Shows the edit field, keeps the carousel off screen, and registers the edit field with the
     * toolbar animator.
     */
    inner class EditState : State("edit") {
        override fun animateShow() {
            fastReplyStateListener.onEditVisibility(true)
            editFieldAnimation.moveOnScreen()
            carouselAnimation.moveOffScreen()
        }

        override fun onShowToolbar() {
            factory.getToolBarAnimator()?.addSecondAction(editFieldAnimation)
        }

        override fun onHideToolbar() {
            factory.getToolBarAnimator()?.removeAction(editFieldAnimation)
        }

        override fun setVisibility2(visibility: Int) {
            fastEditReplyView.editView.visibility = visibility
        }
    }

    /**
     * The mirror of EditState, with the carousel as the panel on screen and the one registered
     * with the toolbar.
     */
    inner class CarouselState : State("carousel") {
        override fun animateShow() {
            fastReplyStateListener.onCarouselVisibility(true)
            carouselView.trackMessageHidden(replyMessageId)
            carouselAnimation.moveOnScreen()
            editFieldAnimation.moveOffScreen()
        }

        override fun onShowToolbar() {
            factory.getToolBarAnimator()?.addSecondAction(carouselAnimation)
        }

        override fun onHideToolbar() {
            factory.getToolBarAnimator()?.removeAction(carouselAnimation)
        }

        override fun setVisibility2(visibility: Int) {
            carouselView.carouselView.visibility = visibility
        }
    }

    /**
     * Moves both panels off screen. Its visibility and toolbar hooks do nothing.
     */
    inner class HiddenState : State("hidden") {
        override fun animateShow() {
            carouselView.trackMessageShown(replyMessageId)
            carouselAnimation.moveOffScreen()
            editFieldAnimation.moveOffScreen()
        }

        override fun onShowToolbar() {
            // empty
        }

        override fun onHideToolbar() {
            // empty
        }

        override fun setVisibility2(visibility: Int) {
            // empty
        }
    }

    /**
     * Receives a call whenever the panel starts showing the carousel or the edit field.
     */
    interface FastReplyStateListener {
        fun onCarouselVisibility(immediate: Boolean)
        fun onEditVisibility(immediate: Boolean)
    }

    companion object {
        /**
         * Bundle keys shared by saveState, restoreState and initialize.
         */
        private const val EXTRA_STATE = "extra_fast_reply_state"
        private const val EXTRA_IS_RESTORED = "extra_is_restored"

        /**
         * Fades the view from full opacity down to the resource's percent divided by 100, linearly
         * over 100 ms. For example, a value of 40 gives 1.0 to 0.4.
         */
        private fun buildFadeAnimator(view: View): ObjectAnimator {
            val alpha = view.context.resources
                .getInteger(R.integer.fast_reply_background_transparency_percent)
                .toFloat() / 100
            val animator = ObjectAnimator
                .ofFloat(view, TransparencyLayerTypeProperty(), 1f, alpha)
            animator.interpolator = LinearInterpolator()
            animator.duration = 100
            return animator
        }

        private fun Animator.onHide(view: View) = apply {
            addEndAction(FastReplyViewImplCompanionOnHideClosure(view))
            addStartAction(FastReplyViewImplCompanionOnHideClosure2(view))
        }

        private fun Animator.onShow(view: View) = apply {
            addEndAction(FastReplyViewImplCompanionOnShowClosure(view))
            addStartAction(FastReplyViewImplCompanionOnShowClosure2(view))
        }

        private fun Animator.addStartAction(action: (Animator) -> Unit) = apply {
            createAnimatorListener(action)
        }

        private fun Animator.addEndAction(action: (Animator) -> Unit) = apply {
            createAnimatorListener(onEnd = action)
        }
    }
}
