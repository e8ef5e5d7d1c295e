/*
 * Declares the executor factory type that DefaultExecutorFactory implements.
 */
package ru.pelraro.omicron.executor;

public interface ExecutorFactory {
}
