/*
 * The two ways CustomTab can show a URL: a Custom Tab or a browser.
 */
package ru.pelraro.webcomponent.chrometabs

enum class OpenMode {
    CUSTOM_TAB,
    BROWSER
}
