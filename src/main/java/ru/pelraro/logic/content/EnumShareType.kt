/*
 * Share kinds, each keyed by a string value.
 */
package ru.pelraro.logic.content

enum class EnumShareType(val type: String) {
    DEFAULT("none"),
    TAKE("take"),
    GIVE("give"),
    HIDE("hide");
    companion object {
        @JvmStatic
        fun getTypeEnum(type: String) = fromType(type)
        /**
         * Matching is exact and case-sensitive; an unknown string such as "Take" gives DEFAULT,
         * which itself maps from "none".
         */
        fun fromType(type: String): EnumShareType {
            values().forEach {
                if (it.type == type) return it
            }
            return DEFAULT
        }
    }
}
