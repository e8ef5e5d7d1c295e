/*
 * Holds a fixed comparison of a named variable against a string value using one of seven clauses.
 * mapClause turns operator text into a Clause, and equals and hashCode cover all three fields with
 * null-safe checks.
 */
package ru.pelraro.logic.markdown;

import java.io.Serializable;

public class Condition implements Serializable {

    public static final String UNDEFINED = "undefined";

    private final String mVariable;

    private final Clause mClause;

    private final String mValue;

    public enum Clause {
        GREATER,
        LESS,
        EQUAL,
        NOT_EQUAL,
        GREATER_OR_EQUAL,
        LESS_OR_EQUAL,
        MATCH
    }

    /**
     * The operator text goes through mapClause, so an unknown operator gives a Condition whose
     * clause is null rather than an error.
     */
    public Condition(String variable, String clause, String value) {
        this(variable, mapClause(clause), value);
    }

    /**
     * Maps the six comparison operators and the word match to a Clause, and any other text to
     * null. A null argument throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    public static Clause mapClause(final String clause) {
        Clause res;
        switch (clause) {
            case ">":
                res = Clause.GREATER;
                break;
            case "<":
                res = Clause.LESS;
                break;
            case "==":
                res = Clause.EQUAL;
                break;
            case "!=":
                res = Clause.NOT_EQUAL;
                break;
            case ">=":
                res = Clause.GREATER_OR_EQUAL;
                break;
            case "<=":
                res = Clause.LESS_OR_EQUAL;
                break;
            case "match":
                res = Clause.MATCH;
                break;
            default:
                res = null;
                break;
        }
        return res;
    }

    public Condition(final String variable, final Clause clause, final String value) {
        mVariable = variable;
        mClause = clause;
        mValue = value;
    }

    public Clause getClause() {
        return mClause;
    }

    public String getValue() {
        return mValue;
    }

    public String getVariable() {
        return mVariable;
    }

    @Override
    public String toString() {
        return "Condition{" +
                "mVariable='" + mVariable + '\'' +
                ", mClause='" + mClause + '\'' +
                ", mValue='" + mValue + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Condition)) return false;

        Condition condition = (Condition) o;

        // Variable and value are compared null-safely, so two conditions with null in the same
        // field are equal. The clause is compared by reference, which is exact for enum constants.
        return !(mVariable != null ? !mVariable.equals(condition.mVariable) : condition.mVariable != null) && mClause == condition.mClause && !(mValue != null ? !mValue.equals(condition.mValue) : condition.mValue != null);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier and counts a null
        // field as 0, so equal conditions hash alike.
        int result = mVariable != null ? mVariable.hashCode() : 0;
        result = 31 * result + (mClause != null ? mClause.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }
}
