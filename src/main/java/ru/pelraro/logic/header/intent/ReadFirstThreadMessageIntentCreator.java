/*
 * Builds the intent for reading the first message of a thread: the navigator turns the action
 * string resource into an Intent, and the header info rides along as an extra. With no fields, its
 * parcel form is empty.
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

public class ReadFirstThreadMessageIntentCreator implements IntentCreator{

    private final static long serialVersionUID = 4684842148483778487L;

    public static final Parcelable.Creator<ReadFirstThreadMessageIntentCreator> CREATOR = new Parcelable.Creator<ReadFirstThreadMessageIntentCreator>() {
        public ReadFirstThreadMessageIntentCreator createFromParcel(Parcel in) {
            // No fields are parcelled, so a new instance is equivalent to the one written.
            return new ReadFirstThreadMessageIntentCreator();
        }

        public ReadFirstThreadMessageIntentCreator[] newArray(int size) {
            return new ReadFirstThreadMessageIntentCreator[size];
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
        Intent intent = navigator.createIntentFromResId(R.string.action_read_first_thread_message);
        // No flags are set here, so the intent keeps whatever flags the navigator gave it; the
        // cast picks the Parcelable overload of putExtra.
        intent.putExtra("extra_mail_header_info", (Parcelable) headerInfo);
        return intent;
    }
}
