package ru.pelraro.portal.app.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * [AppAdapter] with mutable fragment params.
 */
interface SingleAppAdapter : AppAdapter {
    /**
     * Creates fragment for [MailApp] with the given params.
     */
    fun createFragment(params: Parcelable?): Fragment

    /**
     * The default fragment is created with null params.
     */
    override fun getFragment(): Fragment {
        return createFragment(null)
    }
}
