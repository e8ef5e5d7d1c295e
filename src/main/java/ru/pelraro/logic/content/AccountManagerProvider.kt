/*
 * Marker interface with no members, used only as a type.
 */
package ru.pelraro.logic.content

interface AccountManagerProvider
