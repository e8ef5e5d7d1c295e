/*
 * Builds the intent that shows a thread, described by the MailThreadRepresentation given at
 * construction. The representation is the only state: it is both the Intent extra and the single
 * value written to and read from the Parcel.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.Locator;

public class ViewThreadIntentCreator implements IntentCreator{

	private final MailThreadRepresentation mRepresentation;

	public ViewThreadIntentCreator(MailThreadRepresentation representation) {
		mRepresentation = representation;
	}

	public static final Parcelable.Creator<ViewThreadIntentCreator> CREATOR = new Parcelable.Creator<ViewThreadIntentCreator>() {
		public ViewThreadIntentCreator createFromParcel(Parcel in) {
			// Reads the one value writeToParcel writes.
			MailThreadRepresentation representation = in.readParcelable(MailThreadRepresentation.class.getClassLoader());
			return new ViewThreadIntentCreator(representation);
		}

		public ViewThreadIntentCreator[] newArray(int size) {
			return new ViewThreadIntentCreator[size];
		}
	};

	@Override
	public Intent createIntent(Context context, HeaderInfo metaThreadInfo) {
		Navigator navigator = Locator.from(context).locate(Navigator.class);
		Intent intent = navigator.createIntentFromResId(R.string.action_view_thread);
		intent.putExtra("thread_representation", (Parcelable) mRepresentation);
		return intent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(mRepresentation, flags);
	}
}
