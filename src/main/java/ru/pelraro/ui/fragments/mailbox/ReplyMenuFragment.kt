/*
 * Shows a floating action menu with a main reply button and two mini items, forward and reply, and
 * keeps it in step with the fast-reply view, the toolbar animator and accessibility services.
 * onCreateView inflates the layout, and initButtons builds the buttons and registers this fragment
 * as the menu's update listener. The expand and collapse callbacks then fade the fast-reply views,
 * refresh the items and switch accessibility roles and back handling. The flags set by setEnabled,
 * setForwardReplyEnabled and setMainMenuVisible are only stored, and they take effect on the next
 * updateMenuItems call. A FloatingMenuAction that slides the menu is registered with the toolbar
 * animator on resume and removed and discarded on stop.
 */
package ru.pelraro.ui.fragments.mailbox

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.fly.app.mail.R
import com.getbase.floatingactionbutton.FloatActionMenuItem
import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu

import kotlin.math.abs

import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewImpl
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import ru.pelraro.ui.fragments.tutorial.doOnStart
import ru.pelraro.ui.fragments.view.TransparencyLayerTypeProperty
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.uikit.utils.TypeFaceUtil
import ru.pelraro.uikit.view.FontTextView
import ru.pelraro.uikit.view.Fonts
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment.Mode

/**
 * Most view fields stay null until onCreateView, and several methods dereference them with !!, so
 * isMenuOpen, the expand and collapse callbacks and the slide animators must only run once the
 * view exists.
 */
