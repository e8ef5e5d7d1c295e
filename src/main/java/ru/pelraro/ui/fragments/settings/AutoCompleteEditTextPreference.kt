/*
 * Replaces the plain text field of EditTextPreference with an AutoCompleteTextView that suggests
 * entries from the test_urls string array. Tapping the field opens the full drop-down list, and a
 * long press clears the text. Suggestions start after one typed character.
 */
package ru.pelraro.ui.fragments.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.fly.app.mail.R
import ru.pelraro.uikit.dialog.AlertDialog

class AutoCompleteEditTextPreference : EditTextPreference {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context, null)

    override fun initEditText(context: Context, attrs: AttributeSet?) {
        // The field is built with the context returned by the dialog builder, not the preference's
        // own context.
        val appEditText = AutoCompleteTextView(AlertDialog.Builder(context).getContext(), attrs).apply {
            setOnClickListener {
                showDropDown()
            }
            // Long click clears the entered text
            setOnLongClickListener {
                text.clear()
                // Returning true consumes the long press, so no other long-click handling runs.
                true
            }
            threshold = 1
            val autoCompliteEntries = context.resources.getStringArray(R.array.test_urls)
            setAdapter(ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, autoCompliteEntries))
        }
        editText = appEditText
        // The field gets the R.id.edit id after it has been assigned as the preference's editText.
        appEditText.id = R.id.edit
    }
}
