/*
 * Declares an empty marker type for auth info providers.
 */
package ru.pelraro.portal.app.adapter.auth

interface AuthInfoProvider
