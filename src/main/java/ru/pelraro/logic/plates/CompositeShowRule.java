/*
 * Combines several show rules into one: shouldShow folds their results left to right through the
 * subclass's combine, and accept forwards each event to every child.
 */
package ru.pelraro.logic.plates;

import android.content.Context;

import ru.pelraro.ui.presentation.EventsAcceptor;

abstract class CompositeShowRule implements ShowRule {

    protected ShowRule[] rules;

    CompositeShowRule(ShowRule... rules) {
        this.rules = rules;
    }

    @Override
    public boolean shouldShow(Context context) {
        // Needs at least one rule, and every child is evaluated with no short-circuit.
        boolean result = rules[0].shouldShow(context);

        for (int i = 1; i < rules.length; i++) {
            result = combine(result, rules[i].shouldShow(context));
        }

        return result;
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
        for (ShowRule rule : rules) {
            rule.accept(event);
        }
    }

    protected abstract boolean combine(boolean first, boolean second);

}
