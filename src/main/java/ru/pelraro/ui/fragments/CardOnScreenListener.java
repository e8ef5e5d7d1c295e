/*
 * Empty marker interface with no methods for implementers to provide.
 */
package ru.pelraro.ui.fragments;

public interface CardOnScreenListener {
}
