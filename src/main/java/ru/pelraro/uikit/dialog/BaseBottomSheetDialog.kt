/*
 * A base bottom-sheet dialog fragment that applies a fixed style when created, moves the sheet to
 * the expanded state once after its content view is first laid out, and empties a shared view
 * cache when the view is destroyed. Subclasses may fill cachedViews and extend clearViews to
 * release more on teardown.
 */
package ru.pelraro.uikit.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.pelraro.uikit.R
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "BaseBottomSheetDialog")
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * Lives in the companion so the nested listener, which holds no reference to the fragment,
         * can still log expansion failures.
         */
        private val log = Log.getLog(BaseBottomSheetDialog::class.java)
    }

    @JvmField
    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the fragment creates its dialog, so that dialog is built with
        // this style.
        setStyle(STYLE_NORMAL, R.style.b)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is read at this point and handed to the listener along with the view.
        view.viewTreeObserver.addOnGlobalLayoutListener(DialogLayoutListener(view, dialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Subclasses that override this should call super, or the cached views stay in the map.
     */
    open fun clearViews() {
        cachedViews.clear()
    }

    // Expands the bottom sheet once after the first layout pass.
    private class DialogLayoutListener(private val targetView: View, private val dialog: Dialog?) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregisters first, so the expansion runs on the first layout pass only and not on
            // every later pass.
            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            try {
                // Nothing happens if the dialog is null or has no view with that id.
                // BottomSheetBehavior.from throws if the view's layout params carry no
                // BottomSheetBehavior, and that exception is caught below.
                dialog?.findViewById<View>(R.id.l)?.let { dialogView ->
                    BottomSheetBehavior.from(dialogView).state = BottomSheetBehavior.STATE_EXPANDED
                }
            } catch (e: Exception) {
                // The error is logged and the sheet keeps whatever state it already had.
                log.e("Unable to expand dialog!", e)
            }
        }
    }
}
