// Stands in for DivKit (com.yandex.div), which the build cannot have; views built with it stay empty.
package com.yandex.div.core.images;

public interface DivImageLoader {
    LoadReference a(String imageUrl, DivImageDownloadCallback callback);

    LoadReference b(String imageUrl, DivImageDownloadCallback callback);
}
