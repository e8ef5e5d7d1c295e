package ru.pelraro.data.cmd.server

/**
 * What the account deletion request answers: the registration token of the confirmation, the
 * phone the code went to, the code's length and the seconds to wait before a new code.
 */
data class TokenResult(val regTokenId: String, val phone: String, val codeLength: Int, val waitSeconds: Int = 0)
