/*
 * Finds out which of the given apps are available and, if any is, attaches a location for the
 * message's destination address to the result. The group starts with only an app-status check.
 * Each later step is added from onExecuteCommand when the step before it finishes. A found app
 * leads to a stored-address lookup. A missing stored address leads to geocoding, and a good
 * geocoding answer is saved and put into the result. The result always keeps the package map and
 * gains an address only when one is found.
 */
package ru.pelraro.logic.sync

import android.content.Context
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.taxi.Address
import ru.pelraro.data.cmd.database.taxi.GetAddressCommand
import ru.pelraro.data.cmd.database.taxi.SaveAddressCommand
import ru.pelraro.data.cmd.server.AddressGeocodingRequestCommand
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.plates.taxi.AppAccessibility
import ru.pelraro.logic.plates.taxi.Result
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.config.MigrateToPostUtils

class ResolveTaxiPlateInfoCmd(private val mailboxContext: BaseMailboxContext,
                              private val msgId: String,
                              private val context: Context,
                              private val addressTo: String,
                              private val city: String,
                              packageNames: LinkedHashMap<String, Boolean>)
    : CommandGroup() {

    init {
        addCommand(CheckAppStatusCommand(context, packageNames))
        // Until the check runs, every package is marked NO_PLAY_MARKET and there is no address.
        result = Result(null, LinkedHashMap(packageNames.mapValues { AppAccessibility.NO_PLAY_MARKET }))
    }

    override fun <R : Any?> onExecuteCommand(command: Command<*, R>?, selector: ExecutorSelector?): R? {
        // The base class runs the command and returns its output, which is then handled by the
        // command's type.
        val onExecuteCommand = super.onExecuteCommand(command, selector)
        when {
            command is CheckAppStatusCommand -> {
                handleAppStatus(command)
            }
            // Geocoding is requested when the response is not a CommonResponse or holds no stored
            // Address.
            command is GetAddressCommand -> {
                (onExecuteCommand as? AsyncDbHandler.CommonResponse<*, *>)?.let { it.item as Address? }?.let {
                    updateResultAddress(it)
                } ?: requestGeocoding()
            }
            command is AddressGeocodingRequestCommand -> {
                // A failed geocoding request leaves the result without an address.
                if (NetworkCommand.statusOK(onExecuteCommand)) handleGeocodingResult(command)
            }
        }
        return onExecuteCommand
    }

    private fun handleAppStatus(command: CheckAppStatusCommand) {
        val packages = command.result as LinkedHashMap<String, AppAccessibility>
        // The checked package map replaces the defaults, and the address is reset to null.
        result = Result(null, packages)
        val isFoundAnyApp = (command.result as LinkedHashMap<String?, AppAccessibility>).values.any {
            it != AppAccessibility.NO_PLAY_MARKET
        }
        // When every package is NO_PLAY_MARKET, no more commands are added and the group ends
        // here.
        if (isFoundAnyApp) {
            val getAddressCommand = GetAddressCommand(context, GetAddressCommand.Params(mailboxContext.profile.login, msgId))
            addCommand(getAddressCommand)
        }

    }

    private fun handleGeocodingResult(command: AddressGeocodingRequestCommand) {
        val location = (command.result as CommandStatus<*>).data as AddressGeocodingRequestCommand.Address
        val address = Address(location.longitude, location.latitude, msgId, mailboxContext.profile.login)
        // It is saved under the same message id and login that GetAddressCommand looks up, so a
        // later run can find it and skip geocoding.
        addCommand(SaveAddressCommand(context, address))
        updateResultAddress(address)
    }

    private fun requestGeocoding() {
        val addressGeocodingRequestCommand = AddressGeocodingRequestCommand(
                context,
                AddressGeocodingRequestCommand.Params(
                        mailboxContext,
                        CommonDataManager.from(context),
                        addressTo,
                        city
                ),
                MigrateToPostUtils.shouldMigrateToPost(context))
        addCommand(addressGeocodingRequestCommand)
    }

    private fun updateResultAddress(address: Address) {
        val resultValue = result as Result
        // Only the address changes; the package map from the app check stays in place.
        result = resultValue.copy(address)
    }
}
