/*
 * Marker interface with no methods; implementers are recognised by type alone.
 */
package ru.pelraro.ui.fragments;

public interface SnackBarAnchorIdProvider {

}
