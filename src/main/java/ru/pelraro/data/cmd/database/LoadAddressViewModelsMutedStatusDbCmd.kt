/*
 * Returns copies of the given address view models with isMuted filled in from the account's local
 * notification filters. The filters are checked only when the configuration reports the
 * notification filter as enabled; otherwise every copy gets false and no query runs.
 */
package ru.pelraro.data.cmd.database

import android.content.Context

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.LocalNotificationFilter
import ru.pelraro.ui.fragments.view.AddressViewModel

class LoadAddressViewModelsMutedStatusDbCmd(context: Context, params: Params) : DatabaseCommandBase<LoadAddressViewModelsMutedStatusDbCmd.Params, LocalNotificationFilter, Int>(context, LocalNotificationFilter::class.java, params) {

    data class Params(val account: String, val addressesViewModel: List<AddressViewModel>)

    private fun isSenderMuted(dao: Dao<LocalNotificationFilter, Int>, email: String): Boolean {
        /**
         * Muted means at least one filter row for this account names the email as sender;
         * SelectArg binds the email as a parameter instead of writing it into the SQL.
         */
        return dao.queryBuilder().where().eq("account", params.account).and().eq("sender", SelectArg(email)).countOf() > 0
    }

    override fun execute3(dao: Dao<LocalNotificationFilter, Int>): AsyncDbHandler.CommonResponse<LocalNotificationFilter, Int> {
        val addresses = params.addressesViewModel
        val isGroupNotificationsDisabled = ConfigurationRepository.from(context).configuration.isNotificationFilterEnabled()
        // One count query runs per address, and the output keeps the input order.
        val result = addresses.map { addressViewModel ->
            val mutedStatus = if (isGroupNotificationsDisabled) isSenderMuted(dao, addressViewModel.email) else false
            addressViewModel.copy(isMuted = mutedStatus)
        }
        // CommonDataManager reads the copied view models from obj.
        return AsyncDbHandler.CommonResponse<LocalNotificationFilter, Int>(result as Any)
    }

}
