/*
 * A dialog fragment that marks out a view in the host activity for a feature promo. newInstance
 * packs the feature name, target view id, text, icon and arrow flag into arguments, and
 * onViewCreated reads and checks them. The activity, which must implement PromoActivity, prepares
 * and finds the target view and its coordinates, and PromoteView draws the promo there. A
 * global-layout listener on the target's observer moves the promo as layout changes, and it closes
 * the dialog once the target stops being shown. onDestroyView removes that listener. Hole clicks,
 * outside clicks and cancel record the dismissal through DialogPromoManager and report analytics.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.safeLet

@LogConfig(logLevel = Level.D, logTag = "PromoteViewDialog")
class PromoteViewDialog : BasePromoteDialog(), PromoteView.ClickListener {

    /**
     * Set in onViewCreated and null until then, so tracking falls back to "unknown".
     */
    private var featureName: String? = null

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Keeps the view whose observer got the layout listener, so onDestroyView removes the same
     * listener from the same view.
     */
    private var layoutListenerTarget: Pair<View, ViewTreeObserver.OnGlobalLayoutListener>? = null

    companion object {

        private val log = Log.getLog(PromoteViewDialog::class.java)

        /**
         * The key strings must match the ones read back in onViewCreated.
         */
        fun newInstance(featureName: String, @IdRes viewToPromote: Int,
                                                              text: String,
                                                              icon: String,
                                                              enableArrow: Boolean): PromoteViewDialog {
            val dialog = PromoteViewDialog()
            val arguments = Bundle()
            arguments.apply {
                putString("feature_name", featureName)
                putInt("extra_view_to_promote_id", viewToPromote)
                putString("extra_promo_text", text)
                putString("extra_promo_icon", icon)
                putBoolean("extra_arrow_enabled", enableArrow)
            }
            dialog.arguments = arguments
            return dialog
        }
    }

    private fun findViewToPromote(@IdRes viewId: Int): Pair<View, IntArray>? {
        // Gives null when the activity is not a PromoActivity, when the activity finds nothing, or
        // when the found view is not shown. Callers treat a hidden target the same as a missing
        // one.
        return (activity as? PromoActivity)?.findViewToPromote(viewId)?.takeUnless { it.first?.isShown == false }
    }

    private fun prepareViewToPromote(@IdRes viewId: Int) {
        (activity as? PromoActivity)?.prepareViewToPromote(viewId)
    }

    override fun onOutsideClick() {
        // The dismissal record and tracking sit inside safeLet on context and featureName.
        // dismiss() follows outside it, so the dialog closes either way.
        safeLet(context, featureName) { nonNullContext, nonNullFeatureName ->
            DialogPromoManager.createManager(nonNullContext).dismissPromo(nonNullFeatureName)
            trackClickOutsideCircle()
        }
        dismiss()
    }

    fun onPromotedViewGone() {
        // Unlike the click and cancel paths, this one does not call dismissPromo. It only tracks
        // the gone event before closing.
        safeLet(context, featureName) { _, _ ->
            trackGone()
        }
        dismiss()
    }

    override fun onHoleClick() {
        safeLet(context, featureName) { nonNullContext, nonNullFeatureName ->
            DialogPromoManager.createManager(nonNullContext).dismissPromo(nonNullFeatureName)
            trackClickOnTarget()
        }
        dismiss()
    }

    /**
     * No dismiss() call here, because a cancelled dialog closes itself. Only the promo record and
     * tracking are added.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        safeLet(context, featureName) { nonNullContext, nonNullFeatureName ->
            DialogPromoManager.createManager(nonNullContext).dismissPromo(nonNullFeatureName)
            trackCancelled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val promoteView = view.findViewById<PromoteView>(R.id.promote_view_dialog_container)
        arguments?.let { args ->
            featureName = args.getString("feature_name", "")
            // The -1 default marks a missing id, and the check below rejects any id of zero or
            // less.
            val viewToPromote: Int = args.getInt("extra_view_to_promote_id", -1)
            val promoText: String = args.getString("extra_promo_text") ?: ""
            val promoImage: String = args.getString("extra_promo_icon") ?: ""
            val enableArrow: Boolean = args.getBoolean("extra_arrow_enabled")

            // For example, newInstance("inbox", 0, "Hi", "", true) gives viewToPromote 0. The
            // dialog logs a warning and dismisses without showing anything.
            if (featureName.isNullOrBlank() || viewToPromote <= 0 || promoText.isNullOrBlank()) {
                log.w("Invalid arguments! Feature name = $featureName, viewId = $viewToPromote, message = $promoText")
                dismiss()
                return
            }

            if (activity !is PromoActivity) {
                log.w("You have to implement interface PromoActivity in your activity!")
                dismiss()
                return
            }

            // The view is prepared before each lookup, both here and on every global layout below.
            prepareViewToPromote(viewToPromote)
            val viewToPromoteWithCoordinates = findViewToPromote(viewToPromote)
            if (viewToPromoteWithCoordinates == null) {
                log.w("View to promote is not found!")
                dismiss()
                return
            }

            // The click listener is set right after showPromo, so hole and outside clicks reach
            // onHoleClick and onOutsideClick.
            promoteView?.run {
                showPromo(viewToPromoteWithCoordinates.first, viewToPromoteWithCoordinates.second, promoText, promoImage, enableArrow)
                clickListener = this@PromoteViewDialog
            }
            // Runs on every global layout of the target's tree. While the target is shown, it
            // prepares and looks the view up again and moves the promo to the new coordinates. If
            // the lookup gives null, the promo stays where it is.
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!viewToPromoteWithCoordinates.first.isShown) {
                        onPromotedViewGone()
                        // Removed here on the gone path; otherwise it is removed when the dialog's
                        // view is destroyed.
                        viewToPromoteWithCoordinates.first.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    prepareViewToPromote(viewToPromote)
                    findViewToPromote(viewToPromote)?.let {
                        promoteView?.moveToCoordinates(it.second)
                    }
                }
            }
            // Stored right after registering so onDestroyView can remove it.
            viewToPromoteWithCoordinates.first.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            layoutListenerTarget = viewToPromoteWithCoordinates.first to layoutListener
            trackShown()
        }
    }

    /**
     * Used for every analytics event, so events sent before featureName is set, or after it failed
     * to load, carry "unknown".
     */
    private fun getFeatureNameOrUnknown() = featureName ?: "unknown"

    private fun trackCancelled() {
        MailAppDependencies.analytics(context).onPromoteDialogCancelled(getFeatureNameOrUnknown())
    }

    private fun trackClickOutsideCircle() {
        MailAppDependencies.analytics(context).onPromoteDialogClickOutsideCircle(getFeatureNameOrUnknown())
    }

    private fun trackClickOnTarget() {
        MailAppDependencies.analytics(context).onPromoteDialogClickOnTarget(getFeatureNameOrUnknown())
    }

    private fun trackShown() {
        MailAppDependencies.analytics(context).onPromoteDialogShown(getFeatureNameOrUnknown())
    }

    private fun trackGone() {
        MailAppDependencies.analytics(context).onPromoteDialogGone(getFeatureNameOrUnknown())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.promote_view_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutListenerTarget?.let { (target, listener) -> target.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        layoutListenerTarget = null
        clearViews()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * The pair from findViewToPromote holds the target view and an IntArray of coordinates. The
     * dialog passes that array to showPromo and moveToCoordinates.
     */
    interface PromoActivity {
        fun prepareViewToPromote(@IdRes viewId: Int)
        fun findViewToPromote(@IdRes viewId: Int): Pair<View, IntArray>?
    }
}
