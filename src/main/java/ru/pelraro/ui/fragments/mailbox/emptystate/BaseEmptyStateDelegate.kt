/*
 * Switches a mail-list RecyclerView between the mail list, an empty-state screen, a
 * connection-error view and an IMAP-wait view by swapping its adapter. A state change from
 * canTransitionTo or setup goes through setState, which either swaps the adapter at once or
 * crossfades. A crossfade draws the recycler into animationImageView, fades that image out, swaps
 * the adapter while the list is hidden, and then fades the list back in. fadeAnimator and fadingIn
 * record which phase is running, so a state change that arrives mid-animation can choose its path.
 * setup must run before any state change, and configure must run before a non-list state or
 * showEmptyState is used, because the lateinit adapters are created there.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.ui.OneViewExtraScrollAdapter
import ru.pelraro.ui.fragments.MailList
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter
import ru.pelraro.ui.fragments.mailbox.FlowViewProvider
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.ui.fragments.mailbox.pull.PreActionListener
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher
import ru.pelraro.ui.fragments.tutorial.createAnimatorListener
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import ru.pelraro.ui.fragments.tutorial.setListeners
import ru.pelraro.uikit.adapter.OneViewAdapter
import ru.pelraro.uikit.adapter.ViewProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.StringResolver

/**
 * Base delegate for the empty state: subclasses supply only the main empty view through
 * createMainViewProvider, and texts and pictures for the error view come from the two resolvers.
 */
