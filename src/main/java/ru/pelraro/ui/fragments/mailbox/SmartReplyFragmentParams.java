/*
 * Holds five immutable smart-reply flags for a mailbox fragment and carries them between
 * components through Java serialization or an Android Parcel. Instances come only from the nested
 * Builder. The Builder can start empty, with every flag false, or copy an existing instance so
 * that one flag can change before a new object is built. The Parcel constructor reads the flags
 * back in exactly the order writeToParcel writes them, one byte per flag.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SmartReplyFragmentParams implements Serializable, Parcelable {

    /**
     * A fixed serial version keeps serialized instances readable for as long as the field layout
     * stays the same.
     */
    private static final long serialVersionUID = 268894037761997631L;

    private final boolean mHasSmartReply;
    private final boolean mBeenViewedSmartReply;
    private final boolean mIsLaunchFromSmartReply;
    private final boolean mHasStageSmartReply;
    private final boolean mIsDefault;

    /**
     * Copies each flag from the builder. The fields are final primitives, so later builder changes
     * never reach an instance that was already built.
     */
    protected SmartReplyFragmentParams(Builder builder) {
        this.mHasSmartReply = builder.mHasSmartReply;
        this.mBeenViewedSmartReply = builder.mBeenViewedSmartReply;
        this.mIsLaunchFromSmartReply = builder.mIsLaunchFromSmartReply;
        this.mHasStageSmartReply = builder.mHasStageSmartReply;
        this.mIsDefault = builder.mIsDefault;
    }

    public boolean beenViewedSmartReply() {
        return mBeenViewedSmartReply;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public boolean hasSmartReply() {
        return mHasSmartReply;
    }

    public boolean hasStageSmartReply() {
        return mHasStageSmartReply;
    }

    public boolean isDefaultSmartReply() {
        return mIsDefault;
    }

    public boolean isLaunchFromSmartReply() {
        return mIsLaunchFromSmartReply;
    }

    @Override
    public String toString() {
        return "SmartReplyFragmentParams [mHasSmartReply=" + mHasSmartReply + ", mBeenViewedSmartReply="
                + mBeenViewedSmartReply + ", mIsLaunchFromSmartReply=" + mIsLaunchFromSmartReply + ", mIsDefault="
                + mIsDefault + "]";
    }

    /**
     * The Builder is also Serializable. Every flag starts false when the no-argument constructor
     * is used.
     */
    public static class Builder implements Serializable {
        private boolean mHasSmartReply;
        private boolean mBeenViewedSmartReply;
        private boolean mIsLaunchFromSmartReply;
        private boolean mIsDefault;
        private boolean mHasStageSmartReply;

        /**
         * Copy constructor for deriving a changed instance. For example, new
         * Builder(p).setHasSmartReply(true).build() returns a new object and leaves p as it was.
         */
        public Builder(SmartReplyFragmentParams params) {
            this.mHasSmartReply = params.mHasSmartReply;
            this.mBeenViewedSmartReply = params.mBeenViewedSmartReply;
            this.mIsLaunchFromSmartReply = params.mIsLaunchFromSmartReply;
            this.mIsDefault = params.mIsDefault;
            this.mHasStageSmartReply = params.mHasStageSmartReply;
        }

        public Builder() {
        }

        public SmartReplyFragmentParams build() {
            return new SmartReplyFragmentParams(this);
        }

        public Builder setBeenViewedSmartReply(boolean beenViewed) {
            mBeenViewedSmartReply = beenViewed;
            return this;
        }

        public Builder setHasSmartReply(boolean hasSmartReply) {
            mHasSmartReply = hasSmartReply;
            return this;
        }

        public Builder setHasStageSmartReply(boolean hasStageSmartReply) {
            mHasStageSmartReply = hasStageSmartReply;
            return this;
        }

        public Builder setIsDefault(boolean isDefault) {
            mIsDefault = isDefault;
            return this;
        }

        public Builder setIsLaunchFromSmartReply(boolean isLaunchFromSmartReply) {
            mIsLaunchFromSmartReply = isLaunchFromSmartReply;
            return this;
        }
    }

    /**
     * Static creator that Android requires to rebuild instances from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<SmartReplyFragmentParams> CREATOR = new Parcelable.Creator<SmartReplyFragmentParams>() {
        @Override
        public SmartReplyFragmentParams createFromParcel(Parcel source) {
            return new SmartReplyFragmentParams(source);
        }

        @Override
        public SmartReplyFragmentParams[] newArray(int size) {
            return new SmartReplyFragmentParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false. The write order is a
        // contract with the Parcel constructor.
        dest.writeByte((byte) (mHasSmartReply ? 1 : 0));
        dest.writeByte((byte) (mBeenViewedSmartReply ? 1 : 0));
        dest.writeByte((byte) (mIsLaunchFromSmartReply ? 1 : 0));
        dest.writeByte((byte) (mHasStageSmartReply ? 1 : 0));
        dest.writeByte((byte) (mIsDefault ? 1 : 0));
    }

    protected SmartReplyFragmentParams(Parcel in) {
        // Reads in the same order as writeToParcel, and any non-zero byte counts as true.
        // Reordering either side would silently swap flags, for example turning
        // mHasStageSmartReply into mIsDefault.
        this.mHasSmartReply = in.readByte() != 0;
        this.mBeenViewedSmartReply = in.readByte() != 0;
        this.mIsLaunchFromSmartReply = in.readByte() != 0;
        this.mHasStageSmartReply = in.readByte() != 0;
        this.mIsDefault = in.readByte() != 0;
    }
}
