/*
 * Logs an uncaught exception at error level and commits all handlers so the entry is flushed, then
 * passes the thread and exception on to the wrapped handler.
 */
package ru.pelraro.util.log;

@LogConfig(logTag = "MailExceptionHandler")
class MailExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	MailExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
		super();
		mDefaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.getLog(MailExceptionHandler.class).e("Uncaught exception: ", ex);
		Log.commit();
		mDefaultHandler.uncaughtException(thread, ex);
	}
}
