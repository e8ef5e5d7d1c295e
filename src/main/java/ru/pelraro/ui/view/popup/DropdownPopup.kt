/*
 * Groups the data types for a dropdown popup: an item model pairing a resource id with an action,
 * display settings, and a location holding a gravity and a function that computes an x/y pair from
 * a parent view.
 */
package ru.pelraro.ui.view.popup

import android.view.View
import androidx.annotation.DimenRes
import ru.pelraro.ui.R
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "DropdownPopup", logLevel = Level.D)
class DropdownPopup {

    class DropdownItemData {
        var resId: Int = 0
        /**
         * Defaults to a shared no-op object, so invoking an unset action does nothing.
         */
        var doAction: () -> Unit = DropdownPopupDropdownItemDataClosure

        /**
         * Equality and the hash use only resId, so two items with the same resId but different
         * actions are equal. In a set, only one of them is kept.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DropdownItemData

            if (resId != other.resId) return false

            return true
        }

        override fun hashCode(): Int {
            return resId
        }

        override fun toString(): String {
            return "DropdownItemData(resId=$resId, doAction=$doAction)"
        }
    }

    data class Config(val isOutsideTouchable: Boolean = true,
                      val isFocusable: Boolean = true,
                      @DimenRes val elevation: Int = R.dimen.dropdown_popup_elevation,
                      val dropdownLocation: DropdownLocation? = null)

    /**
     * By default gravity is 0, and getLocation ignores the parent and returns (0, 0).
     */
    data class DropdownLocation(
            val gravity: Int = 0,
            val getLocation: (parent: View) -> Pair<Int, Int> = { _ -> Pair(0, 0)})

    companion object {
        private val log = Log.getLog(DropdownPopup::class.java)
    }
}
