/*
 * Feature key HEAP_DUMP identifying heap-dump configuration and sample files.
 */
package ru.ok.tracer.heap.dumps

import ru.ok.tracer.TracerFeature

object FeatureHeapDump : TracerFeature("HEAP_DUMP")
