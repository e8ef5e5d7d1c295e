/*
 * The choices for the right-swipe action, persisted by enum name.
 */
package ru.pelraro.ui.quickactions

enum class QuickActionOption {
    NONE, READ, DELETE, ARCHIVE
}
