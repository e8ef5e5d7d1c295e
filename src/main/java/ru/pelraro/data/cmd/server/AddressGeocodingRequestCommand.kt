/*
 * Sends a street and a city as POST parameters to a geocoding endpoint and turns the JSON reply
 * into a latitude and longitude pair. The request authorizes as TORNADO_MPOP. Params takes its
 * account info and folder state from the mailbox context and data manager. Its equals and hashCode
 * add both address fields to the base state, so two requests match only when street, city and base
 * params all match. onPostExecuteRequest reads both coordinates from the reply's "body" object.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONObject
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "AddressGeocodingRequestCommand")
@UrlPath(pathSegments = ["api", "v1", "golang", "maps", "decode"])
internal class AddressGeocodingRequestCommand(context: Context, params: Params, usePostParams: Boolean) : PostServerRequest<AddressGeocodingRequestCommand.Params, AddressGeocodingRequestCommand.Address>(context, params, usePostParams) {
    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Address {
        // getJSONObject and getString throw JSONException when "body" or a coordinate key is
        // absent, so an incomplete reply fails parsing instead of giving empty coordinates.
        val jsonCoordinateData = JSONObject(resp.text).getJSONObject("body")
        val latitude = jsonCoordinateData.getString(LATITUDE)
        val longitude = jsonCoordinateData.getString(LONGITUDE)
        return Address(latitude, longitude)
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType {
        return MailAuthorizationApiType.TORNADO_MPOP
    }

    class Params(mailboxContext: BaseMailboxContext,
                 dataManager: DataManager,
                 @field:Param(method = HttpMethod.POST, name = "street") val address: String,
                 @field:Param(method = HttpMethod.POST, name = "city") val city: String) : ServerCommandEmailParams(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager), MailboxContextUtil.toFolderState(mailboxContext)) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Compares exact classes rather than using an is check, so a subclass instance never
            // equals a plain Params.
            if (other?.javaClass != Params::class.java) {
                return false
            }
            // Account and folder state are compared by the base params before the street and city
            // fields.
            if (!super.equals(other)) {
                return false
            }
            other as Params
            if (address != other.address) {
                return false
            }
            return if (city != other.city) {
                false
            } else true
        }

        override fun hashCode(): Int {
            // Starts from the base hash and folds in both fields with the multiplier 31, so
            // objects that equals treats as equal also hash equally.
            var result = super.hashCode()
            result = 31 * result + address.hashCode()
            result = 31 * result + city.hashCode()
            return result
        }

    }

    /**
     * Keeps the coordinates as the strings the server sent, without parsing them into numbers.
     */
    data class Address(val latitude: String,
                       val longitude: String)

    companion object {
        private const val LATITUDE = "lat"
        private const val LONGITUDE = "lon"
    }
}
