package ru.pelraro.ui.fragments.settings.personaldata.processing

import ru.pelraro.data.entities.MailboxProfile

/**
 * One account on the personal data screen: whether the screen offers it the processing denial,
 * whether it offers the newsletters agreement, and whether the account is signed in.
 */
data class PersonalDataProcessingInfo(
    val profile: MailboxProfile,
    val isAgree: Boolean,
    val hasAgreement: Boolean,
    val isAuthorized: Boolean
)
