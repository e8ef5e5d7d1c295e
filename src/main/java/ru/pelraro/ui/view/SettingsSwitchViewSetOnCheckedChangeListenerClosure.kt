/*
 * Forwards a compound button's new checked state to onChanged, which must be assigned before any
 * change fires.
 */
package ru.pelraro.ui.view

import android.widget.CompoundButton

class SettingsSwitchViewSetOnCheckedChangeListenerClosure : CompoundButton.OnCheckedChangeListener {

    lateinit var onChanged: (Boolean) -> Unit

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        onChanged.invoke(isChecked)
    }
}
