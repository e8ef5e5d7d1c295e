/*
 * Creates a thread pool for a given pool name; MailExecutorServiceFactory switches on the names in
 * Pools.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.ThreadPoolExecutor;

public interface ExecutorServiceFactory {

	ThreadPoolExecutor createExecutor(String name);
}
