/*
 * Records a diagnostic error when the view handed over for a snackbar is missing or wrong,
 * attaching the view's tag, resource name and nearest content-like ancestor. reportInvalidView
 * builds these descriptions and passes them, with a locally declared exception, to the asserter
 * for its tag. findContentParent supplies the ancestor by walking up the view tree.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.Descriptions

class PersonalDataSnackBarViewFail(private val context: Context) {

    /**
     * Walks up from startView and returns a FrameLayout with the android content id at once, or
     * stops at the first CoordinatorLayout. Otherwise it remembers the most recent other
     * FrameLayout it passed. When a parent is not a View, or startView is null, it returns the
     * remembered layout, which may be null.
     */
    private fun findContentParent(startView: View?): ViewGroup? {
        var view = startView
        var previousContent: ViewGroup? = null
        do {
            if (view is CoordinatorLayout) {
                previousContent = view
                break
            } else if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    return view
                } else {
                    previousContent = view
                }
            }
            view = view?.parent as? View ?: return previousContent
        } while (view != null)
        return previousContent
    }

    fun reportInvalidView(view: View?) {
        class InvalidViewException : Exception()
        val asserter = Assertions.forTag(context, "PersonalDataSnackBarViewFail")
        val descriptions = mutableListOf<Asserter.Description>()
        if (view != null) {
            var tag: String? = null
            var id: String? = null
            /**
             * The tag is read before the resource name, so an exception while reading the tag
             * leaves both null, and an id that cannot be resolved keeps the tag but leaves id
             * null.
             */
            try {
                tag = view.tag.toString()
                id = view.resources.getResourceName(view.id).toString()
            } catch (e: Exception) {
                //ignore
            }
            descriptions.add(Descriptions.constant("View tag: $tag if null that mean we get wrong view"))
            descriptions.add(Descriptions.constant("View resource name: $id if null that mean we get wrong view"))
            descriptions.add(Descriptions.constant("View parent: ${findContentParent(view)} is parent null our View has mistake"))
        } else {
            descriptions.add(Descriptions.constant("View for snackbar is null"))
        }
        asserter.recordError(
            "PersonalDataProcessingPrefActivity has returned wrong View for snackbar check asserter",
            InvalidViewException(), Descriptions.composite(*descriptions.toTypedArray())
        )
    }
}
