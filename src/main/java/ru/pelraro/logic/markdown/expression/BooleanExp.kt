/*
 * Marker for token kinds that ExpressionParser joins at its lowest level.
 */
package ru.pelraro.logic.markdown.expression

interface BooleanExp
