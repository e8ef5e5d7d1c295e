/*
 * Carries a push message holding a command described by an action, package, URI, category,
 * component package and class name, type and a map of string extras. accept dispatches it to the
 * visitor's overload for this type and returns that call's future. The object is written to and
 * rebuilt from a Parcel, with writeToParcel and the private Parcel constructor handling the base
 * class data first and then the same fields in the same order.
 */
package ru.pelraro.util.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.mailbox.cmd.ObservableFuture;

public class RemoteCommandPush extends PushMessage {
    private static final long serialVersionUID = 568715346501504204L;
    private String mAction;
    private String mPackage;
    private String mUri;
    private String mCategory;
    private String mComponentPackage;
    private String mComponentClassName;
    private String mType;
    /**
     * Null until setExtras is called; after a Parcel round trip it is never null, because the
     * Parcel constructor always installs a new HashMap.
     */
    private Map<String, String> mExtras;

    @Override
    public ObservableFuture<Void> accept(@NonNull PushMessageVisitor pushMessageVisitor) {
        // Double dispatch: the visitor's overload for RemoteCommandPush chooses the handling and
        // supplies the returned future.
        return pushMessageVisitor.visit(this);
    }

    public RemoteCommandPush() {
        // Every instance built through this constructor passes 30 to the base class, whereas the
        // Parcel constructor takes whatever the base class reads back.
        super(30);
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getPackage() {
        return mPackage;
    }

    public void setPackage(String aPackage) {
        mPackage = aPackage;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getComponentPackage() {
        return mComponentPackage;
    }

    public void setComponentPackage(String componentPackage) {
        mComponentPackage = componentPackage;
    }

    public String getComponentClassName() {
        return mComponentClassName;
    }

    public void setComponentClassName(String componentClassName) {
        mComponentClassName = componentClassName;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public Map<String, String> getExtras() {
        return mExtras;
    }

    public void setExtras(Map<String, String> extras) {
        mExtras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the Parcel constructor must call super(in) before
        // reading anything; the seven strings and then the map follow in a fixed order that both
        // sides must keep identical.
        super.writeToParcel(dest, flags);
        dest.writeString(mAction);
        dest.writeString(mPackage);
        dest.writeString(mUri);
        dest.writeString(mCategory);
        dest.writeString(mComponentPackage);
        dest.writeString(mComponentClassName);
        dest.writeString(mType);
        dest.writeMap(mExtras);
    }

    private RemoteCommandPush(Parcel in) {
        super(in);
        mAction = in.readString();
        mPackage = in.readString();
        mUri = in.readString();
        mCategory = in.readString();
        mComponentPackage = in.readString();
        mComponentClassName = in.readString();
        mType = in.readString();
        // Example: extras written as null come back as an empty HashMap rather than null, since
        // readMap fills the newly created map and adds nothing.
        in.readMap(mExtras = new HashMap<>(), String.class.getClassLoader());
    }

    public static final Parcelable.Creator<RemoteCommandPush> CREATOR
            = new Parcelable.Creator<RemoteCommandPush>() {
        public RemoteCommandPush createFromParcel(Parcel in) {
            return new RemoteCommandPush(in);
        }

        public RemoteCommandPush[] newArray(int size) {
            return new RemoteCommandPush[size];
        }
    };

    @Override
    public String toString() {
        // Null fields print as the text null, and extras use the map's own toString.
        return "RemoteCommandPush" +
                " mAction:'" + mAction + '\'' +
                ", mPackage:'" + mPackage + '\'' +
                ", mUri:'" + mUri + '\'' +
                ", mCategory:'" + mCategory + '\'' +
                ", mComponentPackage:'" + mComponentPackage + '\'' +
                ", mComponentClassName:'" + mComponentClassName + '\'' +
                ", mType:'" + mType + '\'' +
                ", mExtras:" + mExtras;
    }
}
