/*
 * Wraps a Creator as a () -> T function by forwarding invoke.
 */
package ru.pelraro.march.internal.storage

internal class DependencyStorageObtainerObtainClosure2<T>(
    private val creator: DependencyObtainer.Creator<T>
) : () -> T {
    override fun invoke(): T = creator.create()
}
