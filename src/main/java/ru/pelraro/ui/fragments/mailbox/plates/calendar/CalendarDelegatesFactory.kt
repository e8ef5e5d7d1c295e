/*
 * Declares how calendar plates get their two delegates, one for invites and one for ML events.
 * Both are built from the same screen-level owners, hosts and view-model obtainer.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar

import android.content.Context

import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.portal.features.SnackbarHost
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate

interface CalendarDelegatesFactory {

    /**
     * Unlike the ML-event delegate, the invite delegate also needs an AttachGalleryHost.
     */
    fun createInviteDelegate(
        activity: Context,
        snackBarHost: SnackbarHost,
        viewModelObtainer: ViewModelObtainer,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        attachGalleryHost: AttachGalleryHost
    ): MailCalendarInviteDelegate

    /**
     * Takes the same inputs as createInviteDelegate except the gallery host.
     */
    fun createMLEventDelegate(
        activity: Context,
        snackBarHost: SnackbarHost,
        viewModelObtainer: ViewModelObtainer,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner
    ): MailCalendarMLEventDelegate
}
