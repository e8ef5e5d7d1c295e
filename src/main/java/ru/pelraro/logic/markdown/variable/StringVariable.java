/*
 * Holds a fixed string and passes it unchanged to the visitor's visitString when accepted.
 */
package ru.pelraro.logic.markdown.variable;

public class StringVariable extends Variable {
	private final String value;

	public StringVariable(String value) {
		this.value = value;
	}

	@Override
	public <T> T accept(VariableVisitor<T> visitor) throws VariableFormatException {
		return visitor.visitString(value);
	}
}
