/*
 * Nests Creator, a one-method factory obtain uses to build missing instances.
 */
package ru.pelraro.march.internal.storage

interface DependencyObtainer {
    interface Creator<T> {
        fun create(): T
    }
}
