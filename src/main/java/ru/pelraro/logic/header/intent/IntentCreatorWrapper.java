/*
 * Binds a fixed HeaderInfo to another IntentCreator so the pair can be parcelled together and
 * later produce the intent without the caller supplying the header again.
 */
package ru.pelraro.logic.header.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import ru.pelraro.logic.header.HeaderInfo;

public class IntentCreatorWrapper implements IntentCreator{

	private final static long serialVersionUID = -7453037790559566593L;

	public static final Parcelable.Creator<IntentCreatorWrapper> CREATOR = new Parcelable.Creator<IntentCreatorWrapper>() {
		public IntentCreatorWrapper createFromParcel(Parcel in) {
			// Reads in the same order writeToParcel writes, the wrapped creator first and then the
			// header info; swapping either side would shift the fields.
			IntentCreator wrappedIntentCreator = in.readParcelable(IntentCreator.class.getClassLoader());
			HeaderInfo headerInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
			return new IntentCreatorWrapper(wrappedIntentCreator, headerInfo);
		}

		public IntentCreatorWrapper[] newArray(int size) {
			return new IntentCreatorWrapper[size];
		}
	};

	private final IntentCreator mWrappedIntentCreator;
	private final HeaderInfo mHeaderInfo;

	public IntentCreatorWrapper(IntentCreator intentCreator, HeaderInfo headerInfo){
		this.mWrappedIntentCreator = intentCreator;
		this.mHeaderInfo = headerInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(mWrappedIntentCreator, flags);
		parcel.writeParcelable(mHeaderInfo, flags);
	}

	@Override
	public Intent createIntent(Context context, HeaderInfo metaThreadInfo) {
		// The metaThreadInfo argument is not used; the wrapped creator always receives the header
		// info captured at construction.
		return mWrappedIntentCreator.createIntent(context, mHeaderInfo);
	}
}
