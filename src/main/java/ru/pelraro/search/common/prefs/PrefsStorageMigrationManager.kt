/*
 * Empty class whose only member is a bare companion object.
 */
package ru.pelraro.search.common.prefs

class PrefsStorageMigrationManager {

    companion object
}
