/*
 * Marker type for a host of navigation over screens of type T.
 */
package ru.pelraro.portal.kit.navigation.core

interface NavHost<T>
