package com.vk.superapp.api.states

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep

/**
 * How the user signs in: the token request's parameters for one way of signing in, the
 * credentials when a login and password were typed, and the silent-token steps already skipped.
 */
class VkAuthState private constructor(
    val params: Map<String, String>,
    val authCredentials: VkAuthCredentials?
) : Parcelable {

    val skippedSilentTokenSteps: MutableList<VkCheckSilentTokenStep> = mutableListOf()

    /** The same sign-in with the confirmation [code] the user got (a second step). */
    fun withCode(code: String): VkAuthState = VkAuthState(params + ("code" to code), authCredentials).also {
        it.skippedSilentTokenSteps.addAll(skippedSilentTokenSteps)
    }

    fun addSkippedStep(step: VkCheckSilentTokenStep) {
        if (step !in skippedSilentTokenSteps) skippedSilentTokenSteps.add(step)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(params.size)
        params.forEach { (k, v) -> parcel.writeString(k); parcel.writeString(v) }
        parcel.writeParcelable(authCredentials, flags)
        parcel.writeStringList(skippedSilentTokenSteps.map { it.name })
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VkAuthState> {

        private fun of(credentials: VkAuthCredentials?, vararg params: Pair<String, String?>) = VkAuthState(
            params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(),
            credentials
        )

        @JvmStatic
        @JvmOverloads
        fun byUsernamePassword(username: String, password: String, sid: String? = null): VkAuthState = of(
            VkAuthCredentials(username, password),
            "grant_type" to "password", "username" to username, "password" to password, "sid" to sid
        )

        @JvmStatic
        fun forPhoneActivationSid(sid: String?, hash: String?): VkAuthState =
            of(null, "grant_type" to "phone_confirmation_sid", "sid" to sid, "hash" to hash)

        @JvmStatic
        fun forDirectAuth(sid: String?, username: String, isDirect: Boolean): VkAuthState = of(
            VkAuthCredentials(username, null),
            "grant_type" to "without_password", "sid" to sid, "username" to username,
            "direct" to if (isDirect) "1" else null
        )

        @JvmStatic
        fun byExternalOAuthService(
            serviceName: String,
            uuid: String,
            clientId: String?,
            redirectUrl: String?,
            codeVerifier: String?
        ): VkAuthState = of(
            null,
            "grant_type" to "external_oauth", "service" to serviceName, "code" to uuid,
            "client_id" to clientId, "redirect_uri" to redirectUrl, "code_verifier" to codeVerifier
        )

        override fun createFromParcel(parcel: Parcel): VkAuthState {
            val params = (0 until parcel.readInt()).associate { parcel.readString().orEmpty() to parcel.readString().orEmpty() }
            val credentials = parcel.readParcelable<VkAuthCredentials>(VkAuthCredentials::class.java.classLoader)
            return VkAuthState(params, credentials).apply {
                parcel.createStringArrayList()?.forEach { addSkippedStep(VkCheckSilentTokenStep.valueOf(it)) }
            }
        }

        override fun newArray(size: Int): Array<VkAuthState?> = arrayOfNulls(size)
    }
}
