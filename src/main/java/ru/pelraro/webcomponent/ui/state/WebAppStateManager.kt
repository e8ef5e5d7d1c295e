/*
 * Declares an empty interface that has no members to implement.
 */
package ru.pelraro.webcomponent.ui.state

interface WebAppStateManager {

}
