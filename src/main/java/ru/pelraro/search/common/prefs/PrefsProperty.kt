/*
 * Generic base for typed preference properties; it declares no members.
 */
package ru.pelraro.search.common.prefs

abstract class PrefsProperty<T>
