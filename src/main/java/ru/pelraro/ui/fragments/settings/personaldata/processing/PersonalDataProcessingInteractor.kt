/*
 * Contract for the personal-data settings logic: a channel of per-profile processing info, a
 * channel of load-state events, and two per-profile requests that change consent on the server.
 */
package ru.pelraro.ui.fragments.settings.personaldata.processing

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.march.channel.DataChannel

interface PersonalDataProcessingInteractor {
    val profiles: DataChannel<List<PersonalDataProcessingInfo>>

    val events: DataChannel<PersonalDataProcessingInteractor.Event>

    fun syncPersonalData(profile: MailboxProfile, shouldProcess: Boolean)

    fun requestNewsletterAgreement(profile: MailboxProfile, agree: Boolean)

    enum class Event {
        LOADING,
        READY,
        ERROR
    }
}
