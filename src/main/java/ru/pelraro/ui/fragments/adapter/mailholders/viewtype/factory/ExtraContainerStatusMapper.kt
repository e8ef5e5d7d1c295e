/*
 * Translates a mails-list plate type into the extra-container status that SnippetBinder uses to
 * choose snippet line counts; each plate type maps to exactly one status.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

import kotlin.jvm.JvmStatic

import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailViewType
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlate

object ExtraContainerStatusMapper {
    @JvmStatic
    fun toExtraContainerStatus(plateType: MailsListPlate.PlateType): MailViewType.ExtraContainerStatus =
        when (plateType) {
            MailsListPlate.PlateType.ORDINARY -> MailViewType.ExtraContainerStatus.ORDINARY_PLATE
            MailsListPlate.PlateType.REQUIRED_SHORT_SNIPPET -> MailViewType.ExtraContainerStatus.PLATE_WITH_SHORT_SNIPPET
            MailsListPlate.PlateType.NO_PLATE -> MailViewType.ExtraContainerStatus.NO_PLATE
        }
}
