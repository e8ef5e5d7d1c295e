/*
 * Runs ORMLite DAO work on one background HandlerThread whose Looper is shared by every instance,
 * while replies go back either to callers blocked on a lock or to this handler on the main thread.
 * A request is wrapped in an InfoHolder, recorded as pending, and posted to a WorkerHandler on the
 * worker Looper, which dispatches on the low four bits of the message type. A synchronous request
 * is keyed by a counter id in the responses map, and its caller waits on the lock until that key
 * appears. An asynchronous result is posted back to the holder's reply handler, which calls the
 * matching on* hook. A non-SQL failure marks the instance interrupted, answers every pending
 * holder and detaches the shared Looper.
 */
package ru.pelraro.data.cmd.database;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "AsyncDbHandler")
public class AsyncDbHandler extends Handler {

	// set on the message type when the caller blocks waiting for the response
	private static final int SYNC_FLAG = 0x10;

	static boolean isSyncMessage(int what) {
		return hasSyncFlag(what);
	}

	/**
	 * Keeps the low nibble, so request types must stay below 16 to stay clear of SYNC_FLAG; e.g.
	 * withSyncFlag(5) is 0x15 (21), and 21 & 0xf gives back 5.
	 */
	private static int getRequestType(int what) {
		return what & 0xf;
	}

	private static boolean hasSyncFlag(int what) {
		return ((what & SYNC_FLAG) == SYNC_FLAG);
	}

	private static int withSyncFlag(int what) {
		return (what | SYNC_FLAG);
	}

	/**
	 * Carries one outcome of a database request; the caller reads the field that fits the request
	 * (list, count, single item or opaque obj), and success means only that no exception was
	 * stored.
	 */
	public static class CommonResponse<T, ID> {
		private final List<T> items;
		private final int count;
		private final T item;
		private final Object obj;
		private final Throwable exception;
		private final UndoHolder undo;

		public CommonResponse(List<T> items, int count, T item, Object obj, Throwable exception,
				UndoHolder undo) {
			super();
			this.items = items;
			this.count = count;
			this.item = item;
			this.obj = obj;
			this.exception = exception;
			this.undo = undo;
		}

		public CommonResponse(List<T> listResult, int count, T item, Object obj, Throwable exception) {
			this(listResult, count, item, obj, exception, null);
		}

		public CommonResponse(List<T> listResult, int count, Object obj) {
			this(listResult, count, null, obj, null);
		}

		public CommonResponse(List<T> listResult) {
			this(listResult, 0, null);
		}

		public CommonResponse(List<T> listResult, int count) {
			this(listResult, count, null);
		}

		public CommonResponse(int count) {
			this(null, count, null);
		}

		public CommonResponse(Object obj) {
			this(null, 0, obj);
		}

		public CommonResponse(T item, int count) {
			this(null, count, item, null, null);
		}

		public CommonResponse(Exception e) {
			this(null, 0, null, null, e);
		}

		public CommonResponse(int count, UndoHolder undo) {
			this(null, count, null, null, null, undo);
		}

		public CommonResponse(Object obj, UndoHolder undo) {
			this(null, 0, null, obj, null, undo);
		}

		public CommonResponse(UndoHolder undo) {
			this(null, 0, null, null, null, undo);
		}

		public int getCount() {
			return count;
		}

		public Throwable getException() {
			return exception;
		}

		@Nullable
		public T getItem() {
			return item;
		}

		@Nullable
		public List<T> getItems() {
			return items;
		}

		@Nullable
		public Object getObj() {
			return obj;
		}

		public UndoHolder getUndo() {
			return undo;
		}

		public boolean hasException() {
			return (exception != null);
		}

		public boolean isSuccess() {
			return !hasException();
		}

