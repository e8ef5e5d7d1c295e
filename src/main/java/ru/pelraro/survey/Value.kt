/*
 * Sealed set of answer values: an integer, a text and an integer array. Integer and Text compare
 * and hash by content, for example Integer(5) hashes to 5, while IntegerArray keeps identity
 * equality.
 */
package ru.pelraro.survey

sealed class Value {

    internal class Integer(val value: Int) : Value() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Integer) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value
        }

        override fun toString(): String {
            return "Integer(value=$value)"
        }
    }

    /**
     * The value has no initializer and a private setter. Reading it, or calling equals, hashCode
     * or toString, before Text assigns it throws UninitializedPropertyAccessException.
     */
    internal class Text protected constructor(): Value() {
        lateinit var value: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Text(value=$value)"
        }
    }

    internal class IntegerArray protected constructor() : Value() {
        lateinit var values: IntArray
            private set
    }

}
