/*
 * Writes rendered events as plain lines to rotating files through java.util.logging. The
 * constructor makes sure the directory exists and opens a FileHandler in append mode with a
 * per-file byte limit and a file count. It also attaches a formatter that outputs only the message
 * plus a line separator. log() forwards each event at INFO level, and flush() pushes buffered
 * output to disk.
 */
package ru.pelraro.util.log;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

class FileLogger {
    private static final String LOG_FILE_NAME = "application_%u.log";
    private java.util.logging.Logger mLogger;
    private FileHandler mFileHandler;

    FileLogger(String logDirPath, int fileSizeLimit, int files) throws IOException {
        mLogger = java.util.logging.Logger.getLogger(FileLogger.class.getName());
        // Stops records from also reaching parent handlers such as the default console output.
        mLogger.setUseParentHandlers(false);
        mFileHandler = new FileHandler(checkDirectory(logDirPath) + File.separatorChar + LOG_FILE_NAME, fileSizeLimit, files, true);
        mFileHandler.setFormatter(new LogMessageFormatter());
        mLogger.addHandler(mFileHandler);
    }

    private String checkDirectory(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (dir.exists() || dir.mkdirs()) {
            return dirPath;
        }
        throw new IOException("Failed to create logs dir " + dirPath);
    }

    public void flush() {
        mFileHandler.flush();
    }

    public void log(Event event) {
        mLogger.log(java.util.logging.Level.INFO, event.toString());
    }

    private static class LogMessageFormatter extends Formatter {
        private final String LINE_SEPARATOR = System.getProperty("line.separator");

        @Override
        public String format(LogRecord record) {
            return record.getMessage() + LINE_SEPARATOR;
        }
    }

}
