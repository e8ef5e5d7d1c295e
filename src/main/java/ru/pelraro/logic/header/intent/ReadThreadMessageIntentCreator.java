/*
 * Builds the intent that reads a message within a thread, using the thread-message action
 * resource, disabling the launch animation and attaching the header info. No fields exist, so
 * parcelling is empty in both directions.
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

public class ReadThreadMessageIntentCreator implements IntentCreator{

	private static final long serialVersionUID = -6549006193793319024L;

	public static final Parcelable.Creator<ReadThreadMessageIntentCreator> CREATOR = new Parcelable.Creator<ReadThreadMessageIntentCreator>() {
		public ReadThreadMessageIntentCreator createFromParcel(Parcel in) {
			// writeToParcel writes nothing, so a new instance is a full restore.
			return new ReadThreadMessageIntentCreator();
		}
		public ReadThreadMessageIntentCreator[] newArray(int size) {
			return new ReadThreadMessageIntentCreator[size];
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
		Intent intent = navigator.createIntentFromResId(R.string.action_read_thread_message);
		// setFlags replaces any flags already on the navigator's intent instead of combining with
		// them.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("extra_mail_header_info", (Parcelable) headerInfo);
		return intent;
	}
}
