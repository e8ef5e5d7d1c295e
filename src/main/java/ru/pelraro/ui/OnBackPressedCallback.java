/*
 * A back-press hook whose boolean result goes back to the code dispatching the press.
 */
package ru.pelraro.ui;

public interface OnBackPressedCallback {

	public boolean onBackPressed();

}
