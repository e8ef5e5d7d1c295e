/*
 * Holds one shared ImageLoadStrategy, initially the no-op Normal, which only this object can
 * reassign.
 */
package ru.pelraro.imageloader

object ImageLoadStrategyFactory {
    var strategy: ImageLoadStrategy = ImageLoadStrategy.Normal()
        private set
}
