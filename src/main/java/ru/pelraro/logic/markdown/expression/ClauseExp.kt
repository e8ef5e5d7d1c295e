/*
 * Marker for comparison tokens, which ExpressionParser binds tighter than And and Or.
 */
package ru.pelraro.logic.markdown.expression

interface ClauseExp
