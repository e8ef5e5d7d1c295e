/*
 * Predicate over resolved intent targets that passes only those whose activity belongs to one of
 * the given package names.
 */
package com.vk.superapp.browser.utils

import android.content.pm.ResolveInfo

internal class PackageNameFilter(private val packageNames: Collection<String>) :
    (ResolveInfo) -> Boolean {

    override fun invoke(resolveInfo: ResolveInfo): Boolean {
        return packageNames.contains(resolveInfo.activityInfo.packageName)
    }

}
