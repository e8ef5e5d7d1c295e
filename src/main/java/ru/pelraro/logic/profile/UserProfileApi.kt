/*
 * Declares renaming a user, returning an API result without payload.
 */
package ru.pelraro.logic.profile

interface UserProfileApi {
    suspend fun changeName(login: String, firstName: String, lastName: String): ApiResult<Unit>
}
