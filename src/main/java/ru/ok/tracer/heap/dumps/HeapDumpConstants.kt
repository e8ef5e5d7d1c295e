/*
 * Shared dump file names and the worker input key for dump paths.
 */
package ru.ok.tracer.heap.dumps

internal object HeapDumpConstants {
    const val DUMP_FILE = "dump.hprof"
    const val TMP_DUMP_FILE = "dump-tmp.hprof"
    const val PARAM_DUMP_PATH = "param_dump_path"
}
