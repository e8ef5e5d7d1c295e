/*
 * Hands each PIN to a PinResolver and turns the resolver's callbacks into channel values. A
 * completed save sets Success on stateChannel, and a check result is passed to pinStatusChannel
 * unchanged. Neither method returns anything, so callers read the outcomes from the channels.
 */
package ru.pelraro.pin.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.pin.PinCode
import ru.pelraro.pin.PinResolver
import ru.pelraro.pin.check.CheckPinListener
import ru.pelraro.pin.check.CheckPinStatus
import ru.pelraro.pin.check.SavePinListener

class PinInteractorImpl(private val pinResolver: PinResolver) :
    Interactor(), PinInteractor {

    override val pinStatusChannel: DataChannel<CheckPinStatus> = dataChannel()

    override val stateChannel: DataChannel<PinInteractor.State> = stateChannel()

    override fun savePin(pin: PinCode?) {
        pinResolver.savePin(pin, object : SavePinListener {
            // Success is the only State this class sets; State.Error is never emitted here.
            override fun onCompleted() = stateChannel.setValue(PinInteractor.State.Success)
        })
    }

    override fun checkPin(pin: PinCode?) {
        pinResolver.checkPin(pin,
            object : CheckPinListener {
                override fun onPinChecked(pinStatus: CheckPinStatus) =
                    pinStatusChannel.setValue(pinStatus)
            }
        )
    }
}
