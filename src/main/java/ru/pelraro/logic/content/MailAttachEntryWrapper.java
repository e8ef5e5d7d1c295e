/*
 * Wraps another attachment so it is sent as a re-encoded, downscaled JPEG. Identity, name, path,
 * URI, type and content ID come from the wrapped entry, while the reported sizes come from the
 * scaled size given at construction. Reading decodes the wrapped image at the base scale factor,
 * compresses it to JPEG, then opens the wrapped source a second time to copy its EXIF metadata
 * into the new bytes when there is any.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.ImageWriteException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.common.IImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

public class MailAttachEntryWrapper extends MailAttacheEntry {

    private final MailAttacheEntry mWrapped;

    /**
     * Hands the base the wrapped entry's size, name, path and URI together with the scaled size
     * and quality, then keeps the entry for delegation.
     */
    public MailAttachEntryWrapper(MailAttacheEntry entry, int quality, long scaledSize) {
        super(entry.getFileSizeInBytes(), entry.getFullName(), entry.getFilePath(), entry.getUri(), scaledSize, quality);
        mWrapped = entry;
    }

    private static final long serialVersionUID = -2875555723700779610L;

    public static final Parcelable.Creator<MailAttachEntryWrapper> CREATOR = new Parcelable.Creator<MailAttachEntryWrapper>() {

        @Override
        public MailAttachEntryWrapper createFromParcel(Parcel source) {
            return new MailAttachEntryWrapper(source);
        }

        @Override
        public MailAttachEntryWrapper[] newArray(int size) {
            return new MailAttachEntryWrapper[size];
        }
    };

    @Override
    public Uri buildUri(AttachUriBuilder.AttachUriVisitor visitor) throws UnsupportedEncodingException {
        return mWrapped.buildUri(visitor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return mWrapped.equals(o);
    }

    @Override
    public String getCid() {
        return mWrapped.getCid();
    }

    @Override
    public long getContentLength() {
        // Content length and file size both report the scaled size, because the stream produced
        // here holds the re-encoded image rather than the original file.
        return getScaledSize();
    }

    @Override
    public String getContentType() {
        return mWrapped.getContentType();
    }

    @Override
    public String getFilePath() {
        return mWrapped.getFilePath();
    }

    @Override
    public long getFileSizeInBytes() {
        return getScaledSize();
    }

    @Override
    public String getFullName() {
        return mWrapped.getFullName();
    }

    @Override
    public String getId() {
        return mWrapped.getId();
    }

    @Override
    public SourceType getSourceType() {
        return mWrapped.getSourceType();
    }

    @Override
    public String getType() {
        return mWrapped.getType();
    }

    @Override
    public String getUri() {
        return mWrapped.getUri();
    }

    public MailAttacheEntry getWrappedEntry() {
        return mWrapped;
    }

    @Override
    public boolean hasThumbnail() {
        return mWrapped.hasThumbnail();
    }

    @Override
    public int hashCode() {
        return mWrapped.hashCode();
    }

    @Override
    public boolean isLocal() {
        return mWrapped.isLocal();
    }

    @Override
    public void setId(String id) {
        mWrapped.setId(id);
    }

    @Override
    public String toString() {
        return mWrapped.toString();
    }

    @Override
    public InputStream getInputStreamBlocking(Context context) throws IOException {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        // inSampleSize decodes at reduced resolution: a factor of 4 gives a quarter of the width
        // and height, or a sixteenth of the pixels, and values of 1 or less mean full size.
        opt.inSampleSize = getScaleFactor();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The wrapped stream is closed in finally whether decoding succeeds or throws, but only if
        // it was opened.
        InputStream in = mWrapped.getInputStreamBlocking(context);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, new Rect(), opt);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        // A failed decode leaves the bitmap null, and no image can then be produced.
        if (bitmap == null) {
            throw new IOException("Unable to decode attachment image");
        }
        // Encodes at JPEG quality 100 into memory, then recycles the bitmap at once to free its
        // pixels before the second read.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bitmap.recycle();

        // Reopens the wrapped source because decoding used up and closed the first stream; the
        // EXIF has to come from the original bytes, since the new JPEG was built from a bare
        // bitmap.
        InputStream exifIn = mWrapped.getInputStreamBlocking(context);
        TiffOutputSet outputSet;
        try {
            outputSet = extractExif(exifIn);
        } finally {
            if (exifIn != null) {
                exifIn.close();
            }
        }
        // When metadata was found, it is written losslessly into a copy of the JPEG bytes; a read
        // or write failure is printed, and the plain re-encoded JPEG is returned instead.
        if (null != outputSet) {
            ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
            try {
                new ExifRewriter().updateExifMetadataLossless(new ByteArrayInputStream(bos.toByteArray()), bos2, outputSet);
                return new ByteArrayInputStream(bos2.toByteArray());
            } catch (ImageReadException e) {
                e.printStackTrace();
            } catch (ImageWriteException e) {
                e.printStackTrace();
            }
        }

        return new ByteArrayInputStream(bos.toByteArray());
    }

    /**
     * Reads metadata with Sanselan, using the wrapped entry's display name as the file-name hint.
     * JPEG metadata gives its embedded EXIF and TIFF metadata is used as is, while any other
     * format, missing metadata or a Sanselan failure gives null.
     */
    private TiffOutputSet extractExif(InputStream inputStream) throws IOException {
        TiffOutputSet outputSet = null;
        try {
            IImageMetadata metadata = Sanselan.getMetadata(inputStream, mWrapped.getDisplayName());
            if (metadata != null) {
                TiffImageMetadata exif = null;
                if (metadata instanceof JpegImageMetadata) {
                    JpegImageMetadata jpegMetadata = (JpegImageMetadata) metadata;
                    exif = jpegMetadata.getExif();
                } else if (metadata instanceof TiffImageMetadata) {
                    exif = (TiffImageMetadata) metadata;
                }
                if (exif != null) {
                    outputSet = exif.getOutputSet();
                }
            }
        } catch (ImageReadException e) {
            e.printStackTrace();
        } catch (ImageWriteException e) {
            e.printStackTrace();
        }

        return outputSet;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mWrapped, flags);
    }

    private MailAttachEntryWrapper(Parcel in) {
        super(in);
        // Reads the wrapped entry with the base class's loader, after super has consumed the base
        // fields.
        mWrapped = in.readParcelable(MailAttacheEntry.class.getClassLoader());
    }
}
