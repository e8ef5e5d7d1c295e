/*
 * Single listener type that handles both clicks and long clicks.
 */
package ru.pelraro.ui.fragments.adapter

interface OnItemClickListenerComposite<V> : OnItemClickListener<V>, OnItemLongClickListener<V>
