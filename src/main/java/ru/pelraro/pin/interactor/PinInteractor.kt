/*
 * Contract that accepts PINs to save or check and publishes the results on two channels: check
 * statuses on pinStatusChannel and State values on stateChannel.
 */
package ru.pelraro.pin.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.pin.PinCode
import ru.pelraro.pin.check.CheckPinStatus

interface PinInteractor {

    val pinStatusChannel: DataChannel<CheckPinStatus>

    val stateChannel: DataChannel<State>

    fun savePin(pin: PinCode?)

    fun checkPin(pin: PinCode?)

    sealed class State {
        object Success : State()
        object Error : State()
    }
}
