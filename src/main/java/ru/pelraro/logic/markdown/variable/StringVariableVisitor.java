/*
 * Renders any Variable as text: booleans as true or false, integers in decimal, and strings
 * unchanged. None of its methods actually throws VariableFormatException.
 */
package ru.pelraro.logic.markdown.variable;

public class StringVariableVisitor implements Variable.VariableVisitor<String> {
	@Override
	public String visitBoolean(boolean value) throws VariableFormatException {
		return Boolean.toString(value);
	}

	@Override
	public String visitInteger(int value) {
		return Integer.toString(value);
	}

	@Override
	public String visitString(String value) {
		return value;
	}
}
