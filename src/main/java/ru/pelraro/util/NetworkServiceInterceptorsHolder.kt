/*
 * Mutable interceptor holder that can be locked against further additions.
 */
package ru.pelraro.util

import ru.pelraro.network.MutableInterceptorsHolder

public interface NetworkServiceInterceptorsHolder : MutableInterceptorsHolder {

    public fun makeImmutable()
}
