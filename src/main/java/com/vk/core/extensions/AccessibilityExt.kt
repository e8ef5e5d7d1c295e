package com.vk.core.extensions

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Lets the block adjust what accessibility services are told about the view. */
fun View.modifyAccessibilityInfo(block: AccessibilityNodeInfoCompat.() -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.block()
        }
    })
}

/** Names what a click on the view does. */
fun AccessibilityNodeInfoCompat.click(context: Context, @StringRes label: Int) {
    addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, context.getString(label)))
}

/** Announces the view as a button. */
fun AccessibilityNodeInfoCompat.roleButton(context: Context) {
    className = Button::class.java.name
}
