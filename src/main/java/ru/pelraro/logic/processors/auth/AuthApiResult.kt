/*
 * Models the outcomes of an auth API call: a Success carrying data of type R, or a state carrying
 * NoAuthInfo that needs further handling. Only Success holds an R; the other subclasses keep the
 * type parameter so they still fit AuthApiResult<R>.
 */
package ru.pelraro.logic.processors.auth

import ru.pelraro.network.NoAuthInfo

sealed class AuthApiResult<R> {
    class Success<R>(val data: R) : AuthApiResult<R>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The star projection ignores R, so Success<Int>(1) and Success<Any>(1) compare equal.
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // data can be null when R is nullable; null hashes to 0, which agrees with equals
            // treating two null payloads as equal.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    /**
     * TwoStepRequired and BindRequired keep Any's identity equality, so two instances with the
     * same authInfo are not equal.
     */
    class TwoStepRequired<R>(val authInfo: NoAuthInfo) : AuthApiResult<R>()
    class BindRequired<R>(val authInfo: NoAuthInfo) : AuthApiResult<R>()

    class NoAuth<R>(val authInfo: NoAuthInfo) : AuthApiResult<R>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoAuth<*>) return false

            if (authInfo != other.authInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return authInfo.hashCode()
        }

        override fun toString(): String {
            return "NoAuth(authInfo=$authInfo)"
        }
    }

    class BadSession<R>(val authInfo: NoAuthInfo) : AuthApiResult<R>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BadSession<*>) return false

            if (authInfo != other.authInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return authInfo.hashCode()
        }

        override fun toString(): String {
            return "BadSession(authInfo=$authInfo)"
        }
    }

    /**
     * List equality depends on order, so the same NoAuthInfo entries in a different order compare
     * unequal.
     */
    class NoAuthMultiple<R>(val authInfo: List<NoAuthInfo>) : AuthApiResult<R>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoAuthMultiple<*>) return false

            if (authInfo != other.authInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return authInfo.hashCode()
        }

        override fun toString(): String {
            return "NoAuthMultiple(authInfo=$authInfo)"
        }
    }
}
