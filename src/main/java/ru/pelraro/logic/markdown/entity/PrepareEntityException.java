/*
 * Checked exception that entity rendering throws when a piece cannot be turned into a string.
 */
package ru.pelraro.logic.markdown.entity;

public class PrepareEntityException extends Exception {

	public PrepareEntityException(String detailMessage) {
		super(detailMessage);
	}

	public PrepareEntityException() {
		super();
	}
}
