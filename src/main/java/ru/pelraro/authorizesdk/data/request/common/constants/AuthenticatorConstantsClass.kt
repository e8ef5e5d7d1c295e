/*
 * Declares an empty singleton object with no constants or other members.
 */
package ru.pelraro.authorizesdk.data.request.common.constants

object AuthenticatorConstantsClass
