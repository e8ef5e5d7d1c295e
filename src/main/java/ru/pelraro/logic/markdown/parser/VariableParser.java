/*
 * Turns a variable path into a Variable, or into null when it has no value.
 */
package ru.pelraro.logic.markdown.parser;

import androidx.annotation.Nullable;

import ru.pelraro.logic.markdown.variable.Variable;

public interface VariableParser {
    @Nullable
    public Variable parse(String variablePath);
}
