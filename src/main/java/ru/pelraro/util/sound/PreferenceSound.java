/*
 * Describes an app sound that plays only when the remote configuration lists its SoundKey and the
 * user's shared preference under its key is not turned off. setUp prepares a MediaPlayer for the
 * raw resource on the notification stream and wraps it as a MediaResource. Instances travel
 * through Parcelable and are compared by resource id alone. preset() gives an ungated copy that
 * always tries to play.
 */
package ru.pelraro.util.sound;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.Locator;

public class PreferenceSound implements Sound, Parcelable {
    /**
     * Sound extends Serializable, so a version id is declared.
     */
    private static final long serialVersionUID = -8932975284280716134L;

    private static final Log log = Log.getLog(PreferenceSound.class);
    private final int mResId;
    @NonNull
    private final String mKey;
    private final boolean mIsSkippable;
    private final boolean mIsInterruptable;
    private final Configuration.SoundKey mSoundKey;

    /**
     * Neither skippable nor interruptable.
     */
    public PreferenceSound(@NonNull String key, Configuration.SoundKey soundKey, int resId) {
        this(key, soundKey, false, false, resId);
    }

    /**
     * Not interruptable.
     */
    public PreferenceSound(@NonNull String key, Configuration.SoundKey soundKey, boolean isSkippable, int resId) {
        this(key, soundKey, isSkippable, false, resId);
    }

    public PreferenceSound(@NonNull String key, Configuration.SoundKey soundKey, boolean isSkippable, boolean isInterruptable, int resId) {
        mSoundKey = soundKey;
        mResId = resId;
        mKey = key;
        mIsSkippable = isSkippable;
        mIsInterruptable = isInterruptable;
    }

    /**
     * Prepares synchronously on the calling thread. If an IOException occurs, the player is
     * released and null is returned. Other exceptions propagate.
     */
    @Nullable
    private static MediaPlayer createPlayer(Context context, int resId) {
        MediaPlayer player = new MediaPlayer();
            try {
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                player.setDataSource(context, buildResourceUri(context, resId));
                // A fixed low volume of 0.1 on both channels.
                player.setVolume(0.1f, 0.1f);
                player.prepare();
            } catch (IOException e) {
                player.release();
                player = null;
                log.e("Cant prepare sound", e);
            }
        return player;
    }

    /**
     * Builds an android.resource URI made of the resource's package name and the numeric id as the
     * path.
     */
    private static Uri buildResourceUri(Context context, int resId) {
        Resources res = context.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority(res.getResourcePackageName(resId))
                .appendPath(String.valueOf(resId)).build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PreferenceSound that = (PreferenceSound) o;

        // Only the resource id counts. Two instances with different keys but the same resource are
        // equal, and hashCode agrees, so they share one cached resource in SoundService.
        return mResId == that.mResId;
    }

    public boolean isEnabledByUser(Context context) {
        // Defaults to true, so a sound plays until the user turns it off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(mKey, true);
    }

    public boolean isEnabledInConfig(Context context) {
        ConfigurationRepository locator = Locator.from(context).locate(ConfigurationRepository.class);
        Configuration configuration = locator.getConfiguration();
        // Membership of this sound's key in the configured set of enabled sound keys.
        return configuration.getEnabledSoundKeys().contains(mSoundKey);
    }

    @Override
    public MediaResource setUp(Context context) {
        // The configuration check runs first, so preferences are not read when the configuration
        // disables the sound. Null means disabled or preparation failed.
        if (isEnabledInConfig(context) && isEnabledByUser(context)) {
            MediaPlayer mediaPlayer = createPlayer(context, mResId);
            if (mediaPlayer != null) {
                return new MediaPlayerImpl(mediaPlayer);
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. Booleans go as single bytes, and the
     * sound key as its ordinal, or -1 for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mResId);
        dest.writeString(this.mKey);
        dest.writeByte(this.mIsSkippable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsInterruptable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSoundKey == null ? -1 : this.mSoundKey.ordinal());
    }

    protected PreferenceSound(Parcel in) {
        this.mResId = in.readInt();
        this.mKey = in.readString();
        this.mIsSkippable = in.readByte() != 0;
        this.mIsInterruptable = in.readByte() != 0;
        int tmpMSoundKey = in.readInt();
        // The ordinal is mapped back through values(), so reordering the SoundKey constants
        // changes how existing parcels decode.
        this.mSoundKey = tmpMSoundKey == -1 ? null : Configuration.SoundKey.values()[tmpMSoundKey];
    }

    public static final Parcelable.Creator<PreferenceSound> CREATOR = new Parcelable.Creator<PreferenceSound>() {
        @Override
        public PreferenceSound createFromParcel(Parcel source) {
            return new PreferenceSound(source);
        }

        @Override
        public PreferenceSound[] newArray(int size) {
            return new PreferenceSound[size];
        }
    };

    @NonNull
    public String getKey() {
        return mKey;
    }

    @Override
    public int hashCode() {
        return mResId;
    }

    @Override
    public boolean isInterruptable() {
        return mIsInterruptable;
    }

    @Override
    public boolean isSkippable() {
        return mIsSkippable;
    }

    public Sound preset() {
        // Same resource, but no configuration or preference check, and it is never skippable or
        // interruptable.
        return new PresetSound(mResId);
    }

    @Override
    public String toString() {
        return "PrefSound { key: " + mSoundKey.toString() + " }";
    }

    /**
     * Ungated sound that uses default identity equality, so each instance gets its own cache entry
     * in SoundService.
     */
    private static class PresetSound implements Sound {

        private static final long serialVersionUID = -6402629705873545937L;
        private final int mResIs;

        PresetSound(int resIs) {
            mResIs = resIs;
        }

        @Override
        @Nullable
        public MediaResource setUp(Context context) {
            MediaPlayer mediaPlayer = createPlayer(context, mResIs);
            if (mediaPlayer != null) {
                return new MediaPlayerImpl(mediaPlayer);
            }
            return null;
        }

        @Override
        public boolean isInterruptable() {
            return false;
        }

        @Override
        public boolean isSkippable() {
            return false;
        }

        @Override
        public String toString() {
            return "PresetSound { id: " + mResIs + " }";
        }
    }

}
