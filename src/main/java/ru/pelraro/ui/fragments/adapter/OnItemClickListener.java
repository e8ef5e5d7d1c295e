/*
 * Callback that gets the clicked item together with its view.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.View;

public interface OnItemClickListener<V> {
    void onItemClick(V item, View view);
}
