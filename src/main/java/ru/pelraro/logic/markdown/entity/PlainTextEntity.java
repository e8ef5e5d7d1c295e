/*
 * Renders its text unchanged, with no tags added around it.
 */
package ru.pelraro.logic.markdown.entity;

public class PlainTextEntity implements MarkdownEntity {

	private final String text;

	public PlainTextEntity(String text) {
		this.text = text;
	}

	@Override
	public String prepare() {
		return text;
	}
}
