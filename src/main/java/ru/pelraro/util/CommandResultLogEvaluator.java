/*
 * Log evaluator that names a command by the simple class name of its result, or "Undefined" when
 * it has none.
 */
package ru.pelraro.util;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.mailbox.cmd.Command;

public class CommandResultLogEvaluator implements LogEvaluator<Command<?, ?>> {

    @Override
    public String evaluate(Command<?, ?> object) {
        return object.getResult() != null ? object.getResult().getClass().getSimpleName() : "Undefined";
    }

    @Override
    public boolean abort() {
        // Always false, so evaluation is never aborted.
        return false;
    }
}
