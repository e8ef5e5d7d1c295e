package ru.pelraro.authorizesdk.presentation.google

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.GoogleApiClient
import ru.pelraro.authorizesdk.auth.providers.oauth.OAuth2HelperProvider
import ru.pelraro.authorizesdk.domain.models.oauth2.Oauth2Arguments

/**
 * Builds the Google sign-in view model with its OAuth2 arguments, API client and token helper.
 */
class GoogleAuthViewModelFactory(
    private val oauth2Arguments: Oauth2Arguments,
    private val googleApiBuilder: GoogleApiClient.Builder,
    private val oAuth2HelperProvider: OAuth2HelperProvider
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(GoogleAuthViewModel::class.java)) { "Unknown view model $modelClass" }
        return GoogleAuthViewModel(oauth2Arguments, googleApiBuilder, oAuth2HelperProvider) as T
    }
}
