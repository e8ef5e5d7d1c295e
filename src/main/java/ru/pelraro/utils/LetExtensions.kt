package ru.pelraro.utils

/**
 * Runs [block] when both values are present; null otherwise.
 */
inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

inline fun <A : Any, B : Any, R> letBoth(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

/**
 * Combines this value with [other] when both are present; null otherwise.
 */
inline fun <A : Any, B : Any, R> A?.combine(other: B?, block: (A, B) -> R): R? = safeLet(this, other, block)
