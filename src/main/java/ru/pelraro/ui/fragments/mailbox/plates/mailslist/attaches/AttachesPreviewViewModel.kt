/*
 * Holds the attach list and saved scroll offset for one preview strip.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches

import ru.pelraro.logic.content.AttachInformation

data class AttachesPreviewViewModel(val attaches: List<AttachInformation>, val scrollOffset: Int)
