/*
 * Holds one media entry of the picker's thumbnail grid: its id, thumbnail and content URIs,
 * dimensions, rotation, duration in the unit the adapter formats as seconds, MIME type, byte size
 * and a mutable checked flag. Entries come from one of two package-private constructors or are
 * rebuilt from a Parcel through CREATOR, which reads fields in the order writeToParcel wrote them.
 * Identity is the id alone, so equals and hashCode treat two entries with the same id as one item
 * whatever their other fields hold.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.graphics.Point;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ThumbnailViewModel implements Parcelable {

	private long id;
	private Uri thumbnailUri;
	private long dateModified;
	private Uri dataUri;
	/**
	 * No constructor sets this, so it starts false; setChecked changes it in place and the Parcel
	 * round trip keeps it.
	 */
	private boolean checked;
	private final String mimeType;
	@Nullable
	private Point size;
	private long duration;
	private int rotation;
	private long fileSize;

	/**
	 * The form the thumbnails loader builds: source and content URIs, dimensions, orientation and
	 * the file's size in bytes.
	 */
	ThumbnailViewModel(long id, Uri source, String mimeType, @Nullable Point dimensions, long duration, int orientation, Uri contentUri, long fileSize) {
		// Delegates with dateModified fixed at 0 and the source URI as the thumbnail URI; fileSize
		// is set afterwards because the delegated constructor leaves it 0.
		this(id, source, 0L, dimensions, duration, orientation, contentUri, mimeType);
		this.fileSize = fileSize;
	}

	ThumbnailViewModel(long id, Uri thumbnailUri, long dateModified, @Nullable Point size, long duration, int rotation, Uri dataUri, String mimeType) {
		this.id = id;
		this.thumbnailUri = thumbnailUri;
		this.dateModified = dateModified;
		this.size = size;
		this.duration = duration;
		this.rotation = rotation;
		this.dataUri = dataUri;
		this.mimeType = mimeType;
	}

	/** The file name, the last segment of the source URI; null when it has none. */
	@Nullable
	public String getName() {
		return thumbnailUri == null ? null : thumbnailUri.getLastPathSegment();
	}

	public Uri getDataUri() {
		return dataUri;
	}

	@Nullable
	public Point getSize() {
		return size;
	}

	/** The file's size in bytes; 0 when unknown. */
	public long getFileSize() {
		return fileSize;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ThumbnailViewModel that = (ThumbnailViewModel) o;

		// Only the id is compared; hashCode hashes the same field, so equal entries always share a
		// hash.
		return id == that.id;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor's read order field by field, or every
		// later field is read from the wrong bytes; checked goes as a single byte, 1 or 0.
		dest.writeLong(this.id);
		dest.writeParcelable(this.thumbnailUri, flags);
		dest.writeLong(this.dateModified);
		dest.writeParcelable(this.size, flags);
		dest.writeLong(this.duration);
		dest.writeInt(this.rotation);
		dest.writeParcelable(this.dataUri, flags);
		dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
		dest.writeString(this.mimeType);
		dest.writeLong(this.fileSize);
	}

	protected ThumbnailViewModel(Parcel in) {
		this.id = in.readLong();
		this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
		this.dateModified = in.readLong();
		this.size = in.readParcelable(Point.class.getClassLoader());
		this.duration = in.readLong();
		this.rotation = in.readInt();
		this.dataUri = in.readParcelable(Uri.class.getClassLoader());
		// Any nonzero byte restores checked as true.
		this.checked = in.readByte() != 0;
		this.mimeType = in.readString();
		this.fileSize = in.readLong();
	}

	public static final Creator<ThumbnailViewModel> CREATOR = new Creator<ThumbnailViewModel>() {
		@Override
		public ThumbnailViewModel createFromParcel(Parcel source) {
			return new ThumbnailViewModel(source);
		}

		@Override
		public ThumbnailViewModel[] newArray(int size) {
			return new ThumbnailViewModel[size];
		}
	};

	public long getId() {
		return id;
	}

	@Nullable
	public String getMimeType() {
		return mimeType;
	}

	public int getRotation() {
		return rotation;
	}

	public long getDuration() {
		return duration;
	}

	public long getDateModified() {
		return dateModified;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same value
		// Long.hashCode gives; for example id 1 gives 1.
		return (int) (id ^ (id >>> 32));
	}

	public Uri getThumbnailUri() {
		return thumbnailUri;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
