/*
 * Builds the intent that opens a message found by a search, carrying the search itself, whether
 * the flow started in the search activity, and the header info as extras. The first two values are
 * the creator's only state; writeToParcel and CREATOR move them through a Parcel in the same
 * order, the search first and then a flag byte.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;

public class SearchIntentCreator implements IntentCreator{
	
	private final static long serialVersionUID = 5160285304459247246L;

	private final MailboxSearch mMailboxSearch;
	private final boolean mFromSearchActivity;

	public SearchIntentCreator(MailboxSearch mailboxSearch, boolean fromSearchActivity) {
		mMailboxSearch = mailboxSearch;
		mFromSearchActivity = fromSearchActivity;
	}

	public static final Parcelable.Creator<SearchIntentCreator> CREATOR = new Parcelable.Creator<SearchIntentCreator>() {
		public SearchIntentCreator createFromParcel(Parcel in) {
			MailboxSearch mailboxSearch = in.readParcelable(MailboxSearch.class.getClassLoader());
			// The flag travels as a byte: true is written as 1 and false as 0, and any byte other
			// than 1 reads back as false.
			boolean fromSearchActivity = in.readByte() == 1;
			return new SearchIntentCreator(mailboxSearch, fromSearchActivity);
		}
		public SearchIntentCreator[] newArray(int size) {
			return new SearchIntentCreator[size];
		}
	};

	@Override
	public Intent createIntent(Context context, HeaderInfo headerInfo) {
		Navigator navigator = Locator.from(context).locate(Navigator.class);
		Intent intent = navigator.createIntentFromResId(R.string.action_read_search_message);
		intent.putExtra("extra_search", (Parcelable) mMailboxSearch);
		intent.putExtra("extra_from_search_activity", mFromSearchActivity);
		// setFlags drops any flags the navigator set, leaving only FLAG_ACTIVITY_NO_ANIMATION.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("extra_mail_header_info", (Parcelable) headerInfo);
		
		return intent;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mMailboxSearch, flags);
		dest.writeByte((byte) (mFromSearchActivity ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
