/*
 * Shows an overlay that points at one toolbar menu item: it finds that item's view, tracks where
 * it is on screen, and moves a round background, an optional pulsing circle, an arrow, a title and
 * a description so they sit around it. onCreateView fills the texts from the PromoData argument
 * and then registers pre-draw listeners. The listener on the target view records each new screen
 * position in adjustOffset, and the listener on the container moves the elements until a frame
 * finds them already in place. Tapping the pulsar clicks the real menu item, while the background,
 * close button and cancel only log analytics; every one of these runs finishPromo, which saves
 * promo progress and calls onFinish.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.adapter.PlateStatePreference
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog
import ru.pelraro.ui.fragments.tutorial.AvatarsSize
import ru.pelraro.ui.fragments.tutorial.pulsarView.AnimationType
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarCircleView
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.utils.screenPosition

class ToolbarPromoteDialog : BasePromoteDialog() {
    /**
     * Adds at most one pulsar, because the id lookup makes a repeated call do nothing. It is sized
     * from the small avatar size plus the border dimension.
     */
    private fun addPulsarView(promoContainer: ViewGroup) {
        if (promoContainer.findViewById<View>(R.id.promo_pulsar_view) != null) {
            return
        }
        val activity = requireActivity()
        PulsarCircleView(activity).apply {
            contentDescription = context.getString(R.string.acs_show_promoted_munu_item)
            val color = ContextCompat.getColor(context, R.color.promo_pulsar)
            val pulsarFullType = AnimationType.PulsarFullType(color)
            val doubleStrategy = AnimationType.PulsarDoubleType(
                pulsarFullType,
                350L,
                resources.getDimensionPixelSize(R.dimen.pulsar_view_border)
            )
            setStrategy(doubleStrategy.createDoubleStrategy(AvatarsSize.SMALL.getSize(context), context))
            setPulsing(context.resources.getBoolean(R.bool.show_pulsar_on_promo))
            id = R.id.promo_pulsar_view
            // Screen readers reach the pulsar after the description text.
            setAccessibilityTraversalAfter(R.id.feature_description)
            setOnClickListener {
                performMenuClick()
            }
            promoContainer.addView(this)
        }
    }

    /**
     * Places the elements once right away, then again on each pre-draw. Every call registers a new
     * adjuster, and each adjuster removes itself on the first frame where adjustElementPositions
     * returns false.
     */
    private fun setupElementAdjuster() {
        adjustElementPositions(promoContainer)
        promoContainer.viewTreeObserver.addOnPreDrawListener(PromoDialogElementsAdjuster(promoContainer))
    }

    companion object {
        private const val PROMO_DATA = "PROMO_DATA"

        private const val EXTRA_SHOULD_BE_DISMISSED = "EXTRA_SHOULD_BE_DISMISSED"

        /**
         * Sets translation rather than layout position. The lambda gets the view itself, so
         * callers can use its own width and height.
         */
        private fun View.applyTranslation(calculate: (View) -> Point) {
            val point = calculate(this)
            translationX = point.x.toFloat()
            translationY = point.y.toFloat()
        }

        /**
         * Puts the data in the arguments so it survives recreation. The lazy promoData reads it
         * back.
         */
        fun newInstance(promoData: PromoDataStore.PromoData): ToolbarPromoteDialog {
            return ToolbarPromoteDialog().also {
                it.arguments = Bundle().apply {
                    putParcelable(PROMO_DATA, promoData)
                }
            }
        }

        /**
         * Makes a square size, so 40.toPoint() gives (40,40).
         */
        fun Number.toPoint(): Point = Point(this.toInt(), this.toInt())

        /**
         * Returns a copy and leaves the receiver unchanged. Division truncates, so (41,41) gives
         * (20,20).
         */
        fun Point.halve(): Point = Point(this).apply { set(x / 2, y / 2) }

        fun Point.subtract(p: Point): Point = Point(this).apply { offset(-p.x, -p.y) }

        fun Point.add(p: Point): Point = Point(this).apply { offset(p.x, p.y) }
    }

    private val promoData by lazy {
        // Throws if the dialog was created without newInstance.
        arguments?.getParcelable<PromoDataStore.PromoData>(PROMO_DATA)!!
    }

    private lateinit var promoContainer: ViewGroup

    /**
     * Screen position of the target menu view, set by updateViewPosition. It stays at (0,0) until
     * the first update.
     */
    private var adjustOffset: Point = Point(0, 0)

    /**
     * View.x and y already include translation, so this is false once an element sits at its
     * computed spot. Float positions are truncated before the compare.
     */
    private fun View.needsTranslation(adjustFun: () -> Point): Boolean {
        val point = adjustFun()
        return x.toInt() != point.x || y.toInt() != point.y
    }

    /**
     * Turns adjustOffset into container coordinates and centres the given size on it. For example,
     * offset (900,60), container at (0,24) and a 200px circle give (800,-64).
     */
    private fun computeCirclePosition(parentOffset: Point, size: Point): Point {
        return adjustedOffset(parentOffset).subtract(size.halve())
    }

    private fun adjustedOffset(parentOffset: Point): Point {
        return adjustOffset.subtract(parentOffset)
    }

    private fun computePulsarPosition(containerPosition: Point): Point {
        return adjustedOffset(containerPosition).subtract(computePulsarSize().halve())
    }

    /**
     * The width is the small avatar size plus the border on both sides. It throws when the
     * fragment has no context.
     */
    private fun computePulsarSize(): Point {
        val context = context
        return context?.run {
            (AvatarsSize.SMALL.getSize(this) + resources.getDimensionPixelSize(R.dimen.pulsar_view_border) * 2).toPoint()
        } ?: throw IllegalStateException()
    }

    /**
     * Places the arrow's right edge arrow_margin_right to the left of the pulsar. The arrow's top
     * sits a quarter of its height above the pulsar's vertical centre. With the pulsar at
     * (780,10), size 48, margin 8 and a 40x40 arrow, the result is (732,24).
     */
    private fun computeArrowPosition(parentOffset: Point, arrow: View): Point {
        return computePulsarPosition(parentOffset)
                .subtract(Point(requireContext().resources.getDimensionPixelSize(R.dimen.arrow_margin_right), 0))
                .subtract(Point(arrow.width, arrow.height / 4 - computePulsarSize().halve().y))
    }

    /**
     * Puts the title's right edge title_margin_right left of the arrow. Its top is the arrow's
     * bottom minus title_margin_top.
     */
    private fun computeTitlePosition(parentOffset: Point, arrow: View, text: View): Point {
        return computeArrowPosition(parentOffset, arrow)
                .subtract(Point(text.width, 0))
                .subtract(Point(requireContext().resources.getDimensionPixelSize(R.dimen.title_margin_right), 0))
                .subtract(Point(0, requireContext().resources.getDimensionPixelSize(R.dimen.title_margin_top)))
                .let {
                    // Negative, so subtracting it moves the title down by the arrow's height.
                    val arrowTipAdjustment = Point(0, -arrow.height)
                    Point(it).subtract(arrowTipAdjustment)
                }
    }

    /**
     * Calls computeTitlePosition with the title, so the description shares the title's left edge.
     * It sits text_margin_top below the title's bottom.
     */
    private fun computeDescriptionPosition(parentOffset: Point, arrow: View, title: View): Point {
        return computeTitlePosition(parentOffset, arrow, title)
                .add(Point(0, requireContext().resources.getDimensionPixelSize(R.dimen.text_margin_top)))
                .add(Point(0, title.height))
    }

    /**
     * Empty texts are hidden from accessibility services.
     */
    private fun importantForAccessibilityOf(text: String): Int {
        return if (text.isEmpty()) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    // Consumes touches that start inside the round background and reports them on release
    private inner class RoundTouchDetector : View.OnTouchListener {

        /**
         * True from a down event inside the circle until the next up or cancel.
         */
        private var pressed: Boolean = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val center = Point(v.width / 2, v.height / 2)
            // Treats the view as a circle whose diameter is its width.
            val rad = v.width / 2
            val inside = isInsideRound(Point(event.x.toInt(), event.y.toInt()), center, rad)
            // Returning false on a down event outside the circle lets the touch reach the
            // container, whose click dismisses the dialog.
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (inside) pressed = true
                    pressed
                }
                MotionEvent.ACTION_MOVE -> pressed
                // Logs "background" once per gesture that started inside, then resets. Without the
                // reset the next outside touch would be consumed.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val shouldTrack = pressed
                    if (shouldTrack) {
                        context?.let {
                            MailAppDependencies.analytics(it).inMailPromoAction("background")
                        }
                        pressed = false
                    }
                    shouldTrack
                }
                else -> pressed
            }
        }

        /**
         * Compares squared distances, so no square root is needed. With centre (100,100) and
         * radius 100, the point (171,171) gives 10082, which is more than 10000, so it is outside.
         */
        fun isInsideRound(p: Point, center: Point, rad: Int): Boolean {
            val distance = center.subtract(p)

            return distance.x * distance.x + distance.y * distance.y <= rad * rad
        }

    }

    /**
     * Called from finishPromo and replaced through setOnFinishListener.
     */
    private var onFinish: () -> Unit = ToolbarPromoteDialogOnFinishClosure
    private var menuView: View? = null
    private var closeButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onSaveInstanceState always writes this flag, so a recreated dialog closes at once
        // instead of showing again.
        val shouldBeDismissed = savedInstanceState?.getBoolean(EXTRA_SHOULD_BE_DISMISSED, false) ?: false
        if (shouldBeDismissed) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.toolbar_promo_dialog, container, false)
        view.findViewById<TextView>(R.id.feature_description).apply {
            text = promoData.description
            importantForAccessibility = importantForAccessibilityOf(promoData.description)
        }
        view.findViewById<TextView>(R.id.feature_title).apply {
            text = promoData.title
            importantForAccessibility = importantForAccessibilityOf(promoData.title)
        }
        // The close button is shown only while accessibility services are on, and it gets focus at
        // the end.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(requireContext())) {
            closeButton = view.findViewById<View>(R.id.acsessibility_only_close_button).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    dismissAsVoid()
                }
            }
        }
        promoContainer = view.findViewById<ViewGroup>(R.id.promo_container)

        // Without an activity the inflated view is still returned, but the dialog is dismissed.
        val activity = activity ?: run {
            dismiss()
            return view
        }
        promoContainer.setOnClickListener {
            dismissAsVoid()
        }
        val menuItem = PromoteMenuHelper.resolveViewId(activity, promoData.menuItemId)
        // A target view is looked up only when the activity implements ToolbarActivity. Otherwise
        // menuView is null and the dialog is dismissed below.
        val toolBarActivity = (getActivity() as? PromoteMenuHelper.ToolbarActivity)
        menuView = if (toolBarActivity != null) {
            val promoteMenuHelper = PromoteMenuHelper(activity, toolBarActivity)
            promoteMenuHelper.getToolbarView(menuItem)
        } else {
            null
        }
        val userViewTarget = menuView
        if (userViewTarget != null) {
            addPulsarView(promoContainer)
            userViewTarget.run {
                updateViewPosition(userViewTarget)
                // While the target keeps moving between frames, this re-runs the adjuster setup.
                // On the first frame where it has not moved, the listener removes itself.
                // Returning true never cancels the draw.
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                    override fun onPreDraw(): Boolean {
                        if (updateViewPosition(userViewTarget)) {
                            setupElementAdjuster()
                        } else {
                            userViewTarget.viewTreeObserver.removeOnPreDrawListener(this)
                        }

                        return true
                    }
                })
                setupElementAdjuster()
            }
        } else {
            dismiss()
        }
        closeButton?.requestFocus()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_SHOULD_BE_DISMISSED, true)
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing unless both the target view and the activity exist. "menu" is logged only for
     * items that are not action items, before the real item is clicked.
     */
    private fun performMenuClick() {
        val menu = menuView
        val activity = activity
        if (menu != null && activity != null) {
            if (PromoteMenuHelper.isNotActionMenuItem(menu)) {
                MailAppDependencies.analytics(activity).inMailPromoAction("menu")
            }
            menu.performClick()
            finishPromo()
            dismiss()
        }
    }

    private fun dismissAsVoid() {
        finishPromo()
        MailAppDependencies.analytics(requireContext()).inMailPromoAction("void")
        dismiss()
    }

    /**
     * Returns true and stores the new position only when the target moved since the last check.
     */
    private fun updateViewPosition(view: View): Boolean {
        val point = view.screenPosition()
        if (adjustOffset != point) {
            adjustOffset = point
            return true
        }
        return false
    }

    /**
     * The circle alone decides whether anything moved. If it is already in place, this returns
     * false and the other elements are left as they are, which is what lets the pre-draw listeners
     * remove themselves.
     */
    fun adjustElementPositions(container: ViewGroup): Boolean {
        val location = IntArray(2)
        container.getLocationOnScreen(location)
        val offset = Point(location[0], location[1])
        val circleView = container.findViewById<View>(R.id.background_shape)
        val size = Point(circleView.width, circleView.height)

        with(circleView) {
            if (!needsTranslation { computeCirclePosition(offset, size) }) {
                return false
            }
            // A new touch detector is set each time the positions change.
            setOnTouchListener(RoundTouchDetector())
            applyTranslation { computeCirclePosition(offset, size) }
        }

        // The pulsar exists only when a target view was found.
        container.findViewById<PulsarCircleView>(R.id.promo_pulsar_view)?.run {
            applyTranslation {
                computePulsarPosition(offset)
            }
        }
        // The arrow id comes from a different resource package than the other ids.
        val arrow = container.findViewById<View>(com.vk.superapp.R.id.arrow)
        arrow.run {
            applyTranslation { computeArrowPosition(offset, it) }
        }
        val title = container.findViewById<View>(R.id.feature_title)
        title.run {
            applyTranslation { computeTitlePosition(offset, arrow, it) }
        }
        container.findViewById<View>(R.id.feature_description).apply {
            applyTranslation { computeDescriptionPosition(offset, arrow, title) }
        }
        return true
    }


    /**
     * Removes itself on the first frame where the positions are already settled.
     */
    private inner class PromoDialogElementsAdjuster(private val container: ViewGroup) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            if (!adjustElementPositions(container)) {
                container.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    }

    fun setOnFinishListener(onFinish: () -> Unit) {
        this.onFinish = onFinish
    }

    /**
     * Does nothing without an activity. For the mute item it also marks that plate as closed.
     */
    private fun finishPromo() {
        activity?.let {
            if ("toolbar_mailview_action_mute" == promoData.menuItemId) {
                PlateStatePreference(context, "mute_notification_plate_id").markClosed()
            }
            PromoteMenuHelper.setMenuPromoProgress(it, PromoteMenuHelper.PromoProgress.FULLSCREEN_DISMISSED)
            onFinish()
        }
    }

    /**
     * Logs "cancel" and then finishes the promo like the other exit paths.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        context?.apply {
            MailAppDependencies.analytics(this).inMailPromoAction("cancel")
        }
        finishPromo()
    }
}
