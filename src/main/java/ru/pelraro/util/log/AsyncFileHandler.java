/*
 * Hands each log event to a FileLogger built from the path, partition size and buffer size, and
 * flushes that logger on commit.
 */
package ru.pelraro.util.log;

import java.io.IOException;

@LogConfig(logLevel = Level.D, logTag = "AsyncFileHandler")
/* package */ class AsyncFileHandler extends LevelConstrainedLogHandler {
	private final FileLogger mFileLogger;
	
	@Override
	protected void onLog(Event event) {
		mFileLogger.log(event);
	}
	
	AsyncFileHandler(Level configuredLevel, String path, int partitionSize, int bufferSize) throws IOException {
		super(configuredLevel);
		// An IOException from creating the FileLogger aborts construction.
		mFileLogger = new FileLogger(path, partitionSize, bufferSize);
	}
	
	@Override
	public void commit() {
		flushBufferedMessages();
	}
	
	private void flushBufferedMessages() {
		mFileLogger.flush();
	}
}