@LogConfig(logTag = "BaseEmptyStateDelegate")
abstract class BaseEmptyStateDelegate(
    private val stringResolver: StringResolver,
    private val pictureResolver: PictureResolver,
) : EmptyStateDelegate, PreActionListener {

    /**
     * Adapters that showEmptyState appended to emptyStateAdapter, tracked so the next call can
     * remove them; the main-view adapter created in configure is never put here, so it stays.
     */
    private val attachedAdapters = mutableSetOf<RecyclerView.Adapter<*>>()

    override fun getState(): MailListStateManager.State? = currentState

    /**
     * Null until setup runs; it is written only by updateAdapterForState or by setState when just
     * the screen id differs.
     */
    private var currentState: MailListStateManager.State? = null

    protected lateinit var recyclerView: MailList

    /**
     * Built in configure; it holds the main empty view first, followed by whatever showEmptyState
     * adds.
     */
    protected lateinit var emptyStateAdapter: ConcatAdapter
    protected lateinit var mailListAdapter: EndlessRegularAdapter<*>
    protected lateinit var connectionErrorAdapter: RecyclerView.Adapter<*>
    protected lateinit var waitForImapAdapter: OneViewAdapter

    protected lateinit var screenConfig: ScreenConfiguration
    protected lateinit var emptyStateViewProvider: EmptyStateViewProvider
    protected lateinit var emptyStateClickListener: EmptyStateDelegate.ClickListener
    protected var emptyStateListener: EmptyStateDelegate.EmptyStateListener? = null

    /**
     * Slide-in animator for a view added by showEmptyState; while it is started, further
     * showEmptyState calls are postponed.
     */
    private var additionalViewAnimator: ObjectAnimator? = null
    private var flowViewProvider: FlowViewProvider = StubViewProvider()

    protected lateinit var animationImageView: ImageView
    /**
     * The animator of the crossfade phase now running, stored by each phase's onStart; fadingIn is
     * true for the enter phase and false for the leave phase.
     */
    protected var fadeAnimator: Animator? = null
    protected var fadingIn = false

    override fun setup(
        recyclerView: MailList,
        wrapper: EndlessRegularAdapter<*>,
        refreshClickListener: EmptyStateDelegate.ClickListener,
        animationImageView: ImageView
    ) {
        log.d("New controller setup")
        // When a different MailList arrives, the old one is restored to visible and opaque, and
        // the running fade is cancelled. animationImageView is still the old image view here
        // because it is reassigned only below.
        if (this::recyclerView.isInitialized && this.recyclerView != recyclerView) {
            resetRecyclerView(this.recyclerView)
        }

        this.recyclerView = recyclerView
        this.animationImageView = animationImageView
        mailListAdapter = wrapper
        emptyStateClickListener = refreshClickListener
        // force makes the list adapter apply even when the current state is already MAIL_LIST, so
        // the new recycler gets its adapter.
        setState(MailListStateManager.State(MailListStateManager.State.Type.MAIL_LIST), true)
    }

    /**
     * Assigning a dispatcher registers this delegate as its pre-action listener, so
     * runBeforeAction runs before the pull action; assigning null just clears the field.
     */
    protected var pullDispatcher: PullForActionDispatcher? = null
        set(pullDispatcher) {
            field = pullDispatcher
            pullDispatcher?.setPreActionListener(this)
        }

    private fun resetRecyclerView(recyclerView: RecyclerView) {
        fadeAnimator?.cancel()
        recyclerView.visibility = View.VISIBLE
        recyclerView.alpha = 1F
        animationImageView.visibility = View.INVISIBLE
    }

    /**
     * Returns true only when a transition was started. For example, going from EMPTY on screen A
     * to EMPTY on screen B without force only records the new state and returns false. A null
     * previous state counts as a type change.
     */
    private fun setState(newState: MailListStateManager.State, force: Boolean): Boolean {
        val previousState = currentState
        val typeChanged = previousState?.type != newState.type
        val screenChanged = previousState?.screenId != newState.screenId
        if (!typeChanged && !force) {
            if (screenChanged) {
                currentState = newState
            }
            return false
        }
        log.d("Set state: $newState")
        //step 1. Without a laid out recycler view just set the adapter
        if (recyclerView.isLaidOut.not()) {
            updateAdapterForState(newState)
            log.d("Recycler is not measured, so just set adapter")
        } else {
            //step 2. an animation is in progress
            if (fadeAnimator?.isRunning == true) {
                // During fade-in a new crossfade starts; the leave animation cancels the running
                // enter animator and starts from the list's current partial alpha.
                if (fadingIn) {
                    log.d("Fading in ... Cancel animation, fade out and then fade in")
                    crossfadeToState(previousState, newState)
                } else {
                    // During fade-out the list is hidden behind the image, so the new adapter
                    // shows up when the pending enter animation runs. That enter animation still
                    // uses the state pair captured when it was scheduled.
                    log.d("Fading out ... Just set adapter, it will appear when fade in")
                    updateAdapterForState(newState)
                }
            } else { //step 3. Other states
                log.d("Fade out current state and fade in with another one")
                crossfadeToState(previousState, newState)
            }
        }
        return true
    }

    /**
     * True for EMPTY to MAIL_LIST on the same screen id; only then does the enter animation add a
     * vertical slide.
     */
    private fun isEmptyToListTransition(
        previousState: MailListStateManager.State?,
        newState: MailListStateManager.State
    ) = previousState?.type == MailListStateManager.State.Type.EMPTY &&
        newState.type == MailListStateManager.State.Type.MAIL_LIST &&
        previousState.screenId == newState.screenId

    /**
     * True for MAIL_LIST to EMPTY on the same screen id; only then does the leave animation slide
     * the snapshot down.
     */
    private fun isListToEmptyTransition(
        previousState: MailListStateManager.State?,
        newState: MailListStateManager.State
    ) = previousState?.type == MailListStateManager.State.Type.MAIL_LIST &&
        newState.type == MailListStateManager.State.Type.EMPTY &&
        previousState.screenId == newState.screenId

    /**
     * The order matters: the snapshot must be taken before the adapter swap so that the image
     * shows the old content, and the swap happens while the recycler is invisible.
     */
    private fun crossfadeToState(
        previousState: MailListStateManager.State?,
        newState: MailListStateManager.State
    ) {
        //1 prepare previous state for fade out
        snapshotRecyclerToImage()
        animationImageView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE

        //2 start fade out animation with optional translation for mails list
        startLeaveAnimation(previousState, newState)

        //3 Prepare next state to start fade in
        updateAdapterForState(newState)
    }

    private fun startEnterAnimation(
        previousState: MailListStateManager.State?,
        newState: MailListStateManager.State
    ) {
        // Fades the recycler alpha from 0 to 1. For empty-to-list it also animates TRANSLATION_Y
        // from the recycler's y plus 20 down to that y, e.g. from 20 to 0 when y is 0.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            recyclerView, *mutableListOf<PropertyValuesHolder>().apply {
                add(PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F))
                if (isEmptyToListTransition(previousState, newState)) {
                    log.d("Adding translation animation for mails list")
                    val translationValue = recyclerView.y
                    add(PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translationValue + 20F, translationValue))
                }
            }.toTypedArray()
        )

        animator.apply {
            duration = 200
            interpolator = FastOutSlowInInterpolator()
            // onStart stores this animator and sets fadingIn, which setState reads to detect an
            // enter phase in progress.
            createAnimatorListener(
                onEnd = BaseEmptyStateDelegateStartEnterAnimationClosure1x1,
                onStart = {
                    log.d("Starting enter animation")
                    fadingIn = true
                    fadeAnimator = animator
                },
                onCancel = BaseEmptyStateDelegateStartEnterAnimationClosure1x3)
            start()
        }
    }

    private fun startLeaveAnimation(
        previousState: MailListStateManager.State?,
        newState: MailListStateManager.State
    ) {
        // The image fades from the recycler's current alpha, so a fade-in that is interrupted at
        // 0.4 continues from 0.4 instead of jumping to full opacity.
        val alphaValue = recyclerView.alpha
        val initialTranslationValue = animationImageView.y
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            animationImageView, *mutableListOf<PropertyValuesHolder>().apply {
                add(PropertyValuesHolder.ofFloat(View.ALPHA, alphaValue, 0F))
                if (isListToEmptyTransition(previousState, newState)) {
                    log.d("Adding translation animation for mails list")
                    // With a single value, TRANSLATION_Y animates from the current translation to
                    // the image's starting y plus 20.
                    add(PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, initialTranslationValue + 20F))
                }
            }.toTypedArray()
        )
        // The previous phase is cancelled before this one starts, so only one fade animator drives
        // these views at a time.
        fadeAnimator?.cancel()
        animator.apply {
            duration = 200
            interpolator = FastOutLinearInInterpolator()
            createAnimatorListener(

                onEnd = {
                    log.d("Leave animation has finished")
                    animationImageView.apply {
                        visibility = View.INVISIBLE
                        setImageBitmap(null)
                        // Resets the image position moved by the slide, so the next snapshot is
                        // shown in place.
                        if (y != initialTranslationValue) {
                            y = initialTranslationValue
                        }
                    }
                    recyclerView.visibility = View.VISIBLE
                    startEnterAnimation(previousState, newState)
                },
                onStart = {
                    log.d("Starting leave animation")
                    fadeAnimator = animator
                    fadingIn = false
                },
                onCancel = BaseEmptyStateDelegateStartLeaveAnimationClosure1x3)
            start()
        }
    }

    /**
     * A transition starts only when the state type differs; a change of screen id alone is
     * recorded without animation.
     */
    override fun canTransitionTo(state: MailListStateManager.State): Boolean {
        return setState(state, false)
    }

    /**
     * Each call builds fresh adapters from the given provider and configuration, so later states
     * use the new views.
     */
    open fun configure(
        animationViewProvider: EmptyStateViewProvider,
        screenConfig: ScreenConfiguration
    ) {
        emptyStateViewProvider = animationViewProvider
        this.screenConfig = screenConfig
        emptyStateAdapter = ConcatAdapter(OneViewAdapter(createMainViewProvider()))
        connectionErrorAdapter = OneViewAdapter(createConnectionErrorViewProvider())
        waitForImapAdapter = OneViewAdapter(createWaitForImapViewProvider())
        log.d("New config applied")
    }

    protected abstract fun createMainViewProvider(): ViewProvider
    /**
     * Each time the adapter asks for a view, a new holder is created, bound with the
     * connection-error texts and a refresh action, and its container is returned.
     */
    private fun createConnectionErrorViewProvider(): ViewProvider {
        return ViewProvider.getBy { parent ->
            val connectionErrorViewHolder = emptyStateViewProvider.createVisibleHolder(parent)
            bindConnectionErrorView(connectionErrorViewHolder)
            connectionErrorViewHolder.container
        }
    }

    /**
     * Builds the pull-to-navigate view for the given dispatcher.
     */
    private fun createPullViewProvider(pullDispatcher: PullForActionDispatcher): ViewProvider {
        return ViewProvider.getBy { parent ->
            emptyStateViewProvider.createPullToNavigateView(
                parent,
                pullDispatcher,
                pullDispatcher
            )
        }
    }

    private fun createWaitForImapViewProvider(): ViewProvider {
        return ViewProvider.getBy(BaseEmptyStateDelegateGetWaitForImapViewProviderClosure(emptyStateViewProvider))
    }

    override fun showEmptyState(
        viewProvider: ViewProvider, withAppearanceAnimation: Boolean,
        withExtraScroll: Boolean
    ) {
        log.d("insertAdditionalView")
        // The request is re-run with the same arguments once the running slide-in ends. The field
        // is cleared first so that the retry is not postponed again by the same finished animator.
        if (additionalViewAnimator?.isStarted == true) {
            log.d("Inserting delayed until current animation has finished")
            additionalViewAnimator?.doOnEnd {
                additionalViewAnimator = null
                showEmptyState(viewProvider, withAppearanceAnimation, withExtraScroll)
            }
            return
        }
        // Only adapters that emptyStateAdapter actually removed are dropped from the tracking set.
        val adaptersToRemove = mutableSetOf<RecyclerView.Adapter<*>>()
        attachedAdapters.forEach {
            if (emptyStateAdapter.removeAdapter(it)) {
                adaptersToRemove += it
            }
        }
        log.d("${adaptersToRemove.size} adapters removed")
        attachedAdapters -= adaptersToRemove
        // When appearance animation is requested, the bound view is passed to
        // animateAdditionalViewAppearance.
        val actualViewProvider = if (withAppearanceAnimation) {
            viewProvider.wrapViewProvider(this::animateAdditionalViewAppearance)
        } else viewProvider
        val mainViewAdapter = OneViewAdapter(actualViewProvider)
        // The property is copied to a local so the null check below smart-casts.
        val actualPullDispatcher = pullDispatcher

        // The pull view is added only when extra scroll is wanted and a dispatcher exists; the
        // dispatcher gets this adapter as its extra-scroll delegate.
        val pullViewAdapter = if (withExtraScroll && actualPullDispatcher != null) {
            val pullViewProvider = createPullViewProvider(actualPullDispatcher)
            OneViewExtraScrollAdapter(pullViewProvider).apply {
                actualPullDispatcher.setExtraScrollDelegate(this)
            }
        } else {
            log.d("Extra scroll adapter will not be applied")
            null
        }
        // The main view is appended before the pull view, so the pull view follows it in the list.
        attachedAdapters += mainViewAdapter
        emptyStateAdapter.addAdapter(mainViewAdapter)
        if (pullViewAdapter != null) {
            attachedAdapters += pullViewAdapter
            emptyStateAdapter.addAdapter(pullViewAdapter)
        }
    }

    /**
     * currentState is written after the adapter swap. Entering EMPTY notifies emptyStateListener
     * on every call, and types that are not matched only update currentState.
     */
    private fun updateAdapterForState(newState: MailListStateManager.State) {
        when (newState.type) {
            MailListStateManager.State.Type.EMPTY -> {
                showEmptyStateAdapter()
                emptyStateListener?.onEmptyStateAction()
            }
            MailListStateManager.State.Type.MAIL_LIST -> showMailList()
            MailListStateManager.State.Type.CONNECTION_ERROR -> showConnectionError()
            MailListStateManager.State.Type.WAIT_FOR_IMAP -> showWaitForImap()
            else -> Unit
        }

        currentState = newState
    }

    private fun showConnectionError() {
        applyAdapter(connectionErrorAdapter)
    }

    private fun showWaitForImap() {
        applyAdapter(waitForImapAdapter)
    }

    private fun showMailList() {
        applyAdapter(mailListAdapter)
    }

    private fun showEmptyStateAdapter() {
        applyAdapter(emptyStateAdapter)
    }

    private fun bindConnectionErrorView(holder: EmptyStateViewProvider.Holder) {
        holder.bind(
            picture = pictureResolver.getConnectionErrorPicture(),
            primaryText = stringResolver.getString(R.string.cant_load_letters),
            secondaryText = stringResolver.getString(R.string.no_internet_check_settings),
            actionText = stringResolver.getString(R.string.refresh),
            actionListener = BaseEmptyStateDelegateBindConnectionErrorViewClosure(this)
        )
        // The error container gets the same offset-then-fade handling as other empty views.
        addEmptyViewLayoutListener(holder.container)
    }

    /**
     * Reassigning the same adapter would make RecyclerView drop and rebind its views, so that case
     * is skipped.
     */
    private fun applyAdapter(adapter: RecyclerView.Adapter<*>) {
        if (recyclerView.adapter != adapter) {
            recyclerView.adapter = adapter
        }
    }

    /**
     * On the first global layout the offset is applied through OffsetSetter. On the next layout
     * pass the listener removes itself and fades the view in, so the view appears only after it
     * has been positioned.
     */
    protected fun addEmptyViewLayoutListener(emptyView: View) {
        emptyView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var layoutCount = 0
                override fun onGlobalLayout() {
                    if (++layoutCount == 1) {
                        OffsetSetter().applyOffset(recyclerView, screenConfig, emptyView)
                    } else {
                        emptyView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        fadeInView(emptyView)
                    }
                }
            })
    }

    /**
     * The view's y at bind time is the target translation. The view is hidden and then slides up
     * from 200 pixels below that value over 300 ms, after a 200 ms delay; the onStart closure
     * receives the view.
     */
    private fun animateAdditionalViewAppearance(v: View) {
        val resultTranslationY = v.y
        v.visibility = View.INVISIBLE
        additionalViewAnimator = ObjectAnimator.ofFloat(
            v, View.TRANSLATION_Y,
            resultTranslationY + 200, resultTranslationY
        )
        additionalViewAnimator?.apply {
            duration = 300
            startDelay = 200
            interpolator = DecelerateInterpolator()
            createAnimatorListener(
                onStart = BaseEmptyStateDelegateAnimateAdditionalViewAppearanceClosure1x1(v)
            )
            start()
        }
    }

    internal fun onRefreshClicked() {
        log.d("Refresh button clicked")
        emptyStateClickListener.onRefreshClick()
    }

    /**
     * Called by the pull dispatcher before its action; onFinish is run only through the slide-up
     * animation's listener closures.
     */
    override fun runBeforeAction(onFinish: () -> Unit) {
        animateContentSlideUp(onFinish)
    }

    /**
     * Moves the recycler up by its own height over 200 ms; onFinish is passed to both the end and
     * the cancel closures.
     */
    private fun animateContentSlideUp(onFinish: () -> Unit) {
        log.i("Animating content slide up")
        recyclerView.animate()
            .translationYBy(-1f * recyclerView.height)
            .setDuration(200)
            .setListeners(
                onStart = BaseEmptyStateDelegateAnimateContentSlideUpClosure,
                onEnd = BaseEmptyStateDelegateAnimateContentSlideUpClosure2(onFinish),
                onCancel = BaseEmptyStateDelegateAnimateContentSlideUpClosure3(onFinish)
            )
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Alpha is reset to 0 first, so the fade always starts from fully transparent.
     */
    private fun fadeInView(view: View) {
        view.alpha = 0F
        view.animate().alpha(1F)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .start()
    }

    /**
     * The keep-on-appending flag is switched off while the recycler is drawn and then restored to
     * its previous value. Drawing is skipped at zero width or height, because no bitmap can be
     * made at that size; the image then keeps its current bitmap.
     */
    private fun snapshotRecyclerToImage() {
        recyclerView.markLayoutPending()
        val keepOnAppending = mailListAdapter.isKeepOnAppendingBase()
        mailListAdapter.setKeepOnAppending(false)
        if (recyclerView.width > 0 && recyclerView.height > 0) {
            animationImageView.setImageBitmap(recyclerView.drawToBitmap())
        }
        mailListAdapter.setKeepOnAppending(keepOnAppending)
    }

    /**
     * Wraps a provider so that doOnBind also receives the view it produces.
     */
    private fun ViewProvider.wrapViewProvider(doOnBind: (View) -> Unit): ViewProvider =
        BaseEmptyStateDelegateWrapViewProviderClosure(this, doOnBind)

    companion object {
        // Logger shared by all instances.
        val log = Log.getLog(BaseEmptyStateDelegate::class.java)
    }
}
