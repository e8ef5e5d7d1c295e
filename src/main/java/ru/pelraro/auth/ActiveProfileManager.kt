/*
 * Answers whether the profile with a given, possibly null, login is active.
 */
package ru.pelraro.auth

interface ActiveProfileManager {

    fun isProfileActive(login: String?): Boolean
}
