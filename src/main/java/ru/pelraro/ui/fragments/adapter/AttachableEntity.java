/*
 * Empty marker interface that typed adapter item lists accept.
 */
package ru.pelraro.ui.fragments.adapter;

public interface AttachableEntity {
}
