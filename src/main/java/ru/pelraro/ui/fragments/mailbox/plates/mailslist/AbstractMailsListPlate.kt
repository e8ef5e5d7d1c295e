package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.content.Context
import android.view.View
import ru.pelraro.uikit.utils.MixedViewsPool

/**
 * Base plate holding the context and a view pool shared across all plate instances.
 */
abstract class AbstractMailsListPlate(@JvmField val context: Context) : MailsListPlate {

    companion object {
        // Views shared by all plates for reuse
        private val viewPool = MixedViewsPool(16)
    }

    override fun getPlateType(): MailsListPlate.PlateType = MailsListPlate.PlateType.REQUIRED_SHORT_SNIPPET

    // Returns the view to the shared pool
    override fun bindView(view: View) {
        viewPool.release(view)
    }

    /**
     * Returns null when no pooled view has the tag, and callers then inflate.
     */
    protected fun findRecycledView(tag: String): View? = viewPool.acquireByTag(tag)

    protected fun getContext(): Context {
        return context
    }

}
