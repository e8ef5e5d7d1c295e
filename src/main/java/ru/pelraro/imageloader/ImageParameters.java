/*
 * Describes one image request, with its url, size, optional avatar email and name, and account,
 * along with cache metadata: etag, max age, expiry date, file path and disk cache type. Identity
 * is account, url and size only. equals and hashCode use just these, and the key is the decimal
 * hashCode taken once at construction. Only the five-argument constructor marks the request as an
 * avatar request.
 */
package ru.pelraro.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Objects;

import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ImageParameters")
public class ImageParameters {

    private final static Log log = Log.getLog(ImageParameters.class);

    private final String url;
    private final String avatarEmail;
    private final String avatarName;
    /**
     * Decimal string of hashCode() at construction; ImageParametersTable stores it as the row _ID.
     * Calling setAccount later changes equals and hashCode but leaves this key as it was.
     */
    private final String key;
    private final int size;
    private String account;
    private Date expiredDate;
    private String etag;
    private String filePath;
    private boolean isAvatarRequest;
    private long maxAge;
    /**
     * Stays SHARED until setDiskCacheType is called.
     */
    private GlideDiskLruCacheWrapper.DiskCacheType diskCacheType = GlideDiskLruCacheWrapper.DiskCacheType.SHARED;

    public ImageParameters() {
        // Gives an object with null url, account and avatar fields and size 0, whose key is "0".
        this(null);
    }

    public ImageParameters(String url) {
        this(url, null, null, 0, null, false, null, 0);
    }

    public ImageParameters(String url, int size) {
        this(url, null, null, size, null, false, null, 0);
    }

    public ImageParameters(String url, String avatarEmail, String avatarName, int size, String account) {
        this(url, avatarEmail, avatarName, size, account, true, null, 0);
    }

    private ImageParameters(String url, String avatarEmail, String avatarName, int size, String account,  boolean isAvatar,
                            String etag, long maxAge) {
        this.url = url;
        this.avatarEmail = avatarEmail;
        this.avatarName = avatarName;
        this.size = size;
        this.account = account;
        // Must come after url, size and account are assigned because hashCode reads them. With
        // account null, url null and size 64 the key is "64".
        this.key = String.valueOf(hashCode());
        this.etag = etag;
        this.isAvatarRequest = isAvatar;
        this.maxAge = maxAge;
        // String concatenation uses toString, so the url is what gets logged as data.
        log.d(new LogBuilder("Created").addString("key", getKey()).addString("data", this + "").build());
    }

    public static boolean isDateExpired(Date expiredDate) {
        // A null date never counts as expired; otherwise the date is expired once the current time
        // is past it.
        return expiredDate != null && new Date().after(expiredDate);
    }

    @Nullable
    public String getAccount() {
        return account;
    }

    public String getAvatarEmail() {
        return avatarEmail;
    }

    public GlideDiskLruCacheWrapper.DiskCacheType getDiskCacheType() {
        return diskCacheType;
    }

    public String getKey() {
        return key;
    }

    public String getEtag() {
        return etag;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public int getSize() {
        return size;
    }

    /**
     * Previews are requested square, so width and height are both the size.
     */
    public int getWidth() {
        return size;
    }

    public int getHeight() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public boolean isExpired() {
        return ImageParameters.isDateExpired(expiredDate);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDiskCacheType(GlideDiskLruCacheWrapper.DiskCacheType diskCacheType) {
        this.diskCacheType = diskCacheType;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setExpiredDate(Date expiredDate) {
        // Stores a copy, so later changes to the caller's Date do not reach this object; a null
        // argument throws NullPointerException.
        this.expiredDate = new Date(expiredDate.getTime());
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns only the url, which may be null.
        return url;
    }

    public Date getExpiredDate() {
        // Returns a copy so callers cannot change the stored expiry, or null when none is set.
        if (expiredDate != null) {
            return new Date(expiredDate.getTime());
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageParameters that = (ImageParameters) o;

        if (size != that.size) return false;
        if (!Objects.equals(account, that.account)) return false;
        return Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. With account null, url "a" (hash 97) and size 48: 0,
        // then 31*0+97 = 97, then 31*97+48 = 3055, so the key is "3055".
        int result = account != null ? account.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + size;
        return result;
    }
}