		/**
		 * Compares count, exception, item, items and obj but not undo, and hashCode uses the same
		 * fields, so two responses that differ only in their undo holders are equal.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			CommonResponse response = (CommonResponse)o;

			if (count != response.count) {
				return false;
			}
			if (exception != null ? !exception.equals(response.exception) : response.exception != null) {
				return false;
			}
			if (item != null ? !item.equals(response.item) : response.item != null) {
				return false;
			}
			if (items != null ? !items.equals(response.items) : response.items != null) {
				return false;
			}
			if (obj != null ? !obj.equals(response.obj) : response.obj != null) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int result = items != null ? items.hashCode() : 0;
			result = 31 * result + count;
			result = 31 * result + (item != null ? item.hashCode() : 0);
			result = 31 * result + (obj != null ? obj.hashCode() : 0);
			result = 31 * result + (exception != null ? exception.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return new StringBuilder("CommonResponse{")
					.append("list=").append(Arrays.asList(items))
					.append(", count=").append(count)
					.append(", item=").append(item)
					.append(", obj=").append((obj instanceof Collection ? Arrays.asList(obj) : String.valueOf(obj)))
					.append(", exception=").append(exception)
					.append('}')
					.toString();
		}
	}

	/**
	 * Travels through the worker Message and back: the caller fills the final fields, and the
	 * worker thread fills resultList, result, count, response or error before the holder is
	 * answered.
	 */
	private static class InfoHolder<T, ID> {
		final Handler replyTo;
		final int what;
		final Object obj;
		final Dao<T, ID> dao;
		final QueryBuilder<T, ID> queryBuilder;
		final UpdateBuilder<T, ID> updateBuilder;
		final DeleteBuilder<T, ID> deleteBuilder;
		final T item;
		final CustomRequest<T, ID> request;

		List<T> resultList;
		T result;
		int count;
		CommonResponse<T, ID> response;

		Throwable error;
		Throwable trace;

		public InfoHolder(Handler replyTo, int what, Object obj, Dao<T, ID> dao,
				QueryBuilder<T, ID> queryBuilder, UpdateBuilder<T, ID> updateBuilder, DeleteBuilder<T, ID> deleteBuilder, T item,
				CustomRequest<T, ID> request) {
			super();
			this.replyTo = replyTo;
			this.what = what;
			this.obj = obj;
			this.dao = dao;
			this.queryBuilder = queryBuilder;
			this.updateBuilder = updateBuilder;
			this.deleteBuilder = deleteBuilder;
			this.item = item;
			this.request = request;
			// Built on the thread that creates the holder, so it records the caller's stack; on
			// failure the worker exception is attached as its cause, which Throwable allows only
			// once per instance.
			this.trace = new Throwable();
		}

		public InfoHolder(Handler replyTo, int what, Object obj, Dao<T, ID> dao, CustomRequest<T, ID> request) {
			this(replyTo, what, obj, dao, null, null, null, null, request);
		}

		/**
		 * Each execute* helper runs its single statement through dao.callBatchTasks and returns
		 * whatever the DAO call returns.
		 */
		public int executeDelete(final PreparedDelete<T> delete) throws Exception {
			return dao.callBatchTasks(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					return dao.delete(delete);
				}
			});
		}

		public T createIfAbsent(final T item) throws Exception {

			return dao.callBatchTasks(new Callable<T>() {
				@Override
				public T call() throws Exception {
					return dao.createIfNotExists(item);
				}
			});
		}

		/**
		 * Runs the caller's CustomRequest against the DAO passed in and returns its response
		 * unchanged.
		 */
		public CommonResponse<T, ID> executeRequest(final Dao<T, ID> dao1) throws Exception {
			return dao1.callBatchTasks(new Callable<CommonResponse<T, ID>>() {
				@Override
				public CommonResponse<T, ID> call() throws Exception {
					return request.execute3(dao1);
				}
			});
		}

		public List<T> executeQuery(final PreparedQuery<T> query) throws Exception {
			return dao.callBatchTasks(new Callable<List<T>>() {
				@Override
				public List<T> call() throws Exception {
					return dao.query(query);
				}
			});
		}

