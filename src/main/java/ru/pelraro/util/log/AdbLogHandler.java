/*
 * Writes each log event to Android logcat at the matching priority, prefixing the emitting
 * thread's name. Events carrying a throwable use their throwable message and pass the throwable
 * along, so logcat prints its stack trace.
 */
package ru.pelraro.util.log;

/* package */ class AdbLogHandler extends LevelConstrainedLogHandler {
	
	@Override
	protected void onLog(Event event) {
		String thread = event.getEmitterThreadName();
		Throwable throwable = event.getThrowable();
		String tag = event.getTag();
		String message;
		
		// Levels outside V, D, I, W and E match no case in either switch, so such events are not
		// written.
		if (throwable == null) {
			message = event.getMessage();
			message = composeLogMessage(thread, message);
			switch (event.getLevel()) {
			case V:
				android.util.Log.v(tag, message);
				break;
			case D:
				android.util.Log.d(tag, message);
				break;
			case I:
				android.util.Log.i(tag, message);
				break;
			case W:
				android.util.Log.w(tag, message);
				break;
			case E:
				android.util.Log.e(tag, message);
				break;
			}
		} else {
			message = event.getThrowableMessage();
			message = composeLogMessage(thread, message);
			switch (event.getLevel()) {
			case V:
				android.util.Log.v(tag, message, throwable);
				break;
			case D:
				android.util.Log.d(tag, message, throwable);
				break;
			case I:
				android.util.Log.i(tag, message, throwable);
				break;
			case W:
				android.util.Log.w(tag, message, throwable);
				break;
			case E:
				android.util.Log.e(tag, message, throwable);
				break;
			}
		}
	}
	
	AdbLogHandler(Level configuredLevel) {
		super(configuredLevel);
	}

	/**
	 * Logcat receives each line as it is logged, so this handler holds nothing to write out.
	 */
	@Override
	public void commit() {
		// Nothing to do
	}
	
	private String composeLogMessage(String threadName, String message) {
		// For thread "main" and message "ok" this yields "[tid:main] ok".
		return "[tid:" + threadName + "] " + message;
	}
}
