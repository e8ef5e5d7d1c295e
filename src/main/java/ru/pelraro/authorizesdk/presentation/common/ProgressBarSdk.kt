/*
 * Declares an interface with no members, usable only as a type.
 */
package ru.pelraro.authorizesdk.presentation.common

interface ProgressBarSdk {
}
