/*
 * Checks PooledScheduler's reuse, data delivery and pool cap with an Executor that runs work on
 * the calling thread. Because of that, each schedule call has already handled and released its
 * unit before it returns. TestableScheduler records each handled DTO's data in order.
 */
package ru.pelraro.util.log;

import android.test.suitebuilder.annotation.Suppress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;

@Suppress
public class PooledSchedulerTest extends TestCase {

	private static final int POOL_SIZE = 10;

	/**
	 * With immediate execution the scheduled unit is already back in the pool, so the next obtain
	 * returns the same DTO.
	 */
	public void testDtoReused() {
		PooledScheduler<Dto> scheduler = new TestableScheduler();
		Dto dto = scheduler.obtain();
		dto.schedule();
		assertSame(dto, scheduler.obtain());
	}

	public void testGotRightData() {
		TestableScheduler scheduler = new TestableScheduler();
		Dto obtain = scheduler.obtain();
		String testData = "data";
		obtain.setData(testData);
		obtain.schedule();
		scheduler.assertDataHandled(testData);
	}

	/**
	 * Eleven DTOs are obtained with a pool size of 10. When all are released, the eleventh finds
	 * the pool full and is dropped, so the next ten obtains all come from the first set.
	 */
	public void testPoolLimit() {
		PooledScheduler<Dto> scheduler = new TestableScheduler();
		Set<Dto> dtoSet = new HashSet<Dto>();
		for (int i = 0; i < POOL_SIZE; i++) {
			dtoSet.add(scheduler.obtain());
		}
		Dto extraDto = scheduler.obtain();
		for (Dto dto : dtoSet) {
			dto.schedule();
		}
		extraDto.schedule();
		for (int i = 0; i < POOL_SIZE; i++) {
			assertTrue(dtoSet.contains(scheduler.obtain()));
			assertNotSame(extraDto, dtoSet);
		}
	}

	/**
	 * Only checks that obtain().schedule() runs without throwing.
	 */
	public void testSyntax() {
		TestableScheduler scheduler = new TestableScheduler();
		scheduler.obtain().schedule();
	}

	private class ImmediateExecutor implements Executor {

		@Override
		public void execute(Runnable command) {
			command.run();
		}
	}

	private class TestableScheduler extends PooledScheduler<Dto> {

		private List<String> mHandledData = new ArrayList<String>();

		protected TestableScheduler() {
			super(new ImmediateExecutor(), POOL_SIZE);
		}

		@Override
		protected Dto createDto(@NotNull PooledScheduler.Schedulable schedulable) {
			return new Dto(schedulable);
		}

		@Override
		protected void handle(@NotNull Dto handleValue) {
			mHandledData.add(handleValue.getData());
		}

		/**
		 * Compares the whole ordered list, so extra or missing handle calls also fail.
		 */
		public void assertDataHandled(String... data) {
			Assert.assertEquals(new ArrayList<String>(Arrays.asList(data)), mHandledData);
		}
	}

	private class Dto {

		private final PooledScheduler.Schedulable mSchedulable;
		private String mData;

		private Dto(PooledScheduler.Schedulable schedulable) {
			mSchedulable = schedulable;
		}

		public String getData() {
			return mData;
		}

		public void schedule() {
			mSchedulable.schedule();
		}

		public void setData(String data) {
			mData = data;
		}
	}
}
