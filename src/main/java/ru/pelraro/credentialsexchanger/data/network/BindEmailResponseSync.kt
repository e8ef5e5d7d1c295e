/*
 * Has the same members as BindEmailResponse: Success with a VK token, an id and an optional error
 * code, and Fail with a message.
 */
package ru.pelraro.credentialsexchanger.data.network

sealed class BindEmailResponseSync : Response {

    class Success(val vkToken: String, val vkId: String, val errorCode: Int?) : Response.Success()

    class Fail(errorString: String) : Response.Fail(error = errorString)

}
