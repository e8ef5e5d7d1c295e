package ru.pelraro.auth

/**
 * Parsed by name through from(), so renaming a value changes which strings it matches.
 */
enum class AccountType {
    REGULAR,
    PDD,
    BIZ,
    SOCIAL,
    EXTERNAL,
    UNKNOWN;

    companion object {
        /**
         * Defines account type. Given string is matched case-insensitively against the value names.
         *
         * @param type         account type string
         * @param defaultValue returned AccountType when parse fails
         * @return AccountType enum value
         */
        @JvmStatic
        @JvmOverloads
        fun from(type: String?, defaultValue: AccountType = UNKNOWN): AccountType {
            // Null, empty or whitespace-only input yields defaultValue without a lookup; for
            // example from("biz") gives BIZ and from("x") gives defaultValue.
            return if (type == null || type.isBlank()) {
                defaultValue
            } else AccountType.values().find { it.name.equals(type, true) } ?: defaultValue
        }
    }
}
