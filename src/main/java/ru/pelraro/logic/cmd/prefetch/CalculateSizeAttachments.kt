/*
 * Adds up the byte lengths of the given files on the executor named "COMPUTATION", skipping files
 * that no longer exist.
 */
package ru.pelraro.logic.cmd.prefetch

import java.io.File

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector

class CalculateSizeAttachments(params: Set<File>) : Command<Set<File>, Long>(params) {

    override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
        return executorSelector.getSingleCommandExecutor("COMPUTATION")
    }

    override fun onExecute(executorSelector: ExecutorSelector): Long? {
        // Missing files are filtered out first, so they add nothing to the total; an empty set
        // gives 0.
        return params
                .asSequence()
                .filter { it.exists() }
                .sumOf { it.length() }

    }
}
