/*
 * Joins the click callback and the long-click type, so one object serves both.
 */
package ru.pelraro.ui.fragments.adapter;

public interface ItemClickListenerComposite<T> extends ItemClickListener<T>, ItemLongClickListener<T> {
}
