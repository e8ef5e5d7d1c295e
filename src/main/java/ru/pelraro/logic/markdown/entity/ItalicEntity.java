/*
 * Wraps the stored text in HTML italic tags when prepared and appends the text exactly as given,
 * with no escaping.
 */
package ru.pelraro.logic.markdown.entity;

public class ItalicEntity implements MarkdownEntity {

	private final String text;

	public ItalicEntity(String text) {
		this.text = text;
	}

	@Override
	public String prepare() {
		return new StringBuilder("<i>")
				.append(text)
				.append("</i>")
				.toString();
	}
}
