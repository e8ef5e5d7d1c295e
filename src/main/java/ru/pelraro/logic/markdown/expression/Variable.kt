/*
 * Empty marker interface, separate from the Variable type the parsers import from the variable
 * package.
 */
package ru.pelraro.logic.markdown.expression

interface Variable
