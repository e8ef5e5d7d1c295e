/*
 * Declares an empty object with no members in the wrong-password package.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.wrongpassword

object VKIDWrongPasswordConstants
