/*
 * Declares an empty bottom-bar injector interface with no members.
 */
package ru.pelraro.portal.app.adapter.bottombar

interface BottomBarInjector
