/*
 * Static factories that keep the concrete ADB and asynchronous file handlers behind LogHandler;
 * the file variant can throw IOException.
 */
package ru.pelraro.util.log;

import java.io.IOException;

public class LogHandlers {
	private LogHandlers(){

	}

	public static LogHandler newAdbLogHandler(Level level){
		return new AdbLogHandler(level);
	}

	public static LogHandler newFileLogHandler(Level level,
											   String pattern,
											   int limit,
											   int count) throws IOException
	{
			return new AsyncFileHandler(level, pattern, limit, count);
	}
}
