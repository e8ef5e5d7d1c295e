/*
 * Builds the intent that opens a single message: the navigator maps an action string resource to
 * an Intent, and the header info is attached as an extra. The creator carries no state, so
 * parcelling writes and reads nothing.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fly.app.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;

public class ReadCommonMessageIntentCreator implements IntentCreator{

	private static final long serialVersionUID = -4454242358654015342L;

	public static final Parcelable.Creator<ReadCommonMessageIntentCreator> CREATOR = new Parcelable.Creator<ReadCommonMessageIntentCreator>() {
		public ReadCommonMessageIntentCreator createFromParcel(Parcel in) {
			// writeToParcel writes nothing, so a fresh instance is the whole restore.
			return new ReadCommonMessageIntentCreator();
		}
		public ReadCommonMessageIntentCreator[] newArray(int size) {
			return new ReadCommonMessageIntentCreator[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}

	@Override
	public Intent createIntent(Context context, HeaderInfo headerInfo) {
		Navigator navigator = Locator.from(context).locate(Navigator.class);
		Intent intent = navigator.createIntentFromResId(R.string.action_read_common_message);
		// setFlags replaces, rather than adds to, any flags the navigator already set on the
		// intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("extra_mail_header_info", (Parcelable) headerInfo);
		return intent;
	}
}
