package ru.pelraro.ui.fragments.settings.personaldata.processing

import ru.pelraro.data.entities.MailboxProfile

/**
 * One account on the personal data screen: whether its data may be processed, whether it has
 * agreed to newsletters, and whether it is signed in.
 */
data class PersonalDataProcessingInfo(
    val profile: MailboxProfile,
    val isAgree: Boolean,
    val hasAgreement: Boolean,
    val isAuthorized: Boolean
)