		public int executeUpdate(final PreparedUpdate<T> update) throws Exception {
			return dao.callBatchTasks(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					return dao.update(update);
				}
			});
		}

		/**
		 * A custom request's response is copied field by field, undo included. For other types the
		 * holder's own fields are used, and obj stays null because response is null on that path.
		 */
		private CommonResponse<?, ?> buildResponse() {
			if (response == null) {
				return new CommonResponse<T, ID>(resultList, count, result, response, error);
			} else {
				return new CommonResponse<T, ID>(response.getItems(), response.getCount(),
						response.getItem(), response.getObj(), response.getException(), response.getUndo());
			}
		}
	}

	/**
	 * Runs on the shared worker Looper; every message handled here carries an InfoHolder in obj.
	 */
	protected class WorkerHandler extends Handler {

		public WorkerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final InfoHolder<?, ?> holder = (InfoHolder<?, ?>)msg.obj;
			try {
				final int msgType = getRequestType(msg.what);
				dispatch(msgType, holder);
			} catch (final SQLException e) {
				holder.error = holder.trace.initCause(e);
				log.w("Error while performing SQL request", e);
			} catch (final Throwable e) {
				holder.error = holder.trace.initCause(e);
				interrupted = true;
				log.w("Non-sql exception during SQL request", e);
			} finally {

				if (interrupted) {
					log.w("DB Thread interrupted");

					// The failing holder is still in pendingHolders, so it is answered here
					// together with the others. A holder that has no error of its own gets the
					// failing request's trace.
					synchronized (lock) {
						// This handler's queued requests are dropped, so none runs after being answered.
						removeCallbacksAndMessages(null);
						for (final InfoHolder<?, ?> h : pendingHolders) {

							if (h.error == null) {
								h.error = holder.trace;
							}

							// Every pending holder is answered the same way as the failing
							// message: through the responses map if that message had SYNC_FLAG,
							// otherwise by a message to its reply handler.
							if (isSyncMessage(msg.what)) {
								putResponse(h.what, h.buildResponse());
							} else {
								final Message answer = Message.obtain();
								answer.what = msg.what;
								answer.obj = h;
								holder.replyTo.sendMessage(answer);
							}
						}

						AsyncDbHandler.this.pendingHolders.clear();
					}

					// Clearing the static Looper under the class lock makes the next
					// AsyncDbHandler constructed start a new HandlerThread rather than reuse this
					// one.
					synchronized (AsyncDbHandler.class) {
						Thread.currentThread().interrupt();
						workerLooper = null;
					}
				} else if (isSyncMessage(msg.what)) {
					putResponse(holder.what, holder.buildResponse());
					removePending(holder);
				} else {
					final Message answer = Message.obtain();
					answer.what = msg.what;
					answer.obj = holder;
					holder.replyTo.sendMessage(answer);
					removePending(holder);
				}
			}
		}

		/**
		 * Types 2 to 4 call prepare() on the holder's query, update or delete builder, so these
		 * must be set for those types; type 5 needs only the DAO and request.
		 */
		private <T, ID> void dispatch(int requestType, final InfoHolder<T, ID> holder) throws Exception {
			switch (requestType) {
			case 1: { // create if not exists
				holder.result = holder.createIfAbsent(holder.item);
				break;
			}
			case 2: { // select
				final PreparedQuery<T> q = holder.queryBuilder.prepare();
				holder.resultList = holder.executeQuery(q);
				break;
			}
			case 3: { // update
				final PreparedUpdate<T> q = holder.updateBuilder.prepare();
				holder.count = holder.executeUpdate(q);
				break;
			}
			case 4: { // delete
				final PreparedDelete<T> q = holder.deleteBuilder.prepare();
				holder.count = holder.executeDelete(q);
				break;
			}
			case 5: { // custom request
				holder.response = holder.executeRequest(holder.dao);
				break;
			}
			default:
				log.w("Unknown message type " + requestType + " - do nothing");
				break;
			}
		}
	}

	private final static Log log = Log.getLog(AsyncDbHandler.class);

	private final Handler workerHandler;
	private final AtomicInteger requestCounter;
	/**
	 * Maps request ids to finished responses until the waiting caller takes them out.
	 */
	private final Map<Integer, CommonResponse<?, ?>> responses;
	/**
	 * Static, so all instances post to one worker thread and their requests run one at a time in
	 * queue order.
	 */
	private static Looper workerLooper;

	volatile boolean interrupted = false;

	/**
	 * InfoHolder does not override equals, so membership is by identity; guarded by lock.
	 */
	private Set<InfoHolder<?, ?>> pendingHolders = new HashSet<InfoHolder<?, ?>>();

	private final Object lock = new Object();

	private <T, ID> void addPending(int what, InfoHolder<T, ID> holder) {
		synchronized (lock) {
			pendingHolders.add(holder);
		}
	}

	private void checkNotInterrupted() throws IllegalStateException {
		if (interrupted) {
			throw new IllegalStateException("work thread Interrupted");
		}
	}

	protected Handler createWorkerHandler(Looper looper) {
		return new WorkerHandler(looper);
	}

	/**
	 * Loops because notifyAll wakes every waiter, including threads waiting for other ids; wait()
	 * releases lock so putResponse can get in.
	 */
	private <T, ID> CommonResponse<T, ID> awaitResponse(int what) throws InterruptedException {
		synchronized (lock) {
			while (!hasResponse(what)) {
				lock.wait();
			}
			return takeResponse(what);
		}
	}

	private boolean hasResponse(int what) {
		synchronized (lock) {
			return responses.containsKey(what);
		}
	}

	private void putResponse(int key, CommonResponse<?, ?> response) {
		synchronized (lock) {
			responses.put(key, response);
			lock.notifyAll();
		}
	}

	private <T, ID> void removePending(InfoHolder<T, ID> holder) {
		synchronized (lock) {
			pendingHolders.remove(holder);
		}
	}

	private <T, ID> CommonResponse<T, ID> takeResponse(int what) {
		synchronized (lock) {
			return (CommonResponse<T, ID>)responses.remove(what);
		}
	}

	/**
	 * The holder goes into the pending set before the message is posted, so the worker cannot
	 * answer and remove it before it has been added.
	 */
	private <ID, T> void sendRequest(int what, Dao<T, ID> dao, CustomRequest<T, ID> request, int requestCode, Object obj) {

		final Message msg = Message.obtain();
		msg.what = what;
		final InfoHolder<T, ID> holder = new InfoHolder<T, ID>(this, requestCode, obj, dao, request);
		msg.obj = holder;
		addPending(what, holder);
		workerHandler.sendMessage(msg);

	}

	/**
	 * Replies are bound to the main Looper, so the on* hooks always run on the main thread.
	 */
	public AsyncDbHandler() {
		super(Looper.getMainLooper());
		synchronized (AsyncDbHandler.class) {
			if (workerLooper == null) {
				log.i("create new ThreadHandler");
				final HandlerThread workerThread = new HandlerThread("AsyncDbHandler");
				workerThread.start();
				workerLooper = workerThread.getLooper();
			}
		}
		workerHandler = createWorkerHandler(workerLooper);
		requestCounter = new AtomicInteger(0);
		responses = new HashMap<Integer, CommonResponse<?, ?>>();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final InfoHolder<?, ?> holder = (InfoHolder<?, ?>)msg.obj;
		// Switches on the raw what with no masking, so only message types without SYNC_FLAG reach
		// the hooks; 21 (5 with the flag) would fall to the default branch.
		switch (msg.what) {
		case 1: // create if not exists
			onItem(holder.what, holder.obj, holder.result);
			break;
		case 2: // select
			onList(holder.what, holder.obj, holder.resultList);
			break;
		case 3: // update
			onBatchCount(holder.what, holder.obj, holder.count);
			break;
		case 4: // delete
			onCount(holder.what, holder.obj, holder.count);
			break;
		case 5: // custom request
			onResponse(holder.what, holder.obj, holder.response);
			break;
		default:
			log.w("Unknown message type " + msg.what);
			break;
		}
	}

	/**
	 * Blocks the calling thread until the worker answers. Called on the main thread, it freezes
	 * that thread for the whole database call. Failures come back inside the response, not as
	 * exceptions.
	 */
	public <T, ID> CommonResponse<T, ID> execute(Dao<T, ID> dao, CustomRequest<T, ID> request)
			throws IllegalStateException, InterruptedException {
		checkNotInterrupted();
		// The counter starts at 0 and incrementAndGet comes first, so ids start at 1 and stay
		// distinct per instance, which keeps responses from different calls apart.
		final int what = requestCounter.incrementAndGet();
		sendRequest(withSyncFlag(5), dao, request, what, null);
		return awaitResponse(what);
	}

	public interface CustomRequest<T, ID> {
		public CommonResponse<T, ID> execute3(@NonNull Dao<T, ID> dao) throws SQLException;
	}

	/**
	 * No-op hooks, called on the main thread for asynchronous replies; subclasses override the
	 * ones they need.
	 */
	protected void onResponse(int what, Object obj, CommonResponse<?, ?> response) {}

	protected void onItem(int what, Object obj, Object result) {}

	protected void onList(int what, Object obj, List<?> resultList) {}

	protected void onCount(int what, Object obj, int count) {}

	protected void onBatchCount(int what, Object obj, int count) {}
}
