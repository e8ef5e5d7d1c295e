/*
 * Hands out a grouping strategy for a config value, caching the last one: the same value returns
 * the same instance, while a different value replaces both the stored config and the strategy,
 * starting from NONE with an empty strategy.
 */
package ru.pelraro.logic.folders.grouping

import ru.pelraro.config.GroupingTypeConfig

internal class GroupingStrategyFactory {

    private var config: GroupingTypeConfig = GroupingTypeConfig.NONE
    private var strategy: GroupingStrategy = EmptyGroupingStrategy()

    fun strategyFor(groupingTypeConfig: GroupingTypeConfig): GroupingStrategy = if(config == groupingTypeConfig) {
        strategy
    } else {
        config = groupingTypeConfig
        strategy = when(config) {
            GroupingTypeConfig.NONE -> EmptyGroupingStrategy()
            GroupingTypeConfig.WEEKS -> WeekDateGroupingStrategy()
            GroupingTypeConfig.MONTHS -> MonthDateGroupingStrategy()
        }
        strategy
    }
}
