package ru.pelraro.settings.items.list

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.pelraro.settings.R
import ru.pelraro.settings.items.DialogProvider

/**
 * Single-choice dialog for one list preference; it reads the default shared preferences, so
 * prefName must live there.
 */
class ListPreferenceDialog(
    private val title: Int,
    private val labels: Int,
    private val values: Int,
    private val prefName: String,
    private val defValue: String
) : DialogFragment() {

    /**
     * Constructor arguments are plain fields, not arguments bundle entries.
     */
    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val currentValue = preferences.getString(prefName, defValue)
        val valuesArray = context!!.resources.getStringArray(values)
        // indexOf gives -1 when the stored value is not in the list, which leaves no item checked.
        val checked = valuesArray.indexOf(currentValue)

        builder.setTitle(title)
            .setNegativeButton(R.string.cancel, this::onNegativeClick)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                onItemSelected(valuesArray, this, dialog, which)
            }
        return builder.create()
    }

    /**
     * Values and labels are parallel arrays; itemIndex picks from values. The result goes out
     * under "value", which the tile reads.
     */
    private fun onItemSelected(valuesArray: Array<String>, dialog: ListPreferenceDialog, di: DialogInterface?, itemIndex: Int) {
        val dialogData = Bundle()
        dialogData.putString("value", valuesArray[itemIndex])
        di!!.dismiss()
        DialogProvider.deliverResult(dialog, dialogData)
    }

    /**
     * Cancel sends no result, so the preference stays as it was.
     */
    private fun onNegativeClick(di: DialogInterface?, id: Int) {
        di?.dismiss()
    }
}
