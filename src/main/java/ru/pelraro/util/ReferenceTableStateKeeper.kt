/*
 * Declares an abstract holder exposing a reference repository factory, whose static lookup asks
 * Locator for the implementation bound to the context.
 */
package ru.pelraro.util

import android.content.Context
import ru.pelraro.utils.Locator

abstract class ReferenceTableStateKeeper {
    abstract fun getRepoFactory(): ReferenceRepoFactory

    companion object {
        @JvmStatic
        fun getInstance(context: Context): ReferenceTableStateKeeper =
            Locator.from(context).locate(ReferenceTableStateKeeper::class.java)
    }
}
