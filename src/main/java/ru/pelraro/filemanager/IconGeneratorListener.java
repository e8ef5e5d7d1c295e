/*
 * Keeps a view's background in step with its size by rebuilding it with IconGenerator, once on
 * request and again on each layout change. stateful chooses the checked/unchecked icon over the
 * plain icon bitmap.
 */
package ru.pelraro.filemanager;

import android.content.Context;
import android.view.View;

/*
Помощнк для генерации иконки фона CheckableView при layout
 */
public class IconGeneratorListener implements View.OnLayoutChangeListener {

    private final Context context;
    private final boolean stateful;

    /**
     * @param stateful requires state icon
     */
    public IconGeneratorListener(Context context, boolean stateful) {
        this.context = context;
        this.stateful = stateful;
    }

    public void updateBackground(View view) {
        // A new generator and drawable are made from the view's current size each time; before
        // layout that size is zero and the background becomes null.
        IconGenerator iconGenerator = new IconGenerator(context, view.getWidth(), view.getHeight());
        //Устанавливаем drawable
        view.setBackground(stateful ? iconGenerator.createStateIcon() : iconGenerator.createBitmapDrawable());
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bounds passed in are ignored; updateBackground reads the view's own size.
        updateBackground(view);
    }
}
