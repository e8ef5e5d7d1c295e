/*
 * Database command that merges a list of entities into a table through ContentMerger. execute3
 * copies the params' items and sorts the copy with the comparator of the delegate that a subclass
 * creates. It then merges the copy and returns the sorted list with its size and the merge result.
 * onExecute turns an exception recorded in the response into a RuntimeException. Params carries
 * the account, the items, the top and bottom tail flags and two optional chunk boundary ids.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public abstract class MergeChunkToDb<P extends MergeChunkToDb.Params<T>, T extends Identifier<?>, ID> extends DatabaseCommandBase<P, T, ID> {

	@Override
	public AsyncDbHandler.CommonResponse<T, ID> execute3(Dao<T, ID> dao) {
		// The copy lets sorting proceed without reordering the list held in params.
		ArrayList<T> arrayList = new ArrayList<>(getParams().getItems());
		boolean success = mergeChunk(dao, arrayList);
		return new AsyncDbHandler.CommonResponse<>(arrayList, arrayList.size(), success);
	}

	@Override
	protected AsyncDbHandler.CommonResponse<T, ID> onExecute(ExecutorSelector executorSelector) {
		AsyncDbHandler.CommonResponse<T, ID> response = super.onExecute(executorSelector);
		// A recorded exception is rethrown, wrapped; a null response or one without an exception
		// is returned as is.
		if (response != null && response.hasException()) {
			throw new RuntimeException("Merge to DB failed", response.getException());
		}
		return response;
	}

	public MergeChunkToDb(Context context, Class<T> itemClass, P params) {
		super(context, itemClass, params);
	}

	private boolean mergeChunk(Dao<T, ID> dao, List<T> list) {
		// The tail flags from params go to a new ContentMerger along with a fresh delegate, and
		// the list is sorted by that delegate's comparator before merge runs.
		final ContentMerger merger = new ContentMerger<>(getParams().isDeleteTopTail(), getParams().isDeleteBottomTail(),
				createMergerDelegate(dao));
		Collections.sort(list, merger.getDelegate().getComparator());
		return merger.merge(list);
	}

	protected abstract ContentMerger.ContentMergerDelegate<?, T> createMergerDelegate(Dao<T, ID> dao);

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
		// Runs on the executor registered under "DATABASE".
		return executorSelector.getExecutor("DATABASE");
	}

	public static class Params<T> {

		private final String mAccount;
		private final List<T> mItems;
		private final boolean mDeleteTopTail;
		private final boolean mDeleteBottomTail;
		@Nullable
		private final String mChunkTopMessageId;
		@Nullable
		private final String mChunkBottomMessageId;

		public Params(List<T> items, LoadMailsParams<?> loadParams, int offset) {
			// The top tail flag is set when offset is 0. The bottom tail flag is set when the
			// load's own offset is 0 and fewer items than its limit arrived. Chunk ids stay null.
			// Example: load offset 0, limit 50, 30 items and offset 0 give both flags true; with
			// 50 items only the top flag is set.
			this(items, loadParams.getAccount(), offset == 0, loadParams.getOffset() == 0 && items.size() < loadParams.getLimit(), null, null);
		}

		public Params(List<T> items, String account, boolean deleteTopTail, boolean deleteBottomTail, @Nullable String chunkTopMessageId, @Nullable String chunkBottomMessageId) {
			mItems = items;
			mAccount = account;
			mDeleteTopTail = deleteTopTail;
			mDeleteBottomTail = deleteBottomTail;
			mChunkTopMessageId = chunkTopMessageId;
			mChunkBottomMessageId = chunkBottomMessageId;
		}

		public Params(List<T> blocks, String account) {
			// Sets both tail flags to true and leaves the chunk ids null.
			this(blocks, account, true, true, null, null);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Params)) {
				return false;
			}
			Params<?> params = (Params<?>) o;
			if (mDeleteTopTail != params.mDeleteTopTail || mDeleteBottomTail != params.mDeleteBottomTail) {
				return false;
			}
			if (!Objects.equals(mItems, params.mItems)) {
				return false;
			}
			if (!Objects.equals(mAccount, params.mAccount)) {
				return false;
			}
			if (!Objects.equals(mChunkTopMessageId, params.mChunkTopMessageId)) {
				return false;
			}
			return Objects.equals(mChunkBottomMessageId, params.mChunkBottomMessageId);
		}

		public String getAccount() {
			return mAccount;
		}

		@Nullable
		public String getChunkBottomMessageId() {
			return mChunkBottomMessageId;
		}

		@Nullable
		public String getChunkTopMessageId() {
			return mChunkTopMessageId;
		}

		public List<T> getItems() {
			return mItems;
		}

		public boolean isDeleteBottomTail() {
			return mDeleteBottomTail;
		}

		public boolean isDeleteTopTail() {
			return mDeleteTopTail;
		}

		@Override
		public int hashCode() {
			return Objects.hash(mItems, mDeleteTopTail, mDeleteBottomTail, mAccount, mChunkTopMessageId, mChunkBottomMessageId);
		}

		@Override
		public String toString() {
			return "Params{" +
					"mItems=" + mItems +
					", mDeleteTopTail=" + mDeleteTopTail +
					", mDeleteBottomTail=" + mDeleteBottomTail +
					", mAccount='" + mAccount + '\'' +
					", mChunkTopMessageId='" + mChunkTopMessageId + '\'' +
					", mChunkBottomMessageId='" + mChunkBottomMessageId + '\'' +
					'}';
		}
	}
}
