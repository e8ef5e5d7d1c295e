package ru.pelraro.logic.shrink;

import org.jetbrains.annotations.NotNull;

/**
 *
 * @param <V> transfer result type
 * @param <P> transfer params type
 */
public interface Transfer<V, P> {
    @NotNull
    V transfer(P src, P dest, ShrinkTerminationCondition condition);
}
