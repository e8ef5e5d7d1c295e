/*
 * Base of typed variable values, built on the visitor pattern. Each subclass calls the visit
 * method for its own type, and a visitor may reject a type by throwing VariableFormatException.
 */
package ru.pelraro.logic.markdown.variable;

public abstract class Variable {
	public abstract <T> T accept(VariableVisitor<T> visitor) throws VariableFormatException;

	public interface VariableVisitor<T> {
		T visitInteger(int value) throws VariableFormatException;

		T visitBoolean(boolean value) throws VariableFormatException;

		T visitString(String value) throws VariableFormatException;
	}
}
