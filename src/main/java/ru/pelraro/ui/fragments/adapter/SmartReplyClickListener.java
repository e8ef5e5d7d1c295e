/*
 * Callback that receives a chosen reply text along with a popup flag.
 */
package ru.pelraro.ui.fragments.adapter;

public interface SmartReplyClickListener {
    void onReplySelected(String reply, boolean isPopup);
}
