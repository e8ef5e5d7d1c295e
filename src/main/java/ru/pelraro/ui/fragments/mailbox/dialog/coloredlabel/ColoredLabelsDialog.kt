/*
 * Shows a list of colored tags as a dialog, lets the user toggle which are applied to one message,
 * and on Ready sends the chosen set back as a result under EXTRA_LABELS. The mutable newLabels set
 * is filled in onCreate, and the same set object is handed to LabelsAdapter, so row holders read
 * the live selection while tagClicked and cleanClicked change it. Each add, remove or clear-all is
 * reported to analytics with the folder, message and menu source from Params. onCreate must run
 * before onCreateDialog because the adapter and buttons read params, and onStart captures the
 * positive button before updateOkButton can enable or disable it.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.coloredtags.ColoredTagsFactory
import ru.pelraro.ui.RequestCode
import ru.pelraro.uikit.dialog.AlertDialog
import ru.pelraro.utils.getParcelableCompat
import ru.pelraro.utils.getSerializableStringSet
import ru.pelraro.utils.readSerializableStringSet

@AndroidEntryPoint
class ColoredLabelsDialog : Hilt_ColoredLabelsDialog() {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var analytics: MailAppAnalytics

    private lateinit var adapter: LabelsAdapter
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing current values.
     */
    private val newLabels: MutableSet<String> = mutableSetOf()
    private lateinit var params: Params

    /**
     * Stays null until onStart finds a button, and also when the dialog is of neither known type;
     * updateOkButton then does nothing.
     */
    private var positiveButton: Button? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun cleanClicked() {
        // The joined labels are reported before clearing, since afterwards the set would be empty.
        newLabels.joinToString().let { value ->
            reportLabelAction(value, analytics::onDeleteAllLabelsClick)
        }
        newLabels.clear()
        // Clearing can change the checked state of every row, so all rows are rebound.
        adapter.notifyDataSetChanged()
        updateOkButton()
    }

    private fun createAdapter() = LabelsAdapter(
        items = ColoredTagsFactory.Tag.getSortedTags(
            configurationRepository.getConfiguration()
                .getColoredTagsConfig()
                .getCustomOrder()
        ).toMutableList().apply {
            // The last entry is dropped when no labels were preselected
            if (params.labels.isEmpty()) {
                removeLast()
            }
        },
        selectedLabels = newLabels,
        onTagClicked = { tagClicked(it) },
        onClearClicked = { cleanClicked() }
    ).also { adapter = it }

    @Suppress("DEPRECATION")
    private fun setupButtons() {
        getDialogButton(DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
        getDialogButton(DialogInterface.BUTTON_POSITIVE)?.also {
            positiveButton = it
            it.isAllCaps = false
        }
    }

    /**
     * Both the uikit and the platform dialog classes are checked because either may be the shown
     * dialog; any other type yields null.
     */
    @Suppress("DEPRECATION")
    private fun getDialogButton(button: Int): Button? {
        return when (val dialog = dialog) {
            is AlertDialog -> dialog.getButton(button)
            is android.app.AlertDialog -> dialog.getButton(button)
            else -> null
        }
    }

    private fun reportLabelAction(label: String, action: (folderId: Long, label: String, messageId: String, menuSource: String) -> Unit) {
        action(params.folderId, label, params.messageId, params.menuSource)
    }

    private fun applySelection() {
        val intent = Intent().apply {
            // The cast holds because mutableSetOf creates a LinkedHashSet, a subclass of HashSet.
            putExtra(EXTRA_LABELS, newLabels as HashSet<String>)
        }
        sendResult(Activity.RESULT_OK, intent)
    }

    private fun tagClicked(tag: ColoredTagsFactory.Tag) {
        val value = tag.value
        // remove returns false when the tag was absent, which then adds it; for example {"red"}
        // clicked on "blue" becomes {"red","blue"}, clicked on "red" becomes {}.
        if (newLabels.remove(value).not()) {
            newLabels.add(value)
            reportLabelAction(value, analytics::onLabelAdded)
        } else {
            reportLabelAction(value, analytics::onLabelRemoved)
        }
        updateOkButton()
    }

    override fun onAttach(activity: Activity) {
        // The request code is set before the base attach runs so it is already in place when
        // attaching proceeds.
        super.setRequestCode(requestCode = RequestCode.CHANGE_COLORED_LABELS)
        super.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Throws if the fragment was not made through newInstance, because params is required
            // by every later step.
            params = getParcelableCompat(PARAMS, Params::class.java)!!
        }
        // apply returns the non-null bundle, so the elvis branch runs only on a fresh start,
        // seeding the selection from params.labels.
        savedInstanceState?.apply {
            // Restored labels are used instead of params.labels, so labels removed before the
            // dialog was recreated stay removed.
            newLabels.addAll(getSerializableStringSet(NEW_LABELS) ?: emptySet())
        } ?: newLabels.addAll(params.labels)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(requireContext())
        builder.setView(
            (inflater.inflate(R.layout.colored_labels_recycler, null) as RecyclerView).apply {
                adapter = createAdapter()
            }
        )
        builder.setTitle(R.string.advanced_search_label)
            .apply {
                // Cancel is offered only when the message already had labels.
                if (params.labels.isNotEmpty()) {
                    setNegativeButton(com.vk.qr.R.string.cancel) { di, i -> dismissDialog(di, i) }
                }
            }
        builder.setPositiveButton(R.string.ready) { di, i -> onReadyClicked(di, i) }
        return builder.create().dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(NEW_LABELS, newLabels as HashSet<String>)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        setupButtons()

        updateOkButton()
    }

    private fun updateOkButton() {
        // Enabled only when the selection differs from the starting one; set equality ignores
        // order, so toggling "red" off and back on disables it again.
        positiveButton?.isEnabled = params.labels != newLabels
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onReadyClicked(di: DialogInterface, i: Int) {
        applySelection()
    }

    data class Params(
        private val isFromMessageMenu: Boolean,
        val folderId: Long,
        val messageId: String,
        val labels: Set<String>
    ) : Parcelable {

        /**
         * Fields must be read in the same order writeToParcel writes them: flag byte, folder id,
         * message id, label set.
         */
        constructor(parcel: Parcel) : this(
            parcel.readByte().toInt() == 1,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readSerializableStringSet()!!
        )

        val menuSource: String
            get() = if (isFromMessageMenu) "message_more_menu" else "message_change_menu"

        override fun writeToParcel(out: Parcel, flag: Int) {
            out.writeByte((if (isFromMessageMenu) 1 else 0).toByte())
            out.writeLong(folderId)
            out.writeString(messageId)
            out.writeSerializable(labels as HashSet<String>)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params = Params(parcel)

            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * onCreate reads Params back from the PARAMS argument.
         */
        fun newInstance(params: Params) = ColoredLabelsDialog().apply {
            arguments = bundleOf(
                PARAMS to params
            )
        }

        private const val PARAMS = "PARAMS"
        /**
         * Public so the receiver of the result can read the selected set from the intent.
         */
        const val EXTRA_LABELS = "selected_labels"
        private const val NEW_LABELS = "NEW_LABELS"
    }

}
