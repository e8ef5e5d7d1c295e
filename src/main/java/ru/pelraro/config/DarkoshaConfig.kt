/*
 * Holds the dark mode settings: an async mode with three states and two boolean flags.
 */
package ru.pelraro.config

data class DarkoshaConfig(
    val darkModeAsync: DarkModeAsyncMode,
    val darkModeSneaky: Boolean,
    val darkModeMediaQuery: Boolean
) {
    enum class DarkModeAsyncMode {
        AUTO {
            override val jsRepresentation = "'auto'"
        },
        TURNED_ON {
            override val jsRepresentation = "true"
        },
        TURNED_OFF {
            override val jsRepresentation = "false"
        };

        /**
         * AUTO's value keeps its quotes so it is emitted as a JS string literal, while the other
         * two values are bare JS boolean literals.
         */
        abstract val jsRepresentation: String

        companion object {
            /**
             * Only the exact lowercase strings map directly; any other input, such as "TRUE",
             * falls back to AUTO.
             */
            fun parse(darkModeAsyncString: String): DarkModeAsyncMode {
                return when (darkModeAsyncString) {
                    "auto" -> AUTO
                    "true" -> TURNED_ON
                    "false" -> TURNED_OFF
                    else -> AUTO
                }
            }
        }
    }
}
