package ru.pelraro.util.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * A message that came by push. The event id names the kind of event; the visitor decides what a
 * message of each class does.
 */
public abstract class PushMessage implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private int eventId;
    @Nullable
    private String login;

    protected PushMessage() {
    }

    protected PushMessage(int eventId) {
        this.eventId = eventId;
    }

    protected PushMessage(int eventId, @Nullable String login) {
        this.eventId = eventId;
        this.login = login;
    }

    protected PushMessage(Parcel in) {
        eventId = in.readInt();
        login = in.readString();
    }

    public abstract ObservableFuture<Void> accept(@NonNull PushMessageVisitor visitor);

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventId);
        dest.writeString(login);
    }
}
