/*
 * A piece of markup that renders itself to a string, where rendering may fail with a checked
 * exception.
 */
package ru.pelraro.logic.markdown.entity;

public interface MarkdownEntity {

	String prepare() throws PrepareEntityException;
}
