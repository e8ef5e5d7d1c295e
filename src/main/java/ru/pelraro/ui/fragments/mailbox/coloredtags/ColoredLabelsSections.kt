/*
 * Connects a mail view fragment's header to a ColoredTagsViewModel that is scoped to that
 * fragment. onCreateView binds the message and folder ids, finds the header views and subscribes
 * to four view model streams. Label lists go through ColoredTagsBinder into the tags view.
 * Snackbar events are shown through the host activity, dialog requests go through the parent
 * fragment manager, and the single-tag flow toggles the section's visibility. User clicks are
 * routed back to the view model.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.ColoredLabels
import ru.pelraro.logic.coloredtags.ColoredTagsBinder
import ru.pelraro.march.viewmodel.observe
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog
import ru.pelraro.ui.fragments.view.CustomTagsGroupView
import ru.pelraro.utils.getStringSetExtra

class ColoredLabelsSections(
    private val fragment: MailViewFragment,
    private val coloredTagsConfig: Configuration.ColoredTagsConfig,
    private val onShownAction: OnVisibilityListener
) {
    /**
     * These views are set in onCreateView and stay null before it, so every use of them is
     * null-safe and does nothing until then.
     */
    private var tagsView: CustomTagsGroupView? = null
    private var bottomSpace: View? = null
    private var divider: View? = null
    /**
     * Lazy delegate: the view model is created on the first getViewModel call and is scoped to the
     * fragment.
     */
    private val viewModelLazy = fragment.viewModels<ColoredTagsViewModel>()
    /**
     * Undo action attached to cancellable snackbars; it asks the view model to restore.
     */
    private val undoClickListener = View.OnClickListener {
        getViewModel().restore()
    }

    /**
     * Enabled flag and custom order are read from config once, at construction.
     */
    private val tagsBinder = ColoredTagsBinder(
        coloredTagsConfig.isEnabled(),
        coloredTagsConfig.getCustomOrder()
    )

    // The view model is resolved here, when the sections object is created
    private val closeClickListener = CustomTagsGroupView.OnCloseClickListener(getViewModel()::removeTag)
    private val extraTagClickListener = CustomTagsGroupView.OnExtraTagClickListener {
        getViewModel().openChangeDialog(false)
    }

    /**
     * The binder reports through onTagsShown whether anything ended up visible, so the section can
     * hide itself.
     */
    private fun bindTags(tags: Collection<ColoredLabels>) {
        tagsView?.let {
            tagsBinder.bindTags(it,
                tags,
                true,
                closeClickListener,
                extraTagClickListener,
                ::onTagsShown)
        }
    }

    /**
     * The listener is told first, then the divider, tags and bottom space are shown or hidden
     * together.
     */
    private fun onTagsShown(isVisible: Boolean) {
        onShownAction.onVisibilityChanged(isVisible)
        divider?.visibility = if (isVisible) View.VISIBLE else View.GONE
        tagsView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        bottomSpace?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun openChangeTagsDialog(params: ColoredLabelsDialog.Params) {
        // The transaction is put on the back stack before show commits it.
        val ft = fragment.parentFragmentManager.beginTransaction().addToBackStack(null)
        ColoredLabelsDialog.newInstance(params).show(ft, CHANGE_COLORED_TAG_DIALOG)
    }

    private fun showSnackbar(param: ColoredTagsViewModel.SnackbarParams) {
        // Throws ClassCastException if the host activity does not implement SnackbarUpdater.
        val updater = fragment.activity as SnackbarUpdater
        val params = SnackbarParams()
            .setMessage(fragment.getString(param.res))
            .setDuration(1500)
            .setPersistent()
        // Only events marked withCancel get the Undo action.
        if (param.withCancel) {
            params.setAction(fragment.getString(R.string.undo_button), undoClickListener)
            updater.replace(params, params)
        } else {
            updater.showParams(params)
        }
    }

    fun updateBottomSpace(isGone: Boolean) {
        // Visible only when tags are enabled and the caller does not ask to hide it; for example,
        // enabled with isGone true leaves it hidden.
        bottomSpace?.isVisible = coloredTagsConfig.isEnabled() && !isGone
    }

    fun onLabelsSelected(data: Intent) {
        // The set under "selected_labels" replaces the message's tags.
        val selected = data.getStringSetExtra("selected_labels")
        getViewModel().changeTagsTo(selected)
    }

    /**
     * Binds the message and folder before subscribing, so the streams refer to this message.
     */
    fun onCreateView(header: ViewGroup): MailViewFragment {
        val viewModel = getViewModel()
        val messageId = fragment.messageId
        viewModel.bindMessage(messageId, fragment.folderId)
        tagsView = header.findViewById(R.id.colored_tags_layout)
        divider = header.findViewById(R.id.colored_tags_layout_divider)
        bottomSpace = header.findViewById(R.id.colored_tags_bottom_space)
        fragment.observe(getViewModel().getColoredLabels()) { bindTags(it) }
        fragment.observe(getViewModel().getSnackbarFlow()) { showSnackbar(it) }
        fragment.observe(getViewModel().getDialogFlow()) { openChangeTagsDialog(it) }
        fragment.observe(getViewModel().observeSingleTag()) { onTagsEmpty(it) }
        return fragment
    }

    private fun onTagsEmpty(isTagsEmpty: Boolean) {
        // Inverted: an empty result hides the section.
        onTagsShown(!isTagsEmpty)
    }

    fun getViewModel(): ColoredTagsViewModel = viewModelLazy.value

    interface OnVisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    companion object {
        private const val CHANGE_COLORED_TAG_DIALOG = "CHANGE_COLORED_TAG_DIALOG"
    }
}
