/*
 * Removes push records for a list of message ids in one profile and then refreshes the
 * notification bar without sound. deleteAction runs one lookup command per id, gathering the
 * returned pushes and summing their counts. updateAction shows whatever deleteAction has gathered,
 * so it shows nothing if it runs first.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DeleteRequestExecutor;
import ru.pelraro.data.cmd.database.GetPushDbCommandByMessageId;
import ru.pelraro.utils.Locator;

public class MessageNotificationCleaner extends BaseNotificationCleaner {

	private final List<String> mMessageIds;
	private final Set<NewMailPush> mDeletedItems;

	public MessageNotificationCleaner(Context context, NotificationUpdater notificationUpdater, String profileId, List<String> messageIds) {
		super(context, notificationUpdater, profileId);
		// The ids are copied, so later changes to the caller's list do not affect the loop.
		mMessageIds = new ArrayList<>(messageIds);
		// Insertion order is kept, and a push returned for two ids is stored once.
		mDeletedItems = Collections.synchronizedSet(new LinkedHashSet<NewMailPush>());
	}

	@Override
	public AsyncDbHandler.CommonResponse<NewMailPush, String> deleteAction() {
		int totalDeleted = 0;
		for (String messageId : mMessageIds) {
			GetPushDbCommandByMessageId.Params params = new GetPushDbCommandByMessageId.Params(mProfileId, messageId);
			DeleteRequestExecutor executor = new DeleteRequestExecutor();
			try {
				AsyncDbHandler.CommonResponse<NewMailPush, String> resp =
						new GetPushDbCommandByMessageId<>(getContext(), params, executor)
								.execute(Locator.locate(getContext(), RequestArbiter.class)).getOrThrow();
				// A null item list counts as empty.
				mDeletedItems.addAll(resp.getItems() == null ? Collections.<NewMailPush>emptySet() : resp.getItems());
				// This sums the counts each response reports, so it can exceed the set's size.
				totalDeleted += resp.getCount();
			} catch (InterruptedException e) {
				// On interruption the loop stops and returns an error response, but pushes already
				// gathered stay in the set.
				return new AsyncDbHandler.CommonResponse<>(e);
			} catch (ExecutionException e) {
				// Any other failure aborts the remaining ids as an unchecked exception.
				throw new RuntimeException(e);
			}
		}
		// For example, two ids that each report one deleted push give a count of 2.
		return new AsyncDbHandler.CommonResponse<>(new ArrayList<NewMailPush>(mDeletedItems), totalDeleted, null);
	}

	/**
	 * A copy is returned, so callers cannot change the gathered set.
	 */
	public List<NewMailPush> getEntities() {
		return new ArrayList<>(mDeletedItems);
	}

	@Override
	public String toString() {
		return "MessageNotificationCleaner{" +
				"mMessageIds=" + mMessageIds +
				'}';
	}

	@Override
	protected void updateAction() {
		getNotificationUpdater().updateNotificationBarSilently(getAccount(), getEntities());
	}
}
