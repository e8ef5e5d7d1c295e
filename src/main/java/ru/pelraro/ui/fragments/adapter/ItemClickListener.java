/*
 * Callback that receives the item of a clicked entry through onItemClick2.
 */
package ru.pelraro.ui.fragments.adapter;

public interface ItemClickListener<T> {
    void onItemClick2(T item);
}
