/*
 * Marker type for presenter factories; it declares no members of its own.
 */
package ru.pelraro.ui.moretab

interface MoreTabPresenterFactory
