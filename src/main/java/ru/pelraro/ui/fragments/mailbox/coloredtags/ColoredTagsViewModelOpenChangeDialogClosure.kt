/*
 * Builds the label dialog parameters from the view model's folder, message and current tags, and
 * emits them on the view model's dialog events. It then reports an add-label click to analytics,
 * but only when the dialog was not opened from the menu.
 */
package ru.pelraro.ui.fragments.mailbox.coloredtags

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.ColoredLabelsDialog

// Emits the label change dialog request and, unless opened from the menu, reports the click
internal class ColoredTagsViewModelOpenChangeDialogClosure(
    private val isFromMenu: Boolean,
    private val viewModel: ColoredTagsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = ColoredLabelsDialog.Params(
            isFromMenu,
            viewModel.folderId,
            viewModel.messageId,
            viewModel.actualTags as Set<String>
        )

        viewModel.dialogEvents.emit(params)
        if (!isFromMenu) {
            viewModel.analytics.onAddLabelClick(viewModel.folderId, viewModel.messageId)
        }
    }
}
