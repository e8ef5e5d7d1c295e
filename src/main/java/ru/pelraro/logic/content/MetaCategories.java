/*
 * An empty class with no fields, methods or nested types.
 */
package ru.pelraro.logic.content;

public class MetaCategories {
}
