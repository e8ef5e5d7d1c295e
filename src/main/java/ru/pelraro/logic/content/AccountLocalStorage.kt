/*
 * Base for per-login storage of a nullable value, set through save.
 */
package ru.pelraro.logic.content

abstract class AccountLocalStorage<T>(protected val login: String) {
    abstract fun save(value: T?)
}
