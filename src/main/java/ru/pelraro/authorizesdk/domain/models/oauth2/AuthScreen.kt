/*
 * Exposes a navigation Screen; by default toScreen() just returns getScreen().
 */
package ru.pelraro.authorizesdk.domain.models.oauth2

import ru.pelraro.authorizesdk.util.mvi.navigation.Screen

interface AuthScreen {
    fun getScreen(): Screen<*>

    fun toScreen(): Screen<*> = getScreen()
}
