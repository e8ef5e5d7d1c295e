/*
 * Declares an empty avatar-loading type that requires no methods from implementers.
 */
package ru.pelraro.calls

interface AvatarLoader
