/*
 * Decides whether a link has a specific handler app, as opposed to only the apps that open any
 * https address. It queries the activities that can view the link as browsable, then queries again
 * for a fixed reference address. It returns true only when the link has handlers and that set
 * differs from the reference set. Handlers are compared by package and target activity, with order
 * ignored.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;

import ru.pelraro.utils.MD5;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class FindAnyDeeplinkReceiver{
	// Link whose handlers are only the generic ones, such as browsers
	private static final Uri MAIL_URI;

	@NonNull
	private final Context context;

	static {
		Uri.Builder builder = new Uri.Builder().scheme("https");
		// The reference host is a hash, and the plain name is used instead when the hash comes
		// back empty.
		String hashedHost = MD5.hash("mail.example");
		MAIL_URI = builder.authority(!TextUtils.isEmpty(hashedHost) ? hashedHost : "mail.example").build();
	}

	public FindAnyDeeplinkReceiver(@NonNull Context context) {
		this.context = context;
	}

	/**
	 * The flag 64 is passed to queryActivities unchanged; a failed query yields null.
	 */
	private List<ResolveInfo> queryHandlers(Intent intent){
		// The raw List cast lets the chained call's result be returned as List<ResolveInfo>.
		return (List) PackageManagerUtil.createInitiator(context)
				.queryActivities(intent, 64)
				.onErrorReturn2(null)
				.execute();
	}

	public boolean canHandleLink(@NonNull String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(link));
		List<ResolveInfo> linkResoleInfoList = queryHandlers(intent);
		// The same intent is reused, so action and category are identical in both queries and only
		// the data differs.
		intent.setData(MAIL_URI);
		List<ResolveInfo> mailResolveInfoList = queryHandlers(intent);
		// A failed or empty query for the link gives false. A failed reference query makes
		// hasSameHandlers false, so any handler of the link then counts.
		return linkResoleInfoList != null && linkResoleInfoList.size() != 0 && !hasSameHandlers(linkResoleInfoList, mailResolveInfoList);
	}

	private boolean hasSameHandlers(@NonNull List<ResolveInfo> handlers1, List<ResolveInfo> handlers2) {
		// isEqualCollection with an Equator compares the lists as multisets, so counts matter but
		// order does not.
		return handlers2 != null && CollectionUtils.isEqualCollection(handlers1, handlers2, new ResolveInfoEquator());
	}

	private static class ResolveInfoEquator implements Equator<ResolveInfo> {
		@Override
		public boolean equate(ResolveInfo info1, ResolveInfo info2) {
			return TextUtils.equals(info1.activityInfo.packageName, info2.activityInfo.packageName)
					&& TextUtils.equals(info1.activityInfo.targetActivity, info2.activityInfo.targetActivity);
		}

		@Override
		public int hash(ResolveInfo object) {
			// Combines the same two fields equate uses, with null counted as 0, so handlers that
			// equate also hash alike.
			return 31 * ((object.activityInfo.packageName == null ? 0 : object.activityInfo.packageName.hashCode()) + 31)
					+ (object.activityInfo.targetActivity == null ? 0 : object.activityInfo.targetActivity.hashCode());
		}
	}
}
