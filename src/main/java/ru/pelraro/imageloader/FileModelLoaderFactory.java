/*
 * A Glide file loader that produces InputStream data; its constructor is protected.
 */
package ru.pelraro.imageloader;

import com.bumptech.glide.load.model.FileLoader;

import java.io.InputStream;

public class FileModelLoaderFactory extends FileLoader<InputStream> {
    protected FileModelLoaderFactory() {
        super(null);
    }
}
