/*
 * Outcome of an email-bind call: Success with token, id and a nullable errorCode, or Error.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

sealed class BindEmailResponse {
    class Success(val vkAccessToken: String, val vkId: String,
                  val errorCode: Int?): BindEmailResponse()
    class Error(val error: String): BindEmailResponse()
}
