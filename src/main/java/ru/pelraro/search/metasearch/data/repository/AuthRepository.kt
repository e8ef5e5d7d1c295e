/*
 * Supplies the cloud token, returning the stored one if present and otherwise exchanging fresh
 * auth data for a new token.
 */
package ru.pelraro.search.metasearch.data.repository

import ru.pelraro.search.metasearch.data.auth.AuthProviderSuspendWrapper
import ru.pelraro.search.metasearch.data.datasource.AuthLocalDataSource
import ru.pelraro.search.metasearch.data.datasource.AuthRemoteDataSource

class AuthRepository(
    private val localDataSource: AuthLocalDataSource,
    private val remoteDataSource: AuthRemoteDataSource,
    private val authProviderSuspendWrapper: AuthProviderSuspendWrapper
) {

    /**
     * The auth token from getAndSaveAuthData is what fetchCloudToken exchanges, and the result is
     * saved before returning so later getToken calls find it.
     */
    suspend fun updateCloudToken(): String {
        val authData = authProviderSuspendWrapper.getAndSaveAuthData()
        val updatedAuthData = remoteDataSource.fetchCloudToken(authData.token)
        localDataSource.saveToken(updatedAuthData)
        return updatedAuthData.token
    }

    suspend fun getToken(): String {
        return localDataSource.getToken() ?: updateCloudToken()
    }
}
