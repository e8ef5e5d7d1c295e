/*
 * Default implementation of the ExecutorFactory type in this package.
 */
package ru.pelraro.omicron.executor;

public class DefaultExecutorFactory implements ExecutorFactory {

}
