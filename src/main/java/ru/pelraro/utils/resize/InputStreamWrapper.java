/*
 * Image source for resizing: its byte size, a fresh stream opened per call, and a local path or
 * null.
 */
package ru.pelraro.utils.resize;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public interface InputStreamWrapper extends Serializable {

    long getSize();

    InputStream openInputStream(Context context) throws FileNotFoundException;

    String getFilePath();
}
