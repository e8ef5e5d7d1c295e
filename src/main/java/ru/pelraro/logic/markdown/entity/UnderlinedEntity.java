/*
 * Wraps the stored text in HTML underline tags and, like the bold and italic entities, does no
 * escaping.
 */
package ru.pelraro.logic.markdown.entity;

public class UnderlinedEntity implements MarkdownEntity {

	private final String text;

	public UnderlinedEntity(String text) {
		this.text = text;
	}

	@Override
	public String prepare() {
		return new StringBuilder("<u>")
				.append(text)
				.append("</u>")
				.toString();
	}
}
