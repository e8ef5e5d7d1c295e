/*
 * Decides whether a variable satisfies a condition by visiting it: the operand string and clause
 * are fixed at construction, and each visit method reads the operand as the variable's type and
 * compares the variable against it. A clause that a type does not support, an operand that does
 * not parse as an integer, or a bad regular expression raises VariableFormatException instead of
 * returning false.
 */
package ru.pelraro.ui.fragments.adapter;

import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import ru.pelraro.logic.markdown.Condition;
import ru.pelraro.logic.markdown.variable.Variable;
import ru.pelraro.logic.markdown.variable.VariableFormatException;

public class PlateConditionResolver implements Variable.VariableVisitor<Boolean> {

    private final String value;
    private final Condition.Clause clause;

    public PlateConditionResolver(String value, Condition.Clause clause) {
        this.value = value;
        this.clause = clause;
    }

    @Override
    public Boolean visitBoolean(boolean boolValue) throws VariableFormatException {
        // Boolean.valueOf gives true only for "true" ignoring case, so an operand such as "yes" or
        // "1" reads as false.
        boolean result = Boolean.valueOf(value);
        switch (clause) {
            case EQUAL:
                return result == boolValue;
            case NOT_EQUAL:
                return result != boolValue;
            default:
                throw new VariableFormatException("Unsupported clause " + clause);
        }
    }

    /**
     * The variable is the left side of each comparison: with operand "5" and clause GREATER, a
     * variable of 7 evaluates 7 > 5 and returns true.
     */
    @Override
    public Boolean visitInteger(int intValue) throws VariableFormatException {
        int result;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new VariableFormatException("Value '" + value + "' is not a number");
        }
        switch (clause) {
            case EQUAL:
                return intValue == result;
            case NOT_EQUAL:
                return intValue != result;
            case GREATER:
                return intValue > result;
            case LESS:
                return intValue < result;
            case GREATER_OR_EQUAL:
                return intValue >= result;
            case LESS_OR_EQUAL:
                return intValue <= result;
            default:
                throw new VariableFormatException("Unsupported clause " + clause);
        }
    }

    @Override
    public Boolean visitString(String stringValue) throws VariableFormatException {
        // A variable holding the literal "undefined" fails every clause, including NOT_EQUAL.
        if (TextUtils.equals(stringValue, "undefined")) {
            return false;
        }
        switch (clause) {
            case EQUAL:
                return TextUtils.equals(stringValue, value);
            case NOT_EQUAL:
                return !TextUtils.equals(stringValue, value);
            case MATCH:
                try {
                    // matches requires the whole string to match: pattern "a.*" accepts "abc", but
                    // pattern "b" rejects it; the pattern is compiled again on each call.
                    return Pattern.compile(value).matcher(stringValue).matches();
                } catch (PatternSyntaxException e) {
                    throw new VariableFormatException("Pattern syntax error: " + e.getMessage());
                }
            default:
                throw new VariableFormatException("Unsupported clause " + clause);
        }
    }
}
