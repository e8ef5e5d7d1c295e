/*
 * Show rule that passes when at least one child rule passes, through combine as logical OR.
 */
package ru.pelraro.logic.plates;

public class CompositeShowRuleOr extends CompositeShowRule {

    public CompositeShowRuleOr(ShowRule... rules) {
        super(rules);
    }

    @Override
    protected boolean combine(boolean first, boolean second) {
        return first || second;
    }

}
