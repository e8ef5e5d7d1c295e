/*
 * A parcelable action for an app, made of an app id, an action type, a uri and string parameters.
 * The companion builds the two action types, "open_portal" and "execute". Equality and hash cover
 * all four fields, params included.
 */
package ru.pelraro.portal.app.adapter.routing

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ActionIntent(
    private val appId: String,
    private val actionType: String,
    private val uri: Uri,
    private val params: HashMap<String, String> = hashMapOf(),
) : Parcelable {

    fun getUri(): Uri = uri

    fun getAppId() = appId

    fun getParam(paramName: String): String? = params[paramName]

    /**
     * Mutates and returns this same instance rather than a copy. A null value is skipped, so this
     * never removes an existing param. Since params take part in equals and hashCode, changing
     * them after the intent sits in a hash set or map breaks lookups.
     */
    fun withParam(paramName: String, paramValue: String?): ActionIntent = apply {
        paramValue?.let {
            params[paramName] = paramValue
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionIntent) return false

        if (appId != other.appId) return false
        if (actionType != other.actionType) return false
        if (uri != other.uri) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionIntent(appId=$appId, actionType=$actionType, uri=$uri, params=$params)"
    }

    companion object {
        fun openPortal(appId: String, uri: Uri) = ActionIntent(appId, "open_portal", uri)

        /** An intent that opens the app and hands it the uri to execute. */
        fun create(appId: String, uri: Uri) = ActionIntent(appId, "execute", uri)
    }
}
