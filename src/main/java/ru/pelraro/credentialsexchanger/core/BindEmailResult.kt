/*
 * Outcome of binding an email to a VK account: VK token and id, or an error text.
 */
package ru.pelraro.credentialsexchanger.core

sealed class BindEmailResult {
    data class Success(
        val vkToken: String,
        val vkId: String,
        val errorCode: Int?
    ) : BindEmailResult()

    data class Fail(
        val error: String
    ) : BindEmailResult()
}
