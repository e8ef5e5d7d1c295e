/*
 * Converts application kinds to and from their constant names; unparseable input becomes null
 * rather than an exception.
 */
package ru.pelraro.util.push

enum class PusherApplicationType {
    MAIL,
    MARUSIA,
    CALENDAR,
    TODO,
    ADDRESS_BOOK,
    PULSE,
    CLOUD,
    MORE;

    companion object {
        fun convertFromString(name: String?): PusherApplicationType? {
            if (name == null || name.isBlank()) {
                return null
            }

            var type: PusherApplicationType? = null
            try {
                // valueOf matches case-sensitively, so "mail" yields null; whitespace-only input
                // was already rejected above.
                type = PusherApplicationType.valueOf(name)
            } catch (e: IllegalArgumentException) {
                // unknown names yield null
            }

            return type
        }
    }

    fun convertToString(): String {
        return this.name
    }
}
