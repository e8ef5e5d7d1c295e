/*
 * Parses user permission code strings into constants; fromValue returns UNKNOWN for any code not
 * listed instead of throwing.
 */
package ru.pelraro.glasha.domain.enums

enum class UserPermissionsEnum(val value: String) {

    UNKNOWN(""), WRITE("write"),
    CREATE_TOPLVL_FOLDERS("create_toplvl_flds");

    companion object {
        private val map = values().associateBy(UserPermissionsEnum::value)
        fun fromValue(type: String): UserPermissionsEnum= map[type] ?: UNKNOWN
    }
}
