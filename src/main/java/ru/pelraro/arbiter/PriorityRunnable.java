/*
 * Runnable that carries a Priority and can register a listener for priority changes, as
 * PrioritizedFutureTask does.
 */
package ru.pelraro.arbiter;

import ru.pelraro.mailbox.cmd.Priority;
import ru.pelraro.utils.datastructures.Prioritized;
import ru.pelraro.utils.datastructures.PriorityUpdatable;

public interface PriorityRunnable extends Runnable, Prioritized<Priority>, PriorityUpdatable<Priority, PriorityRunnable> {
}
