/*
 * Maps Glide's data source to the loader's own ImageDataSource. Each of the five listed values
 * gets the counterpart with the same name, and any other value gives UNKNOWN.
 */
package ru.pelraro.imageloader;

import com.bumptech.glide.load.DataSource;

public class DataSourceMapper {
    public static ImageLoader.ImageDataSource toImageDataSource(DataSource dataSource) {
        switch (dataSource) {
            case LOCAL: return ImageLoader.ImageDataSource.LOCAL;
            case REMOTE: return ImageLoader.ImageDataSource.REMOTE;
            case DATA_DISK_CACHE: return ImageLoader.ImageDataSource.DATA_DISK_CACHE;
            case RESOURCE_DISK_CACHE: return ImageLoader.ImageDataSource.RESOURCE_DISK_CACHE;
            case MEMORY_CACHE: return ImageLoader.ImageDataSource.MEMORY_CACHE;
        }

        return ImageLoader.ImageDataSource.UNKNOWN;
    }
}
