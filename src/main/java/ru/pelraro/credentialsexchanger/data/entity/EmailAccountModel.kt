package ru.pelraro.credentialsexchanger.data.entity

class EmailAccountModel(private val type:String, val login:String,
                        private val firstName:String, private val lastName:String,private val name:String, private val image:String,
                        private val authUrl:String, val isBlocked:Boolean, private val authError:String, private val blockReason:String,
                        val failUrl:String, val vkId:Long, val vkAccessToken:String) {
    /**
     * The conversion always yields AuthError.NONE and an empty failUrl, ignoring this model's
     * authError and failUrl; isBlocked, blockReason, vkId and vkAccessToken are dropped.
     */
    fun toAccount():Account{
        return Account(image,authUrl,type,login,name,firstName,lastName,AuthError.NONE,"")
    }

    /**
     * Equality compares all thirteen fields, so two models for the same login differ if any token
     * or URL differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailAccountModel) return false

        if (type != other.type) return false
        if (login != other.login) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (authUrl != other.authUrl) return false
        if (isBlocked != other.isBlocked) return false
        if (authError != other.authError) return false
        if (blockReason != other.blockReason) return false
        if (failUrl != other.failUrl) return false
        if (vkId != other.vkId) return false
        if (vkAccessToken != other.vkAccessToken) return false

        return true
    }

    /**
     * Uses the same fields as equals, combined with the usual multiply-by-31 scheme, keeping equal
     * models in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + authUrl.hashCode()
        result = 31 * result + (if (isBlocked) 1 else 0)
        result = 31 * result + authError.hashCode()
        result = 31 * result + blockReason.hashCode()
        result = 31 * result + failUrl.hashCode()
        result = 31 * result + vkId.hashCode()
        result = 31 * result + vkAccessToken.hashCode()
        return result
    }

    /**
     * The output includes vkAccessToken verbatim, so logging this string exposes the token.
     */
    override fun toString(): String {
        return "EmailAccountModel(type=$type, login=$login, firstName=$firstName, lastName=$lastName, name=$name, image=$image, authUrl=$authUrl, isBlocked=$isBlocked, authError=$authError, blockReason=$blockReason, failUrl=$failUrl, vkId=$vkId, vkAccessToken=$vkAccessToken)"
    }


}
