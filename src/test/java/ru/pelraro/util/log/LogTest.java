/*
 * Tests how Log picks a tag for an object: from the nearest @LogConfig on its class hierarchy, or
 * a default identity when there is none. It also tests that long messages are truncated. Before
 * each test, setUp installs a TestableLogHandler as the only handler, and that handler records
 * each event as a TestEvent. Each assertion calls Log.commit before checking the recorded list.
 * TestEvent rewrites whatever follows the first '@' in a tag to "identity", so tags compare only
 * by their prefix.
 */
package ru.pelraro.util.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Run by Robolectric: the logger thread and the commit call android.os.Process and android.util.Log.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogTest extends TestCase {
	public static final String MAIL_APPLICATION_IDENTITY = "MailApplication@identity";
	/**
	 * A fresh handler is installed before each test, so recorded events never carry over between
	 * tests.
	 */
	private TestableLogHandler mLogHandler;

	private String generateLogMsg(int length){
		StringBuilder stringBuilder = new StringBuilder(length);
		for(int i=0; i<length; i++){
			// Cycles through 25 lowercase letters, 'a' to 'y', so messages are predictable.
			stringBuilder.append((char)(97+i%25));
		}
		return stringBuilder.toString();
	}

	public LogTest() {
		super();
	}

	@Before
	@Override
	public void setUp() throws Exception {
		super.setUp();
		// Replaces the handler list with a single-element list, so only the recording handler
		// receives events.
		Log.setHandlers(Collections.<LogHandler>singletonList(mLogHandler = new TestableLogHandler()));
	}

	/**
	 * An unannotated subclass must pick up its annotated parent's tag.
	 */
	@Test
	public void testConfigInfoInInherited() {
		@LogConfig(logTag = "A")
		class A{};
		class B extends A{};
		Log.getLog(new B()).i("Test");
		mLogHandler.assertEventsLogged(event("A@identity", "Test"));
	}

	/**
	 * The nearest annotation in the hierarchy must win over farther ancestors.
	 */
	@Test
	public void testConfigInfoInShadowed() {
		@LogConfig(logTag = "A")
		class A{};
		class B extends A{};
		@LogConfig(logTag = "C")
		class C extends B{};

		Log.getLog(new C()).i("Test");
		mLogHandler.assertEventsLogged(event("C@identity", "Test"));
	}

	@Test
	public void testConfigInfoInSimpleCase() {
		@LogConfig(logTag = "A")
		class A{};
		Log.getLog(new A()).i("Test");
		mLogHandler.assertEventsLogged(event("A@identity", "Test"));
	}

	@Test
	public void testConfigInfoOnObject() {
		Log.getLog(new Object()).i("Test");
		mLogHandler.assertEventsLogged(event(MAIL_APPLICATION_IDENTITY, "Test"));
	}

	/**
	 * A 6464-character message must arrive cut to its first 6400 characters.
	 */
	@Test
	public void testLogMessageExceedLimit() {
		final Log log = Log.getLog(new Object());
		// 6464 is 64 characters past the expected 6400-character cut.
		final String msg = generateLogMsg(6464);
		log.i(msg);
		mLogHandler.assertEventsLogged(event(MAIL_APPLICATION_IDENTITY, msg.substring(0,6400)));
	}

	private TestEvent event(String tag, String msg){
		return new TestEvent(tag, msg);
	}

	private class TestableLogHandler implements LogHandler {
		private final List<TestEvent> mEvents = new ArrayList<TestEvent>();

		public void assertEventsLogged(TestEvent...events){
			// Flushes the handler chain first, since logging may be delivered asynchronously.
			Log.commit();
			synchronized (mEvents){
				// containsAll ignores order and extra events, and matches through TestEvent.equals
				// on normalized tags.
				Assert.assertTrue(mEvents.containsAll(Arrays.asList(events)));
			}
		}

		@Override
		public void log(Event event){
			synchronized (mEvents){
				// Keeps only the tag and message; the TestEvent constructor normalizes the tag.
				mEvents.add(new TestEvent(event.getTag(), event.getMessage()));
			}
		}

		void clear() {
			mEvents.clear();
		}

		/**
		 * Events are stored as they arrive, so committing has nothing to flush.
		 */
		@Override
		public void commit() {
		}
	}

	private static class TestEvent{
		private final String mTag;
		private final String mMsg;

		/**
		 * For example, "A@5f3a" becomes "A@identity", while a tag without '@' is returned as it
		 * is.
		 */
		private String excludeIdentity(String tag){
			if(tag.contains("@"))
				return tag.substring(0,tag.indexOf('@'))+"@identity";
			return tag;
		}
		@SuppressWarnings({"SimplifiableIfStatement"})
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TestEvent testEvent = (TestEvent) o;

			// Null-safe comparison: the tags must match first, then the messages.
			if (mTag != null ? !mTag.equals(testEvent.mTag) : testEvent.mTag != null) return false;
			return !(mMsg != null ? !mMsg.equals(testEvent.mMsg) : testEvent.mMsg != null);

		}

		@Override
		public int hashCode() {
			// Combines the same two fields that equals compares, so equal events hash alike.
			int result = mTag != null ? mTag.hashCode() : 0;
			result = 31 * result + (mMsg != null ? mMsg.hashCode() : 0);
			return result;
		}

		private TestEvent(String defaultTag, String msg) {
			mTag = excludeIdentity(defaultTag);
			mMsg = msg;
		}

		@Override
		public String toString() {
			return "{tag:"+mTag+", msg:"+mMsg+"}";
		}
	}
}
