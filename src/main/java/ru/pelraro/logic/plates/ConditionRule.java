/*
 * Show rule that asks a ConditionChecker about a fixed collection of conditions and ignores
 * events.
 */
package ru.pelraro.logic.plates;

import android.content.Context;

import java.util.Collection;

import ru.pelraro.logic.markdown.Condition;
import ru.pelraro.logic.markdown.ConditionChecker;
import ru.pelraro.ui.presentation.EventsAcceptor;

public class ConditionRule implements ShowRule {

    private final Collection<Condition> conditions;

    public ConditionRule(Collection<Condition> conditions) {
        this.conditions = conditions;
    }

    @Override
    public boolean shouldShow(Context context) {
        // A fresh checker is built on each call from the passed context, so nothing is cached
        // between checks.
        ConditionChecker conditionChecker = new ConditionChecker(context);
        return conditionChecker.matchesAll(conditions);
    }

    @Override
    public void accept(EventsAcceptor.Event event) {
        // nothing to do
    }

}
