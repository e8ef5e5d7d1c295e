/*
 * Describes how an adapter gets a view. setupView does nothing by default, and getBy wraps a plain
 * creation function into a provider that keeps that default setup.
 */
package ru.pelraro.uikit.adapter

import android.view.View
import android.view.ViewGroup

interface ViewProvider {
    fun createView(viewGroup: ViewGroup): View

    fun setupView(view: View) = Unit

    companion object {
        fun getBy(getViewFunction: (viewGroup: ViewGroup) -> View): ViewProvider {
            return object : ViewProvider {
                override fun createView(viewGroup: ViewGroup): View {
                    return getViewFunction(viewGroup)
                }
            }
        }
    }
}
