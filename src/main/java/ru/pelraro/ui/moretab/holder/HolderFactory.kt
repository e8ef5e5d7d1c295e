/*
 * Marker type for holder factories; it declares no members of its own.
 */
package ru.pelraro.ui.moretab.holder

interface HolderFactory
