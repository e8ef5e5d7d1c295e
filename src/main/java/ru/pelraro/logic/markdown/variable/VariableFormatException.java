/*
 * Checked exception a visitor throws when it can't format a variable's value; it carries only a
 * message.
 */
package ru.pelraro.logic.markdown.variable;

public class VariableFormatException extends Exception {
	public VariableFormatException(String message) {
		super(message);
	}
}
