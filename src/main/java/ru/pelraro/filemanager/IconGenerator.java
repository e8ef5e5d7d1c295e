/*
 * Draws checkbox backgrounds for grid cells at a fixed pixel size. createStateIcon layers a base
 * drawable under a StateListDrawable that shows a checked drawable when checked and a plain
 * drawable otherwise. The checked drawable puts a colour layer under a bitmap built by
 * createBitmapDrawable, which paints two vector icons into the bottom-right corner, inset by a
 * padding dimension. A width or height of zero or less makes both public methods return null.
 */
package ru.pelraro.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ru.velvatra.R;

/**
 * Генерация иконки для виджетов CheckableView (OverlayView)
 */
public class IconGenerator {

    private final int width;
    private final int height;

    private final Context context;

    public IconGenerator(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Создание иконки (selected статус для CheckableView (OverlayView))
     * Необходимо установить в качестве background для check box
     * @return Selected дровбл
     */
    private Drawable buildCheckedDrawable() {
        // Two layers: the colour first, then the icon bitmap drawn over it.
        Drawable[] layers = new Drawable[2];
        //Цвет фона иконки
        layers[0] = ResourcesCompat.getDrawable(context.getResources(), R.drawable.b, context.getTheme());
        //Иконка
        layers[1] = createBitmapDrawable();

        return new LayerDrawable(layers);
    }

    /**
     * Places the icon at its intrinsic size with its bottom-right corner at (width - padding,
     * height - padding); a 48x48 bitmap, a 24x24 icon and padding 4 give bounds 20,20 to 44,44. An
     * icon larger than the bitmap spills past the left or top edge.
     */
    private void drawIcon(VectorDrawableCompat vectorDrawableCompat, int padding, Canvas canvas) {
        vectorDrawableCompat.setBounds(width - vectorDrawableCompat.getIntrinsicWidth() - padding,
                height - vectorDrawableCompat.getIntrinsicHeight() - padding,
                width - padding,
                height - padding);
        vectorDrawableCompat.draw(canvas);
    }

    /**
     * Used for CheckableView
     */
    public Drawable createBitmapDrawable()
    {
        // Guards Bitmap.createBitmap, which throws for a zero or negative size.
        if(width<=0||height<=0)
            return null;

        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(context.getResources(), R.drawable.x, context.getTheme());
        VectorDrawableCompat vectorDrawableCompat1 = VectorDrawableCompat.create(context.getResources(), R.drawable.w, context.getTheme());

        // A new bitmap is allocated on every call, at the generator's full size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.c);

        // A vector that fails to load is skipped; the second one is drawn over the first.
        if (vectorDrawableCompat != null) {
            drawIcon(vectorDrawableCompat, padding, canvas);
        }

        if (vectorDrawableCompat1 != null) {
            drawIcon(vectorDrawableCompat1, padding, canvas);
        }

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Создание фона и статуса
     * @return SelectableBackground drawable
     */
    public Drawable createStateIcon() {
        if (width <= 0 || height <= 0) {
            return null;
        }
        //Бэкграунд
        Drawable backgroundItem = ContextCompat.getDrawable(context, R.drawable.d);
        StateListDrawable stateListDrawable = new StateListDrawable();
        //Статус checked
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, buildCheckedDrawable());
        Drawable stateUnselected = ResourcesCompat.getDrawable(context.getResources(), R.drawable.c, context.getTheme());
        // The empty state set matches any state, so it must come after the checked entry, since
        // StateListDrawable picks the first match.
        stateListDrawable.addState(new int[]{}, stateUnselected);

        Drawable[] layers = new Drawable[2];
        layers[0] = backgroundItem;
        layers[1] = stateListDrawable;
        // The base drawable sits under the state layer.
        return new LayerDrawable(layers);
    }

}
