/*
 * Builds a single analytics event from a name with an optional type suffix, three ordered
 * parameter maps (general, dynamic and sensitive) and a radar flag. Every builder method returns
 * the same Event, so calls can be chained.
 */
package ru.pelraro.analytics

class Event(internal val name: String,
            internal val type: Analytics.Type? = null) {
    /**
     * LinkedHashMap keeps insertion order, and setting an existing key replaces its value but
     * keeps its first position.
     */
    val generalParams = LinkedHashMap<String, String>()

    // if dynamic params not used it init would not be invoked
    val dynamicParams: LinkedHashMap<String, String> by lazy {
        LinkedHashMap<String, String>()
    }

    val sensitiveParams = LinkedHashMap<String, String>(0)

    var isIncludeRadar: Boolean = false
        private set

    /**
     * When type is set, appends an underscore and the type's string form: name "open" with type T
     * becomes "open_T", and with no type it stays "open".
     */
    fun formatName(): String {
        val typePrefix = if (type == null) "" else "_${type}"
        return name + typePrefix
    }

    fun param(name: String, param: Boolean): Event = apply { generalParams[name] = param.toString() }
    fun sensitiveParam(name: String, param: Boolean): Event = apply { sensitiveParams[name] = param.toString() }

    fun param(name: String, param: Number): Event = apply { generalParams[name] = param.toString() }
    fun sensitiveParam(name: String, param: Number): Event = apply { sensitiveParams[name] = param.toString() }
    fun dynamicParam(name: String, param: Number): Event = apply { dynamicParams[name] = param.toString() }

    fun param(name: String, param: String): Event = apply { generalParams[name] = param }
    fun sensitiveParam(name: String, param: String): Event = apply { sensitiveParams[name] = param }

    fun dynamicParam(name: String, param: String): Event = apply { dynamicParams[name] = param }
    fun dynamicParam(name: String, param: Boolean): Event = apply { dynamicParams[name] = param.toString() }

    fun param(params: Map<String, String>): Event = apply { generalParams.putAll(params) }
    fun dynamicParam(params: Map<String, String>) = apply { dynamicParams.putAll(params) }

    /**
     * No method resets the flag once it is set.
     */
    fun includeRadar(): Event = apply { isIncludeRadar = true }
}
