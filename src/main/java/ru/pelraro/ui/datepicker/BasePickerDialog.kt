/*
 * A picker dialog that dismisses itself whenever it is paused, allowing state loss.
 */
package ru.pelraro.ui.datepicker

import com.roomorama.caldroid.CaldroidFragment

open class BasePickerDialog : CaldroidFragment() {

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }
}
