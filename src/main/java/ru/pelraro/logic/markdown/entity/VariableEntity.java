/*
 * Renders a variable reference in two steps: the uri goes to the injected parser, and a string
 * visitor turns the resulting variable into text. Each of the two failure points is reported as a
 * PrepareEntityException whose message carries the uri.
 */
package ru.pelraro.logic.markdown.entity;

import ru.pelraro.logic.markdown.parser.VariableParser;
import ru.pelraro.logic.markdown.variable.StringVariableVisitor;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.logic.markdown.variable.VariableFormatException;

public class VariableEntity implements MarkdownEntity {

	private final String uri;
	private final VariableParser parser;

	public VariableEntity(String uri, VariableParser parser) {
		this.uri = uri;
		this.parser = parser;
	}

	@Override
	public String prepare() throws PrepareEntityException {
		Variable variable = parser.parse(uri);
		// A null result means the parser did not recognize the uri.
		if (variable == null) {
			throw new PrepareEntityException("Variable with uri " + uri + " cannot be parsed");
		}
		try {
			return variable.accept(new StringVariableVisitor());
		} catch (VariableFormatException e) {
			throw new PrepareEntityException("Variable with uri " + uri + " cannot be converted to string");
		}
	}
}
