/*
 * Reports whether this is a release build; the fixed set never contains "release", so
 * isReleaseBuild returns false.
 */
package ru.pelraro.util

object DebugUtils {
    private  val releaseBuildFlag = setOf("debug", "alpha", "branchAlpha").contains("release")
    @JvmStatic
    fun isReleaseBuild() = releaseBuildFlag
}
