package com.vk.api.sdk.auth

/** Kind of account a profile belongs to, as the server codes it. */
enum class AccountProfileType(val code: Int) {
    NORMAL(0),
    EDU(1);

    companion object {
        @JvmStatic
        fun findByCode(code: Int?): AccountProfileType? = values().firstOrNull { it.code == code }
    }
}
