/*
 * One startup action, and the implementations in this package do all their work in perform.
 */
package ru.pelraro.setup.action

interface AppStartup {
    fun perform()
}
