package ru.pelraro.filemanager;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ru.pelraro.filemanager.loaders.ThumbnailLoadCallback;
import ru.pelraro.filemanager.thumbsource.Thumbnail;

public class ThumbnailCallback implements ThumbnailLoadCallback {

    private BrokenResourceProvider brokenProvider;

    public ThumbnailCallback(BrokenResourceProvider brokenProvider) {
        this.brokenProvider = brokenProvider;
    }

    private void applyPlaceholder(ImageView source, Thumbnail thumbnail){
        //Ошибка или нет мета данных -> Всегда пустая картинка.
        source.setScaleType(ImageView.ScaleType.CENTER);
        if (thumbnail.getPlaybackData() != null) {
            source.setBackgroundDrawable(brokenProvider.getBrokenLinkIcon());
            source.setImageDrawable(brokenProvider.getBrokenFileIcon());
        } else{
            source.setBackgroundDrawable(brokenProvider.getBrokenImageIcon());
            source.setImageDrawable(brokenProvider.getBrokenFolderIcon());
        }
    }

    /**
     * @param resource Bitmap
     * @param thumbnail Thumbnail metadata
     * @param source Image view
     * В данном случае случай падения ошибки совпадает с тем, что нет метаданных
     */
    @Override
    public void onThumbnailLoaded(@Nullable BitmapDrawable resource,
                                  Thumbnail thumbnail, ImageView source) {
        // A drawable without a bitmap is treated as a failed load, and the placeholder is shown.
        if (resource != null && resource.getBitmap() != null ) {
            //ok
            source.setScaleType(ImageView.ScaleType.MATRIX);
            source.setImageDrawable(resource);
        } else {
            applyPlaceholder(source,thumbnail);
        }
    }
}
