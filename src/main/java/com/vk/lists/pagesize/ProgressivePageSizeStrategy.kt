/*
 * Grows the page size in stages as more pages load. Each Stage covers a number of pages and
 * multiplies the initial size, and the result is capped at maxPageSize. The Builder collects
 * stages, and build prepends a multiplier-1 stage of the given length, so the list is never empty.
 * The base class's onNextPage and onRollbackPage move pageIndex, which picks the stage.
 */
package com.vk.lists.pagesize

class ProgressivePageSizeStrategy private constructor(
        private val initialPageSize: Int,
        private val maxPageSize: Int,
        private val stages: List<Stage>
) : PageSizeStrategy(initialPageSize) {

    companion object {

        @JvmStatic
        fun createDefault(pageSize: Int, maxPageSize: Int): ProgressivePageSizeStrategy {
            return Builder()
                    .addStage(5, 1.5f)
                    .addStage(5, 2f)
                    .addStage(5, 3f)
                    .build(pageSize, maxPageSize, 5)
        }
    }

    override val pageSize: Int
        get() {
            var stageIndex = 0
            var stagesLength = stages[0].length
            // Advances while the summed stage lengths are below pageIndex, and stops at the last
            // stage. With createDefault(20, 100), pageIndex 5 gives stage 0 (20). pageIndex 6
            // gives stage 1 (30). pageIndex 21 stays on stage 3 (60).
            while (stagesLength < pageIndex && stageIndex < stages.size - 1) {
                stageIndex++
                stagesLength += stages[stageIndex].length
            }

            return Math.min(maxPageSize, (stages[stageIndex].multiplier * initialPageSize).toInt())
        }

    data class Stage(val length: Int, val multiplier: Float)

    class Builder {
        private val stages = ArrayList<Stage>()

        fun addStage(length: Int, multiplier: Float): Builder {
            stages.add(Stage(length, multiplier))
            return this
        }

        fun build(initialPageSize: Int, maxPageSize: Int, initialStageLength: Int): ProgressivePageSizeStrategy {
            stages.add(0, Stage(initialStageLength, 1f))
            return ProgressivePageSizeStrategy(initialPageSize, maxPageSize, stages)
        }
    }
}
