/*
 * Wraps the stored text in HTML bold tags and appends the text exactly as given, with no escaping.
 */
package ru.pelraro.logic.markdown.entity;

public class BoldEntity implements MarkdownEntity {

	private final String text;

	public BoldEntity(String text) {
		this.text = text;
	}

	@Override
	public String prepare() {
		return new StringBuilder("<b>")
				.append(text)
				.append("</b>")
				.toString();
	}
}
