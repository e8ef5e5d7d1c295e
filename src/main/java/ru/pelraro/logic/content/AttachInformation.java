/*
 * Describes one attachment: its size, content type, name, uri, virus-scan status and upload type.
 * It builds its uri through an AttachUriVisitor. It is Serializable, and trimForSerialization
 * shrinks it beforehand.
 */
package ru.pelraro.logic.content;

import android.net.Uri;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import ru.pelraro.ui.fragments.adapter.AttachableEntity;

public interface AttachInformation extends Serializable, AttachUriBuilder, AttachableEntity {

    long getFileSizeInBytes();

    String getContentType();

    long getContentLength();

    String getFullName();

    ScanStatus getScanStatus();

    void trimForSerialization();

    boolean hasThumbnail();

    String getUri();

    boolean isUnstableData();

    boolean isUnsafe();

    UploadType getUploadType();

    boolean isEmpty();

    Uri buildUri(AttachUriVisitor visitor) throws UnsupportedEncodingException;

    enum ScanStatus {
        HEALTHY,
        INFECTED,
        NOT_YET,
        ERROR,
        TOO_BIG
    }
}
