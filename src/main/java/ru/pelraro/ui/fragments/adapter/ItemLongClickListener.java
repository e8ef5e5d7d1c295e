/*
 * Declares no methods; it serves as a type that ItemClickListenerComposite joins with
 * ItemClickListener.
 */
package ru.pelraro.ui.fragments.adapter;

public interface ItemLongClickListener<T> {
}
