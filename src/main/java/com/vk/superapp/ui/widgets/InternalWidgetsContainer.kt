/*
 * Exposes a read-only collection of nested widgets of a generic type.
 */
package com.vk.superapp.ui.widgets

internal interface InternalWidgetsContainer<SAW> {
    val internalWidgets: Collection<SAW>
}
