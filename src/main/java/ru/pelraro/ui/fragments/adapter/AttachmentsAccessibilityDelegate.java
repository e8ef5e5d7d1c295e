package ru.pelraro.ui.fragments.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ru.pelraro.logic.content.AttachInformation;

/**
 * Describes an attachment cell to accessibility services: the file's name, and the cell's place in
 * the row of attachments.
 */
final class AttachmentsAccessibilityDelegate {

    private AttachmentsAccessibilityDelegate() {
    }

    static void initAccessibility(@NonNull View view, @NonNull AttachInformation attach, final int position) {
        view.setContentDescription(attach.getFullName());
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionItemInfo(
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, position, 1, false));
            }
        });
    }
}
