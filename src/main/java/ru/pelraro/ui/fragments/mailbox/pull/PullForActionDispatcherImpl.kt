/*
 * Runs an action when, while the mail list is empty, the list is pulled until an extra view shows
 * and the back drop is also slid far enough. Mail list state updates start or stop listening to
 * the list's touches and scrolls and to the back drop's slides. Each scroll or slide recomputes
 * the animation progress and whether the pulled state holds, and reports entering or leaving it.
 * Lifting the finger while pulled runs the action.
 */
package ru.pelraro.ui.fragments.mailbox.pull

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.ui.backdrop.BackDropStateListener
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.ui.fragments.mailbox.MailListStateObservable
import ru.pelraro.ui.fragments.mailbox.MailListStateObserver
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Vibration

@LogConfig(logTag = "PullForActionDispatcherImpl")
class PullForActionDispatcherImpl(
    private val context: Context,
    private val isEnabled: Boolean,
    private val viewData: ViewData,
    private val actionOnPull: Runnable
) : RecyclerView.OnScrollListener(),
    PullForActionDispatcher,
    RecyclerView.OnItemTouchListener,
    BackDropStateListener,
    MailListStateObserver {

    private var recyclerView : RecyclerView? = null
    private var backDropDelegate: BackDropDelegate? = null
    private var pullStateObserver: PullStateObserver? = null
    private var animationDelegate: PullAnimationDelegate? = null
    private var extraScrollDelegate: ExtraScrollDelegate? = null
    private var preActionListener: PreActionListener? = null
    private var mailListState: MailListStateManager.State? = null

    /**
     * Set from the extra view's position on every scroll or slide; the pulled state needs both
     * this and slideReached.
     */
    private var pulledByScroll = false
    /**
     * Only back drop slides update this, so scrolls reuse the value from the last slide.
     */
    private var slideReached = false
    /**
     * These flags report each entry into or exit from the pulled state once. thresholdBackCrossed
     * starts false, so the first non-pulled update reports a back-crossing.
     */
    private var thresholdCrossed = false
    private var thresholdBackCrossed = false
    /**
     * Prevents registering the three listeners twice or removing them when none are registered.
     */
    private var scrollListening = false
    /**
     * Set when the finger is lifted while pulled, and it blocks progress updates until the pulled
     * state is left.
     */
    private var actionExecuted = false

    /**
     * Progress is the part of the view's height that has risen above the available bottom.
     * Example: available height 2000, view top 1850 and view height 300 give 150 / 300 = 0.5.
     * There is no call after the action has run, for a zero-height view, for a top at or above the
     * screen top, or for a view wholly below that bottom.
     */
    private fun updateAnimation(viewData: ViewData) {
        if (actionExecuted) return
        extraScrollDelegate?.extraScrollView?.let {
            if (it.height == 0) return
            val top = it.getViewTopOnScreen()
            if (top <= 0) return
            val height = viewData.availableHeight
            val overscrollHeight = height - top
            if (overscrollHeight <= 0) return
            val progress = overscrollHeight.toFloat() / it.height
            animationDelegate?.onPullProgress(progress.coerceIn(0f, 1f))
        }
    }

    /**
     * With a pre-action listener, the action runs only when the listener calls onFinish.
     */
    private fun executeAction() {
        val prepareAction = preActionListener
        if (prepareAction != null) {
            prepareAction.runBeforeAction { actionOnPull.run() }
        } else {
            actionOnPull.run()
        }
    }

    /**
     * Example: available height 2000 and view height 300 give a limit of 2000 - 210 = 1790, so a
     * top of 1700 counts and 1800 does not.
     */
    private fun isThresholdReached(viewData: ViewData): Boolean {
        val extraScrollView = extraScrollDelegate?.extraScrollView
        if (extraScrollView == null) {
            log.d("Extra scroll view is null")
            return false
        }

        val height = viewData.availableHeight
        val viewTop = extraScrollView.getViewTopOnScreen()

        return viewTop > 0 && viewTop <= (height - extraScrollView.height * 0.7)
    }

    /**
     * Entering the pulled state vibrates and calls onThresholdCrossed once. Leaving it clears
     * actionExecuted and calls onThresholdBackCrossed once.
     */
    private fun updateThreshold() {
        if(!isPulled())
            actionExecuted = false
        if (isPulled()) {
            thresholdBackCrossed = false
            if (!thresholdCrossed) {
                log.d("Threshold crossed")
                Vibration.vibrate(context, 50, 50)
                pullStateObserver?.onThresholdCrossed()
                thresholdCrossed = true
            }
        } else {
            thresholdCrossed = false
            if(actionExecuted) return
            if (!thresholdBackCrossed) {
                log.d("Threshold back-crossed")
                pullStateObserver?.onThresholdBackCrossed()
                thresholdBackCrossed = true
            }
        }
    }

    /**
     * Does nothing until both views are set; a later attach or an EMPTY state update starts it.
     */
    private fun startScrollListening() {
        if (!scrollListening && recyclerView != null && backDropDelegate != null) {
            log.d("startScrollListening")
            scrollListening = true
            recyclerView?.addOnItemTouchListener(this)
            recyclerView?.addOnScrollListener(this)
            backDropDelegate?.addStateListener(this)
        }
    }

    private fun stopScrollListening() {
        if (scrollListening) {
            log.d("stopScrollListening")
            backDropDelegate?.removeStateListener(this)
            recyclerView?.removeOnScrollListener(this)
            recyclerView?.removeOnItemTouchListener(this)
            scrollListening = false
        }
    }

    override fun setExtraScrollDelegate(delegate: ExtraScrollDelegate) {
        log.i("Inject extra scroll delegate")
        extraScrollDelegate = delegate
    }


    /**
     * When disabled, the views are never stored, so listening never starts. If an EMPTY state
     * arrived before attach, listening starts here.
     */
    override fun attach(recyclerView: RecyclerView?, backDropDelegate: BackDropDelegate?) {
        if (!isEnabled) return
        log.i("Attach to recycler view and back drop")
        this.recyclerView = recyclerView
        this.backDropDelegate = backDropDelegate
        if (mailListState?.type == MailListStateManager.State.Type.EMPTY) {
            startScrollListening()
        }
    }

    override fun detach() {
        log.i("Detach from recycler view and back drop")
        // Must run before the references are cleared, because removal goes through them.
        stopScrollListening()
        this.recyclerView = null
        this.backDropDelegate = null
    }

    override fun onStateUpdated(state: MailListStateManager.State) {
        log.i("Mail list state changed: $state")
        this.mailListState = state
        if (state.type == MailListStateManager.State.Type.EMPTY) {
            startScrollListening()
        } else {
            stopScrollListening()
        }
    }

    override fun observeMailListState(observable: MailListStateObservable) {
        if (!isEnabled) return
        log.i("Start observing mail list state change")
        observable.addObserver(this)
    }

    override fun setPullStateObserver(observer: PullStateObserver) {
        log.i("Register pull state observer")
        pullStateObserver = observer
    }

    override fun setAnimationDelegate(animationDelegate: PullAnimationDelegate) {
        log.i("Inject animation delegate")
        this.animationDelegate = animationDelegate
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {

    }

    /**
     * An offset of 0.7 or more counts as slid far enough.
     */
    override fun onSlide(slideOffset: Float) {
        updateAnimation(viewData)
        pulledByScroll = isThresholdReached(viewData)
        slideReached = slideOffset >= 0.7
        updateThreshold()
    }

    override fun onExpanded() {

    }

    override fun onCollapsed() {

    }

    /**
     * Always returns false, so touches still reach the list. On release, the action runs if the
     * state is pulled, and the animation resets either way.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                log.d("Action down, enable extra scroll")
                extraScrollDelegate?.enableExtraScroll()
            }
            MotionEvent.ACTION_UP -> {
                log.d("Action up, disable extra scroll")
                extraScrollDelegate?.disableExtraScroll()
                if (isPulled()) {
                    log.d("Execute action on pulled state")
                    executeAction()
                    // This is set when executeAction returns, even if a pre-action listener has
                    // not yet run the action.
                    actionExecuted = true
                }
                animationDelegate?.onPullReset()
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    /**
     * Scrolls refresh pulledByScroll but keep the last slideReached.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateAnimation(viewData)
        pulledByScroll = isThresholdReached(viewData)
        updateThreshold()
    }

    /**
     * This is the bottom edge used by the progress and threshold checks: the root height minus the
     * bottom system inset and the bottom bar height.
     */
    private val ViewData.availableHeight : Int
        get() = rootView.height - rootView.getBottomInset() - bottomBarHeight

    private fun View.getBottomInset() = rootWindowInsets.systemWindowInsetBottom

    private fun View.getViewTopOnScreen(): Int {
        val out = intArrayOf(0, 0)
        getLocationOnScreen(out)
        return out[1]
    }

    /**
     * True only when the extra view has passed its threshold and the back drop has slid at least
     * 0.7.
     */
    private fun isPulled() : Boolean = pulledByScroll && slideReached

    override fun setPreActionListener(listener: PreActionListener) {
        preActionListener = listener
    }

    companion object {
        private val log = Log.getLog(PullForActionDispatcherImpl::class.java)
    }
}