@LogConfig(logLevel = Level.D, logTag = "ReplyMenuFragment")
open class ReplyMenuFragment : FastReplyMenuFragment(), FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    /**
     * The four view fields below can be read from outside, but only initButtons and onCreateView
     * assign them.
     */
    var forwardActionItem: FloatActionMenuItem? = null
        private set
    var replyActionItem: FloatActionMenuItem? = null
        private set
    var mainActionButton: MainActionButton? = null
        private set
    var floatingMenu: FloatingActionsMenu? = null
        private set
    var rootLayout: RelativeLayout? = null
        private set

    /**
     * Switches the main button's accessibility role and title between menu and button, and
     * registers the back callback in onAttach.
     */
    private var accessibilityDelegate = ReplyMenuAccessibilityDelegate()

    private var fadeAnimation = FadeAnimation()

    /**
     * Created lazily by getFloatingMenuAction and set back to null in onStop, so each resume gets
     * a fresh instance.
     */
    private var floatingMenuAction: FloatingMenuAction? = null

    /**
     * Read only through isActionsVisible, where it gates the reply item's visibility together with
     * hasReplyAllAction.
     */
    private var actionsVisible: Boolean = true

    // state
    private var forwardEnabled: Boolean = true
    /**
     * The forward and reply flags are used only for alpha in updateMenuItems, so a disabled item
     * is dimmed but stays clickable.
     */
    private var replyEnabled: Boolean = true
    /**
     * Set by setEnabled. When false, updateMenuItems collapses an expanded menu and makes the main
     * button unclickable and disabled.
     */
    private var mainEnabled: Boolean = true

    /**
     * With immediate set, menu visibility is switched at once. Otherwise a 200 ms slide from
     * FloatingMenuAction runs, with a closure attached at the start of the show and at the end of
     * the hide.
     */
    private val fastReplyListener = object : FastReplyViewImpl.FastReplyStateListener {
        override fun onCarouselVisibility(immediate: Boolean) {
            if (immediate) {
                floatingMenu?.visibility = View.VISIBLE
            } else {
                val animator = getFloatingMenuAction()?.createShowAnimator(200)
                if (animator != null) {
                    animator.doOnStart(ReplyMenuFragmentFastReplyListenerOnShowCarouselClosure1x1x1(this@ReplyMenuFragment))
                    animator.start()
                }
            }
        }

        override fun onEditVisibility(immediate: Boolean) {
            if (immediate) {
                floatingMenu?.visibility = View.GONE
            } else {
                // createHideAnimator also collapses the menu before building the slide, so the
                // items are folded while it moves away.
                val animator = getFloatingMenuAction()?.createHideAnimator(200)
                if (animator != null) {
                    animator.doOnEnd(ReplyMenuFragmentFastReplyListenerOnShowFastEditClosure1x1x1(this@ReplyMenuFragment))
                    animator.start()
                }
            }
        }
    }

    /**
     * Starts disabled and is enabled only in onMenuExpanded while accessibility services are on.
     * Back then collapses the menu; if the menu is already closed, the callback disables itself so
     * later back presses reach other handlers.
     */
    private var backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (isMenuOpen()) {
                closeMenu()
            } else {
                isEnabled = false
            }
        }
    }

    /**
     * Builds the action on demand, reading the margin from resources at construction, and returns
     * the same instance until onStop clears it.
     */
    private fun getFloatingMenuAction(): FloatingMenuAction? {
        if (floatingMenuAction == null) {
            floatingMenuAction = FloatingMenuAction(resources)
        }
        return floatingMenuAction
    }

    override fun getMode(): Mode =
        Mode.FLOATING_ACTION_BUTTON

    /**
     * Forwarded to the menu; nothing happens if the view has not been created yet.
     */
    override fun attachSubscribedView(view: View) {
        floatingMenu?.setSubscribedView(view)
    }

    protected override fun createStateListener(): FastReplyViewImpl.FastReplyStateListener {
        return fastReplyListener
    }

    /**
     * Only stores the flag; the reply item's visibility changes on the next updateMenuItems.
     */
    override fun setMainMenuVisible(show: Boolean) {
        actionsVisible = show
    }

    /**
     * Throws if called before onCreateView has set floatingMenu.
     */
    override fun isMenuOpen(): Boolean {
        return floatingMenu!!.isExpanded
    }

    /**
     * Buttons are created before the menu lookup so the menu can take them. Forward is added
     * before reply, which sets the item order. With saving disabled, the menu does not restore its
     * own expanded state, and onCreateView sets the collapsed state afterwards.
     */
    private fun initButtons() {
        mainActionButton = MainActionButton(requireActivity()).also {
            accessibilityDelegate.setMenuRoleAndTitle(it)
        }
        replyActionItem = FloatActionMenuItem(ReplyActionButton(requireActivity()))
        forwardActionItem = FloatActionMenuItem(ForwardActionButton(requireActivity()))

        val menu: FloatingActionsMenu? = rootLayout!!.findViewById(R.id.floating_menu)
        floatingMenu = menu
        menu?.run {
            setOnFloatingActionsMenuUpdateListener(this@ReplyMenuFragment)
            setMainButton(mainActionButton)
            addItem(forwardActionItem)
            addItem(replyActionItem)
            setSaveEnabled(false)
        }

        // replace buttons labels font
        applyLabelFont(mainActionButton!!, Fonts.FONT_ROBOTO_MEDIUM)
        applyLabelFont(forwardActionItem!!.button, Fonts.FONT_ROBOTO_MEDIUM)
        applyLabelFont(replyActionItem!!.button, Fonts.FONT_ROBOTO_MEDIUM)
    }

    /**
     * The label is kept as the button's tag under fab_label. If the tag is not a TextView, the
     * font is left as it is. The path becomes "fonts/" followed by the file name for the given
     * font.
     */
    private fun applyLabelFont(button: FloatingActionButton, font: Fonts) {
        val label: Any? = button.getTag(R.id.fab_label)
        if (label is TextView) {
            label.typeface = TypeFaceUtil.getTypeface(activity, "fonts/${FontTextView.fontFileName(font)}")
        }
    }

    /**
     * Registers the slide action as the toolbar animator's second action, but only when the
     * activity implements ToolbarAnimatorFactory, the fragment is added and the animator exists.
     */
    override fun resetActionMode() {
        super.resetActionMode()

        val activity = activity
        if (activity is ToolbarAnimatorFactory && isAdded) {
            val animator = activity.getToolBarAnimator()
            if (animator != null) {
                getFloatingMenuAction()?.let { animator.addSecondAction(it) }
            }
        }
    }

    /**
     * Only stores the flags; updateMenuItems turns them into alpha.
     */
    override fun setForwardReplyEnabled(forwardEnable: Boolean, replyEnable: Boolean) {
        forwardEnabled = forwardEnable
        replyEnabled = replyEnable
    }

    /**
     * Visibility, label and enabled state are updated only while added and not animating, but
     * alpha is applied whenever the menu exists. For example, with forward enabled and reply
     * disabled, forward gets 1, reply 0.48 and the main button 0.48, because the main button needs
     * both flags.
     */
    override fun updateMenuItems() {
        super.updateMenuItems()
        if (this.isAdded) {
            val menu = floatingMenu
            // Items are left alone while the menu is animating, so visibility and label do not
            // change mid-transition.
            if (menu != null && !menu.isAnimating) {
                log.d("updateActions() hasReplyAllAction() = ${hasReplyAllAction()}")
                replyActionItem?.button?.visibility = toVisibility(hasReplyAllAction() && isActionsVisible())
                val button = mainActionButton
                if (button != null) {
                    button.updateLabel()
                    // A menu that gets disabled while open is collapsed so its items are not left
                    // showing.
                    if (!mainEnabled && floatingMenu!!.isExpanded) {
                        log.d("updateActions() getFloatingMenu().collapse()")
                        floatingMenu!!.collapse()
                    }
                    // Both the deferred clickable flag and isEnabled are set, so touch handling
                    // and the enabled state agree.
                    button.setClickableDeferred(mainEnabled)
                    button.isEnabled = mainEnabled
                }
            }
        }
        if (floatingMenu != null) {
            forwardActionItem?.setAlpha(toAlpha(forwardEnabled))
            replyActionItem?.setAlpha(toAlpha(replyEnabled))
            mainActionButton?.alpha = toAlpha(replyEnabled && forwardEnabled)
        }
    }

    private fun toAlpha(enable: Boolean): Float = if (enable) 1f else 0.48f

    /**
     * Returns a height in pixels, not a layout id: the main button's height plus the menu's bottom
     * margin. For example, 56 plus 16 gives 72, and the result is 0 before the button is created
     * or measured.
     */
    override fun getLayoutResId(): Int {
        var height = mainActionButton?.height ?: 0
        val menu = floatingMenu
        if (menu != null) {
            height += (menu.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }
        return height
    }

    private fun isActionsVisible(): Boolean {
        return actionsVisible
    }

    /**
     * The fade starts together with the expand animation. The state object is built with this
     * fragment and not kept.
     */
    override fun onMenuExpandStarted() {
        log.d("onMenuExpandStarted()")
        fadeAnimation.startFade()
        ExpandedMenuState(this)
    }

    override fun onMenuCollapseStarted() {
        log.d("onMenuCollapseStarted()")
        fadeAnimation.reverseFade()
        CollapsedMenuState(this)
    }

    /**
     * Items are refreshed here because updateMenuItems skips while animating. When accessibility
     * services are on, the main button gets a button role, fast_reply is hidden from them, the
     * tools are shown and back is routed to collapse the menu.
     */
    override fun onMenuExpanded() {
        log.d("onMenuExpandEnded()")
        updateMenuItems()
        log.d("onMenuExpandEnded() mForwardActionButton.getAlpha() = " + forwardActionItem!!.button.alpha)

        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            accessibilityDelegate.setButtonRoleAndTitle(mainActionButton)
            rootLayout?.findViewById<View>(R.id.fast_reply)?.let {
                accessibilityDelegate.setAccessibilityImportant(it, false)
            }
            // getAccessibilityVisibility is used only when the activity implements that interface.
            if (requireActivity() is BaseReplyMenuFragment.AccessibilityVisibilityInterface) {
                getAccessibilityVisibility().showAccessibilityTools()
            }
            backPressedCallback.isEnabled = true
        }
    }

    /**
     * Mirrors onMenuExpanded: it refreshes items, restores the menu role, makes fast_reply
     * important for accessibility again, hides the tools and disables the back callback.
     */
    override fun onMenuCollapsed() {
        log.d("onMenuCollapseEnded()")
        updateMenuItems()
        log.d("onMenuCollapseEnded() mForwardActionButton.getAlpha() = " + forwardActionItem!!.button.alpha)

        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            accessibilityDelegate.setMenuRoleAndTitle(mainActionButton)
            rootLayout?.findViewById<View>(R.id.fast_reply)?.let {
                accessibilityDelegate.setAccessibilityImportant(it, true)
            }
            if (requireActivity() is BaseReplyMenuFragment.AccessibilityVisibilityInterface) {
                getAccessibilityVisibility().hideAccessibilityTools()
            }
            backPressedCallback.isEnabled = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        accessibilityDelegate.registerBackCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating without a parent means the root's layout_ attributes from XML are not applied
        // here.
        rootLayout = inflater.inflate(R.layout.reply_menu_fragment, null) as RelativeLayout
        initButtons()
        // The collapsed state is built after the buttons exist, matching the menu's unsaved,
        // collapsed start.
        CollapsedMenuState(this)

        return rootLayout
    }

    /**
     * Throws if the reply menu interface has no reply button.
     */
    private fun getFastReplyView(): View {
        return getReplyMenuInterface().getReplyButton()!!
    }

    override fun onResume() {
        super.onResume()

        // Items are refreshed first, then the slide action is registered again, because onStop
        // dropped the previous one.
        updateMenuItems()
        resetActionMode()
    }

    override fun onStop() {
        super.onStop()

        // Removes the action from the toolbar animator if there is one, then clears it so the next
        // resume builds a new instance.
        if (getFloatingMenuAction() != null) {
            (activity as? ToolbarAnimatorFactory)
                ?.getToolBarAnimator()
                ?.removeAction(getFloatingMenuAction())
            floatingMenuAction = null
        }
    }

    /**
     * Subclasses override this to choose the main button's label and icon, the reply item's
     * visibility and what a main-button click does.
     */
    protected open fun hasReplyAllAction(): Boolean {
        return true
    }

    override fun closeMenu() {
        super.closeMenu()
        floatingMenu?.collapse()
    }

    /**
     * The stored flag takes effect on the next updateMenuItems.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        mainEnabled = enable
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Hides the main button with GONE, so it takes no space.
        mainActionButton?.visibility = toVisibility(visible)
    }

    private fun toVisibility(show: Boolean) = if (show) View.VISIBLE else View.GONE

    /**
     * updateLabel runs in init, so the label matches hasReplyAllAction from construction onwards.
     */
    inner class MainActionButton(context: Context) : BaseActionButton(context) {
        init {
            updateLabel()
        }

        override fun onClick(v: View) {
            log.d("MainActionButton.onClick")
            // The base click collapses the menu first, then the reply menu is shown or hidden.
            super.onClick(v)

            getReplyMenuInterface().apply {
                if (hasReplyAllAction()) showReplyMenu() else hideReplyMenu()
            }
        }

        /**
         * When hasReplyAllAction is true, the button gets the reply-all title, tag and icon; when
         * it is false, it gets the reply-to-sender ones.
         */
        fun updateLabel() {
            val replyAll = hasReplyAllAction()
            setTitle(getString(if (replyAll) R.string.mailbox_reply_all_to_all else R.string.mailbox_reply_all_to_sender))
            tag = getString(if (replyAll) R.string.tag_reply_to_all else R.string.tag_reply_to_sender)

            val icon = if (replyAll) R.drawable.ic_action_reply_all else R.drawable.ic_action_reply
            val drawable = AppCompatResources.getDrawable(context, icon)!!
            setIconDrawable(drawable)
        }
    }

    /**
     * A mini button whose content description copies its title, so screen readers announce the
     * same text.
     */
    inner class ForwardActionButton(context: Context) : BaseActionButton(context) {
        override fun onClick(v: View) {
            log.d("ForwardActionButton.onClick")
            super.onClick(v)

            getReplyMenuInterface().onReplyMenuDismissed()
        }

        init {
            setTitle(getString(R.string.mailbox_mailmessage_action_move_forvard))
            tag = getString(R.string.tag_forward)

            val icon = R.drawable.ic_action_forward_small
            val drawable = AppCompatResources.getDrawable(context, icon)!!
            setIconDrawable(drawable)

            setSize(FloatingActionButton.SIZE_MINI)
            this.contentDescription = title
        }
    }

    /**
     * A mini button that, after the base collapse, hides the reply menu.
     */
    inner class ReplyActionButton(context: Context) : BaseActionButton(context) {
        override fun onClick(v: View) {
            log.d("ReplyActionButton.onClick()")
            super.onClick(v)

            getReplyMenuInterface().hideReplyMenu()
        }

        init {
            setTitle(getString(R.string.mailbox_reply_all_to_sender))
            tag = getString(R.string.tag_reply_to_sender)

            val icon = R.drawable.ic_action_reply_small
            val drawable = AppCompatResources.getDrawable(context, icon)!!
            setIconDrawable(drawable)

            setSize(FloatingActionButton.SIZE_MINI)
            this.contentDescription = title
        }
    }

    /**
     * The normal and disabled colours are the same, so a disabled look comes only from the alpha
     * set in updateMenuItems. Each button is its own click listener, and the base click collapses
     * the menu.
     */
    open inner class BaseActionButton(context: Context) : FloatingActionButton(context), View.OnClickListener {
        init {
            setColorNormalResId(R.color.bg_fab)
            setColorDisabledResId(R.color.bg_fab)
            setColorPressedResId(R.color.state_pressed)
            setColorRipple(ContextCompat.getColor(getContext(), R.color.btn_primary_ripple))
            setOnClickListener(this)
        }

        override fun onClick(v: View) {
            floatingMenu?.collapse()
        }
    }

    /**
     * Slides the menu vertically between collapsedY and a target below the main button. For
     * example, with a 56 px button, a 16 px margin and a root translationY of 0, the target is 72
     * and the distance is 72; a translationY of 20 moves the target to 52.
     */
    @LogConfig(logLevel = Level.D, logTag = "FloatingMenuAction")
    inner class FloatingMenuAction(resources: Resources) : ToolBarAnimator.ViewAction {
        private var collapsedY = 0f
        private val marginPx = resources.getDimensionPixelSize(R.dimen.reply_menu_margin)

        override fun createHideAnimator(animTimeMs: Int): Animator {
            floatingMenu!!.collapse()

            return ToolBarAnimator.animateY(floatingMenu!!, getTargetY(), getDistance(), animTimeMs.toFloat())
        }

        override fun createShowAnimator(animTimeMs: Int): Animator {
            return ToolBarAnimator.animateY(floatingMenu!!, collapsedY, getDistance(), animTimeMs.toFloat())
        }

        private fun getDistance(): Float = abs(getTargetY() - collapsedY)

        private fun getTargetY(): Float {
            return (mainActionButton!!.height + marginPx).toFloat() - rootLayout!!.translationY
        }
    }

    /**
     * Two lazily built animators fade the fast_reply view and the reply button from fully opaque
     * to the configured fraction over 100 ms. startFade runs them forward and reverseFade runs
     * them backward.
     */
    private inner class FadeAnimation {
        private var fastReplyAnimator: ObjectAnimator? = null
        private var menuAnimator: ObjectAnimator? = null

        private fun createFadeAnimator(view: View): ObjectAnimator {
            // The resource holds a percentage, so a value of 40 gives a final alpha of 0.4.
            val opaquePercent = view.context.resources.getInteger(R.integer.fab_background_transparency_percent) / 100f
            return ObjectAnimator.ofFloat(view, TransparencyLayerTypeProperty(), 1f, opaquePercent).apply {
                interpolator = LinearInterpolator()
                duration = 100
            }
        }

        fun getFastReplyAnimator(): ObjectAnimator? {
            if (fastReplyAnimator == null) {
                fastReplyAnimator = createFadeAnimator(fastReplyView)
            }
            return fastReplyAnimator
        }

        fun getMenuAnimator(): ObjectAnimator? {
            if (menuAnimator == null) {
                menuAnimator = createFadeAnimator(this@ReplyMenuFragment.getFastReplyView())
            }
            return menuAnimator
        }

        /**
         * Looked up again on each access, and throws if the view or fast_reply is missing.
         */
        private val fastReplyView: View
            get() = rootLayout?.findViewById<View>(R.id.fast_reply)!!

        fun startFade() {
            // Targets are set again before each run so the animators act on the views that exist
            // now, not on older ones.
            getMenuAnimator()?.target = this@ReplyMenuFragment.getFastReplyView()
            getFastReplyAnimator()?.target = fastReplyView
            getMenuAnimator()?.start()
            getFastReplyAnimator()?.start()
        }

        fun reverseFade() {
            // Reversing from the current targets brings both views back to full opacity as the
            // menu collapses.
            getMenuAnimator()?.target = this@ReplyMenuFragment.getFastReplyView()
            getFastReplyAnimator()?.target = fastReplyView
            getMenuAnimator()?.reverse()
            getFastReplyAnimator()?.reverse()
        }
    }

    companion object {
        private val log = Log.getLog(ReplyMenuFragment::class.java)
    }

}
