package ru.pelraro.serverapi

import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.Param

/**
 * Parameters every mail API request carries: the account it is made for and the folder it works
 * in. Subclasses add their own @Param fields.
 */
open class ServerCommandBaseParams @JvmOverloads constructor(
    val account: AccountInfo? = null,
    @Transient val folderState: FolderState? = null
) {

    @field:Param(method = HttpMethod.GET, name = "email", getterName = "getEmailParam", useGetter = true)
    private val email: String? = null

    val login: String?
        get() = account?.login

    /**
     * The account login when this request names its account in the URL, else null (no parameter).
     */
    fun getEmailParam(): String? = if (needAppendEmail()) login else null

    protected open fun needAppendEmail(): Boolean = false

    open fun needAppendActMode(): Boolean = true

    open fun needAppendLocale(): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return login == (other as ServerCommandBaseParams).login
    }

    override fun hashCode(): Int = login?.hashCode() ?: 0
}
