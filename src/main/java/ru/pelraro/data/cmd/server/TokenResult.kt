package ru.pelraro.data.cmd.server

/**
 * What the account deletion request answers: the registration token of the confirmation, the
 * phone the code went to and the code's length.
 */
data class TokenResult(val regTokenId: String, val phone: String, val codeLength: Int)
