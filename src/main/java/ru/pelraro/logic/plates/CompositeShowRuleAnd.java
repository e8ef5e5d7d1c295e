/*
 * Show rule that passes only when every child rule passes, through combine as logical AND.
 */
package ru.pelraro.logic.plates;

public class CompositeShowRuleAnd extends CompositeShowRule {

    public CompositeShowRuleAnd(ShowRule... rules) {
        super(rules);
    }

    @Override
    protected boolean combine(boolean first, boolean second) {
        return first && second;
    }

}
