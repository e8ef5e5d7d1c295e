/*
 * Long-typed preference property marker with no storage logic of its own.
 */
package ru.pelraro.search.common.prefs

class LongPrefsProperty : PrefsProperty<Long>()
