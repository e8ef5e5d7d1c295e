package com.vk.core.apps

/** Facts about the running build, from VkBuildConfig and what the app sets at start. */
object BuildInfo {

    /** Authority of the app's FileProvider; empty until the app sets it. */
    @JvmStatic
    var fileProviderAuthority: String = ""

    @JvmStatic
    var isDebug: Boolean = false

    @JvmStatic
    var isBeta: Boolean = false

    @JvmStatic
    fun isDebugApp(): Boolean = isDebug

    @JvmStatic
    fun isBetaApp(): Boolean = isBeta

    /** An internal deploy build: a debug or beta one. */
    @JvmStatic
    fun isDeployApp(): Boolean = isDebug || isBeta

    @JvmStatic
    fun isGooglePlayBuild(): Boolean = VkBuildConfig.appStore == VkBuildAppStore.GOOGLE

    /** Whether this is the maker's own flagship app; a hosting app never is. */
    @JvmStatic
    fun isVkApp(): Boolean = false
}
