package com.vk.api.sdk

/**
 * The host all SDK links and API domains are built on. It starts from the default and can be
 * switched at run time (the app keeps its choice in its own storage).
 */
object VKHost {

    /** The host this build talks to by default; set from the app's configuration. */
    const val DEFAULT_HOST = "localhost"

    @Volatile
    private var current: String = DEFAULT_HOST

    @get:JvmName("host")
    @JvmStatic
    val host: String
        get() = current

    @JvmStatic
    fun getHost(): String = current

    @JvmStatic
    fun setHost(host: String) {
        current = host
    }

    @JvmStatic
    fun isDefault(): Boolean = current == DEFAULT_HOST

    @JvmStatic
    fun allHosts(): List<String> = listOf(current, "m.$current").distinct()
}
