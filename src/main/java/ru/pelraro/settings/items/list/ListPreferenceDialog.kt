/*
 * Single-choice dialog for one string preference. onCreateDialog preselects the stored value. A
 * tap writes nothing to preferences itself: it sends the matching value string through
 * DialogProvider and closes the dialog. Cancel closes it with no result.
 */
package ru.pelraro.settings.items.list

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.pelraro.settings.R
import ru.pelraro.settings.items.DialogProvider

class ListPreferenceDialog : DialogFragment() {

    /**
     * The values live in the arguments bundle, so the fragment manager can re-create the dialog
     * through its no-argument constructor after rotation or process restore.
     */
    companion object {
        fun newInstance(title: Int, labels: Int, values: Int, prefName: String, defValue: String) =
            ListPreferenceDialog().apply {
                arguments = bundleOf(
                    "title" to title, "labels" to labels, "values" to values,
                    "prefName" to prefName, "defValue" to defValue
                )
            }
    }

    /**
     * These getters read the arguments again on each use; requireArguments throws if the dialog
     * was built without newInstance.
     */
    private val title: Int get() = requireArguments().getInt("title")
    private val labels: Int get() = requireArguments().getInt("labels")
    private val values: Int get() = requireArguments().getInt("values")
    private val prefName: String get() = requireArguments().getString("prefName")!!
    private val defValue: String get() = requireArguments().getString("defValue")!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val currentValue = preferences.getString(prefName, defValue)
        val valuesArray = context!!.resources.getStringArray(values)
        // With values [a, b, c] and stored b, index 1 is preselected. A stored value not in the
        // array gives -1, so no item is checked.
        val checked = valuesArray.indexOf(currentValue)

        builder.setTitle(title)
            .setNegativeButton(R.string.cancel, this::onNegativeClick)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                onItemSelected(valuesArray, this, dialog, which)
            }
        return builder.create()
    }

    private fun onItemSelected(valuesArray: Array<String>, dialog: ListPreferenceDialog, di: DialogInterface?, itemIndex: Int) {
        val dialogData = Bundle()
        // The labels and values arrays must line up by index: tapping label 2 sends values[2].
        dialogData.putString("value", valuesArray[itemIndex])
        di!!.dismiss()
        DialogProvider.deliverResult(dialog, dialogData)
    }

    private fun onNegativeClick(di: DialogInterface?, id: Int) {
        // Dismisses without delivering anything, so the row's saved value stays as it was.
        di?.dismiss()
    }
}
