/*
 * Condition handed through DataTransferrer to Transfer.transfer; shouldContinue answers whether to
 * continue.
 */
package ru.pelraro.logic.shrink;

public interface ShrinkTerminationCondition {
    boolean shouldContinue();
}
