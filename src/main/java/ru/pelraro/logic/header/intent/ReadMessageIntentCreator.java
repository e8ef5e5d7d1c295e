/*
 * Produces the message-reading intent from the common-message action resource, with the launch
 * animation turned off and the header info attached as an extra. Having no fields, it parcels to
 * nothing and restores as a new instance.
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

public class ReadMessageIntentCreator implements IntentCreator{

	private static final long serialVersionUID = -2905308945585304756L;

	public static final Parcelable.Creator<ReadMessageIntentCreator> CREATOR = new Parcelable.Creator<ReadMessageIntentCreator>() {
		public ReadMessageIntentCreator createFromParcel(Parcel in) {
			return new ReadMessageIntentCreator();
		}
		public ReadMessageIntentCreator[] newArray(int size) {
			return new ReadMessageIntentCreator[size];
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
		// setFlags overwrites any flags from createIntentFromResId, leaving only
		// FLAG_ACTIVITY_NO_ANIMATION.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// The key matches the one the other read creators use, and the cast selects the Parcelable
		// overload of putExtra.
		intent.putExtra("extra_mail_header_info", (Parcelable) headerInfo);
		return intent;
	}
}
