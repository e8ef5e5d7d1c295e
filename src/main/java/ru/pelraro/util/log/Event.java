/*
 * Holds one log record (level, tag, message, throwable and its text, emitting thread and
 * timestamp) and renders it once into a single cached line. Instances are refilled and reused:
 * clean() drops the content, the chained package-level setters fill it again, and schedule()
 * stamps the current time and thread before handing the event to its schedulable. Filtering
 * strategies read and rewrite the message through getMessage and setMessage, and FileLogger writes
 * the rendered string.
 */
package ru.pelraro.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Date;

public class Event {
    /**
     * Upper bound on message length in chars, 6400; setMessage cuts anything longer.
     */
    static final int MESSAGE_SIZE_LIMIT = 3200 * 2;
    private static final int SIZEOF_CHAR = 16; //two bytes in JAVA char, bytes in bits
    /**
     * Updated in place by schedule() rather than replaced, so one Date object serves every reuse
     * of the event.
     */
    private final Date mDate = new Date();
    private final PooledScheduler.Schedulable mSchedulable;
    private String mEventTag;
    private Level mLevel;
    private String mMessage;
    private Throwable mThrowable;
    private String mThrowableMessage;
    private String mStringRepresentation;
    private String mThreadName;

    /**
     * Records the constructing thread's name; schedule() later overwrites it with the thread that
     * actually emits.
     */
    Event(PooledScheduler.Schedulable schedulable) {
        mSchedulable = schedulable;
        mThreadName = Thread.currentThread().getName();
    }

    /**
     * Renders the full stack trace, causes included, exactly as printStackTrace prints it, into a
     * string.
     */
    private static String throwableToString(Throwable throwable) {
        StringWriter buffer = new StringWriter();
        PrintWriter stringPrintWriter = new PrintWriter(buffer);
        throwable.printStackTrace(stringPrintWriter);
        return buffer.toString();
    }

    /**
     * Resets content and the cached string so the next toString() renders afresh; date, thread
     * name and schedulable are kept because schedule() refreshes the first two.
     */
    Event clean() {
        mLevel = null;
        mEventTag = null;
        mStringRepresentation = null;
        mMessage = null;
        mThrowable = null;
        mThrowableMessage = null;
        return this;
    }

    /**
     * Counts the UTF-8 bytes of the rendered line, so a non-ASCII character weighs more than one;
     * "é" counts as 2.
     */
    public long getSizeInBytes() {
        try {
            return toString().getBytes(Charset.forName("UTF-8")).length;
        } catch (UnsupportedCharsetException e) {
            return 0;
        }
    }

    void schedule() {
        // Stamping here, right before the hand-off, makes the record show when and where it was
        // emitted, not when the object was created.
        mDate.setTime(System.currentTimeMillis());
        mThreadName = Thread.currentThread().getName();
        mSchedulable.schedule();
    }

    Event setMessage(String message) {
        // A message longer than the limit keeps only its first 6400 chars; a 7000-char message
        // keeps chars 0 to 6399.
        if (message.length() <= Event.MESSAGE_SIZE_LIMIT) {
            mMessage = message;
        } else {
            mMessage = message.substring(0, Event.MESSAGE_SIZE_LIMIT);
        }
        return this;
    }

    /**
     * Builds "date pid-tid level/tag: [tid:thread] message throwableMessage stackTrace " once and
     * caches it, so setter calls made after the first render do not change the result until
     * clean() runs. Null parts are skipped along with their separator: tag "Net", message "hi" and
     * no throwable give "... LEVEL/Net: [tid:main] hi ". The level must be set first, since it is
     * dereferenced without a null check.
     */
    @Override
    public synchronized String toString() {
        if (mStringRepresentation == null) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(ISO8601DateParser.toString(mDate));
            stringBuilder.append(" ");
            stringBuilder.append(android.os.Process.myPid());
            stringBuilder.append("-");
            stringBuilder.append(android.os.Process.myTid());
            stringBuilder.append(" ");

            appendIfExist(mLevel.toString(), "/", stringBuilder);

            appendIfExist(mEventTag, ": ", stringBuilder);
            stringBuilder.append("[tid:");
            stringBuilder.append(mThreadName);
            stringBuilder.append("] ");

            appendIfExist(mMessage, " ", stringBuilder);
            appendIfExist(mThrowableMessage, " ", stringBuilder);

            if (mThrowable != null) {
                appendIfExist(throwableToString(mThrowable), " ", stringBuilder);
            }

            mStringRepresentation = stringBuilder.toString();
        }
        return mStringRepresentation;
    }

    /**
     * Appends the suffix only when str is non-null; an empty string still gets its suffix.
     */
    private StringBuilder appendIfExist(String str, String suffix, StringBuilder builder) {
        if (str != null) {
            return builder.append(str).append(suffix);
        }
        return builder;
    }

    public String getEmitterThreadName() {
        return mThreadName;
    }

    public Level getLevel() {
        return mLevel;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTag() {
        return mEventTag;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public String getThrowableMessage() {
        return mThrowableMessage;
    }

    Event setLevel(Level level) {
        mLevel = level;
        return this;
    }

    Event setTag(String tag) {
        mEventTag = tag;
        return this;
    }

    Event setThrowable(Throwable throwable) {
        mThrowable = throwable;
        return this;
    }

    Event setThrowableMessage(String throwableMessage) {
        mThrowableMessage = throwableMessage;
        return this;
    }
}
