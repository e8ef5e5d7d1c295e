/*
 * Outcome of an email-binding request: Success carries the VK token, the digit-only VK id and an
 * optional error code, and Fail carries a message.
 */
package ru.pelraro.credentialsexchanger.data.network

sealed class BindEmailResponse : Response {

    class Success(
        val vkToken: String,
        val vkId: String,
        val errorCode: Int?
    ) : Response.Success()

    class Fail(errorString: String) : Response.Fail(error = errorString)

}
