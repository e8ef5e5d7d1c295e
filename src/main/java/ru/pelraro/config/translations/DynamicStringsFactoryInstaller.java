/*
 * Hooks an activity's LayoutInflater so that text and hint string resources declared in layout XML
 * are resolved through the application's StringResourcesReplacer instead of the plain resources.
 * The install methods build a LayoutInflater.Factory2 chain and set it only when the inflater has
 * none yet; the two entry points without a replacer do nothing on newer SDKs. For AppCompat
 * activities, a composite first asks the AppCompat delegate, then a framework factory that creates
 * only fully qualified classes, TextView and Button. Each created view passes through
 * ViewStringReplacer, which rewrites the text and hint of TextView instances.
 */
package ru.pelraro.config.translations;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;

import ru.pelraro.MailApplication;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.data.cache.StringResourcesReplacer;
import ru.pelraro.util.log.Log;

public class DynamicStringsFactoryInstaller {

    @UiThread
    public static void installFactory(Activity activity) {
        // Skips installation when SdkUtils reports a newer SDK; the overloads that take a replacer
        // do not check this.
        if (SdkUtils.isNewerSdk()) {
            return;
        }
        installFrameworkFactory(activity, getReplacer(activity));
    }


    private static void setFactory(Activity activity, LayoutInflater.Factory2 factory) {
        // An inflater accepts only one factory, so when one is already installed the new one is
        // dropped.
        if (activity.getLayoutInflater().getFactory2() == null) {
            LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), factory);
        }
    }

    @UiThread
    public static void installCompatFactory(AppCompatActivity activity) {
        if (SdkUtils.isNewerSdk()) {
            return;
        }
        StringResourcesReplacer replacer = getReplacer(activity);
        installCompatFactory(activity, replacer);
    }

    @UiThread
    public static void installCompatFactory(AppCompatActivity activity, StringResourcesReplacer replacer) {
        setFactory(activity, new CompositeInflaterFactory(
                new AppCompatInflaterFactory(activity.getDelegate(), new ViewStringReplacer(replacer)),
                new FrameworkInflaterFactory(new ViewStringReplacer(replacer))));
    }

    private static StringResourcesReplacer getReplacer(Activity activity) {
        // Requires the activity's application to be a MailApplication; otherwise the cast throws
        // ClassCastException.
        return ((MailApplication) activity.getApplication()).getStringResourcesReplacer();
    }

    @UiThread
    public static void installFrameworkFactory(Activity activity, StringResourcesReplacer replacer) {
        setFactory(activity, new FrameworkInflaterFactory(new ViewStringReplacer(replacer)));
    }

    static interface ViewDecorator {
        /**
         * view is null when no factory produced one, so implementations must handle null.
         */
        void decorate(@Nullable View view, AttributeSet attrs);
    }

    private static class AppCompatInflaterFactory implements LayoutInflater.Factory2 {

        private AppCompatDelegate delegate;
        private ViewDecorator decorator;

        public AppCompatInflaterFactory(AppCompatDelegate appCompatDelegate, ViewDecorator decorator) {
            this.delegate = appCompatDelegate;
            this.decorator = decorator;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // The delegate's result, which can be null, is decorated and passed on to the
            // composite.
            View view = delegate.createView(parent, name, context, attrs);
            decorator.decorate(view, attrs);
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // Only the parent-aware variant creates views; this one declines, so the inflater
            // falls back to its default.
            return null;
        }
    }

    private static class CompositeInflaterFactory implements LayoutInflater.Factory2 {

        private LayoutInflater.Factory2[] factories;

        private CompositeInflaterFactory(LayoutInflater.Factory2... factories) {
            this.factories = factories;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            // Stops at the first factory that returns non-null; if every factory declines, the
            // null result lets LayoutInflater create the view itself.
            for (int i = 0; i < factories.length && view == null; i++) {
                view = factories[i].onCreateView(parent, name, context, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return null;
        }
    }

    private static class FrameworkInflaterFactory implements LayoutInflater.Factory2 {

        private ViewStringReplacer replacer;

        private FrameworkInflaterFactory(ViewStringReplacer replacer) {
            this.replacer = replacer;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            try {
                // A dotted name is a full class name and is created as is. Of the bare names, only
                // TextView and Button are handled, with the android.widget. prefix; others stay
                // null for the inflater to create.
                if (name.indexOf('.') != -1) {
                    view = layoutInflater.createView(name, null, attrs);
                } else {
                    if (name.equals("TextView") || name.equals("Button")) {
                        view = layoutInflater.createView(name, "android.widget.", attrs);
                    }
                }
            } catch (Exception e) {
                // Creation failures are logged and swallowed, and the null result leaves creation
                // to the inflater.
                Log.getLog(this).d("Failed to inflate view "+name);
            }
            // Decoration runs even when view is null; ViewStringReplacer ignores anything that is
            // not a TextView.
            replacer.decorate(view, attrs);
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return null;
        }
    }

    private static class ViewStringReplacer implements ViewDecorator {

        private final StringResourcesReplacer replacer;

        private ViewStringReplacer(StringResourcesReplacer replacer) {
            this.replacer = replacer;
        }

        @Override
        public void decorate(@Nullable View view, AttributeSet attrs) {
            if (view instanceof TextView) {
                TextView t = (TextView) view;
                Context context = t.getContext();
                Resources resources = context.getResources();
                // Index 0 is android:text and index 1 is android:hint, matching the reads below.
                int[] attributeIds = {
                        android.R.attr.text,
                        android.R.attr.hint,
                };
                TypedArray array = context.obtainStyledAttributes(attrs, attributeIds);
                // -1 means the attribute is missing or is not a resource reference, so the text
                // the view already set is kept.
                int resId = array.getResourceId(0, -1);
                if (resId != -1) {
                    t.setText(replacer.getString(resources, resId));
                }
                resId = array.getResourceId(1, -1);
                if (resId != -1) {
                    t.setHint(replacer.getString(resources, resId));
                }
                // The TypedArray must be recycled after use so it returns to the pool.
                array.recycle();
            }

        }
    }
}
