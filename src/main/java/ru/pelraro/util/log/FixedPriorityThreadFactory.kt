/*
 * Makes threads that all share one name and set a fixed Android priority on themselves before
 * running their task.
 */
package ru.pelraro.util.log

import android.os.Process
import java.util.concurrent.ThreadFactory

class FixedPriorityThreadFactory : ThreadFactory {

    private val mPriority: Int
    private val name: String

    constructor(priority: Int, name: String) {
        mPriority = priority
        this.name = name
    }

    override fun newThread(runnable: Runnable): Thread = object : Thread(runnable, name) {
        override fun run() {
            // This runs on the new thread, because setThreadPriority with only a priority changes
            // the calling thread.
            Process.setThreadPriority(mPriority)
            super.run()
        }
    }
}
