/*
 * Contract for list entries that supply a display label and an enabled state.
 */
package ru.pelraro.data.entities

import android.content.Context

interface ArrayAdapterEntity {

    fun getLabel(): String

    fun isEnabled(context: Context): Boolean
}
