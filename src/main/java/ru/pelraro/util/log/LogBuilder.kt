package ru.pelraro.util.log

/**
 * Can be used to simplify creation of JSON objects.
 * Does not use any class-serialization mechanisms. Everything is done manually
 * Values are not cropped automatically
 */
class LogBuilder {

    private val res = StringBuilder()
    private var openedBrackets = 1

    /**
     * Builder's constructor
     * @param prefix A string to be added to the beginning of the message
     */
    @JvmOverloads constructor(prefix: String? = null) {
        if (prefix != null) {
            res.append(prefix).append(" ")
        }
        res.append(OPENING_BRACKET)
    }

    private fun addKeyValuePair(key: String, value: Any?, separate: Boolean = true, newLine: Boolean = false): LogBuilder {
        // The value is appended as is, so a null Boolean, Int or Long is written as the text null,
        // unquoted.
        res.append(surroundWithEscapeCharacters(key)).append(KEY_VALUE_SEPARATOR).append(value)
        if (separate) res.append(PAIRS_SEPARATOR)
        if (newLine) res.append(NEW_LINE)
        return this
    }

    /**
     * To opens a new object that will be serialized specifically
     * @param key an identifier of the new object, must be unique
     */
    fun addObject(key: String): LogBuilder {
        // Counts the nested object so build() can close it; no comma is written after the opening
        // bracket.
        openedBrackets++
        return addKeyValuePair(key, OPENING_BRACKET, false)
    }

    /**
     * Serializes given string object'
     * @param key an unique key for the object
     * @param value a serialized value
     * @param newLine should got to the new line
     */
    @JvmOverloads
    fun addString(key: String, value: String?, newLine: Boolean = false): LogBuilder = addKeyValuePair(key, surroundWithEscapeCharacters(value ?: ""), newLine = newLine)

    /**
     * Serialize the following value as a leaf
     * @param key a unique identifier for the value
     * @param value a serialized value
     * @param newLine should got to the new line
     */
    @JvmOverloads
    fun addBool(key: String, value: Boolean?, newLine: Boolean = false): LogBuilder = addKeyValuePair(key, value, newLine = newLine)

    /**
     * Serialize the following value an integer
     * @param key a unique key
     * @param value a serialized value
     * @param newLine a value indicating whether to add a new line at the end
     * @return A builder itself
     */
    @JvmOverloads
    fun addInteger(key: String, value: Int?, newLine: Boolean = false): LogBuilder = addKeyValuePair(key, value, newLine = newLine)

    /**
     * Add a serialized long value
     * @param key a unique identifier of the value
     * @param value an actual value
     * @param newLine should go to the new line
     * @return builder itself
     */
    @JvmOverloads
    fun addLong(key: String, value: Long?, newLine: Boolean = false): LogBuilder = addKeyValuePair(key, value, newLine = newLine)

    /**
     * Ends an object. Must be after adding
     * @return itself
     */
    fun endObject(): LogBuilder {
        // Strips a trailing separator so the closing bracket does not follow a comma: only a lone
        // ',' or ",\n" at the very end is removed.
        if (res.endsWith(PAIRS_SEPARATOR)) {
            res.setLength(res.length - 1)
        } else if (res.endsWith(NEW_LINE_PAIRS_SEPARATOR)) {
            res.setLength(res.length - 2)
        }
        // The outermost bracket opened in the constructor is never closed here; build() appends it
        // last.
        if (openedBrackets == 1) {
            return this
        }
        openedBrackets--
        res.append(CLOSING_BRACKET)
        res.append(PAIRS_SEPARATOR)
        return this
    }

    /**
     * Builds a string out of provided string
     * @return A string
     */
    fun build(): String {
        // Runs openedBrackets times, but the call with the count at 1 closes nothing, so one
        // object inside the root takes two calls: the first closes the nested object, the second
        // only trims the trailing comma.
        for (i in 1..openedBrackets) {
            endObject()
        }
        res.append(CLOSING_BRACKET)
        return res.toString()
    }

    /**
     * The replace puts a backslash before each quote, so quotes inside keys and values do not
     * end the string early.
     */
    private fun surroundWithEscapeCharacters(value: String?) =
            "\"${value?.replace(
                    "\"",
                    "\\\"")}\""

    override fun toString(): String {
        val savedText = res.toString()
        val savedBrackets = openedBrackets
        val result = build()
        res.setLength(0)
        res.append(savedText)
        openedBrackets = savedBrackets
        return result
    }

    companion object {
        private const val OPENING_BRACKET = '{'
        private const val CLOSING_BRACKET = '}'
        private const val PAIRS_SEPARATOR = ','
        private const val KEY_VALUE_SEPARATOR = ':'
        private const val NEW_LINE_PAIRS_SEPARATOR = ",\n"
        private const val NEW_LINE = '\n'
    }
}
