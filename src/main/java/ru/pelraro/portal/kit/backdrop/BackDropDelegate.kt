/*
 * Declares what a backdrop component offers its host: it builds the view around a given
 * RecyclerView, saves and restores state through Bundles, adds and removes state listeners,
 * switches the theme, closes, and releases its resources.
 */
package ru.pelraro.portal.kit.backdrop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ui.backdrop.BackDropStateListener

interface BackDropDelegate {

    fun addStateListener(backDropStateListener: BackDropStateListener)

    fun removeStateListener(backDropStateListener: BackDropStateListener)

    fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        recyclerView: RecyclerView
    )

    fun restoreInstanceState(saveInstanceState: Bundle?)

    fun release()

    /**
     * The meaning of each Int value is left to the implementing class.
     */
    fun getState(): Int

    fun setThemeOn(isThemeOn: Boolean)

    fun onSaveInstanceState(outState: Bundle)

    /** Closes the drop when it is open. */
    fun close()

}
