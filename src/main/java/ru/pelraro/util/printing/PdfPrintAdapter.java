/*
 * Lets a WebView's PrintDocumentAdapter run outside the system print dialog, so its layout and PDF
 * output go straight to a file descriptor. The constructor builds the framework's hidden layout
 * and write result callbacks by reflection. It fills each callback's PrintDocumentAdapterDelegate
 * field with a newly built delegate that holds the activity. onLayout and onWrite forward to the
 * wrapped adapter, using those callbacks when they exist. PdfAdapterParams bundles the arguments
 * the loader passes to these two calls.
 */
package ru.pelraro.util.printing;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "PdfPrintAdapter")
public class PdfPrintAdapter extends PrintDocumentAdapter {

    private static final Log log = Log.getLog(PdfPrintAdapter.class);
    private final PrintDocumentAdapter wrappedAdapter;
    /**
     * Null when reflective construction failed, in which case onLayout uses the caller's callback
     * or a no-op.
     */
    private LayoutResultCallback layoutCallback;
    private WriteResultCallback writeCallback;

    public PdfPrintAdapter(Activity activity, PrintDocumentAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        layoutCallback = createLayoutCallback(activity);
        writeCallback = createWriteCallback(activity);
    }

    /**
     * Returns the first field, in getDeclaredFields order, whose type is the hidden delegate
     * class. Only the callback's own class is searched, not its superclasses.
     */
    private Field findDelegateField(Object callback) throws NoSuchFieldException, ClassNotFoundException {
        Field field = null;
        for (Field f : callback.getClass().getDeclaredFields()) {
            if (f.getType().equals(Class.forName("android.print.PrintManager$PrintDocumentAdapterDelegate"))) {
                field = f;
                break;
            }
        }
        if (field == null) {
            throw new NoSuchFieldException("PrintDocumentAdapterDelegate field not found");
        }
        return field;
    }

    /**
     * handler.invoke is called directly, not through a Proxy, only to construct the hidden
     * callback. Any failure is printed and leaves the callback null, and setDelegate skips a null
     * callback.
     */
    private LayoutResultCallback createLayoutCallback(Activity activity) {
        LayoutResultCallback callback = null;
        LayoutInvocationHandler handler = new LayoutInvocationHandler();
        try {
            callback = (LayoutResultCallback) handler.invoke(null, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        setDelegate(activity, callback);
        return callback;
    }

    /**
     * Searches the hidden delegate class's constructors, each made accessible, for a two-argument
     * (Activity, PrintDocumentAdapter) signature in either order, and builds it with the activity
     * and a null adapter. If none matches, the IllegalArgumentException is not among the
     * exceptions setDelegate catches, so it propagates out of this adapter's constructor.
     */
    private Object createDelegate(Activity activity)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Constructor[] constructors = Class.forName("android.print.PrintManager$PrintDocumentAdapterDelegate").getDeclaredConstructors();
        for (Constructor c : constructors) {
            Constructor n = c;
            n = makeAccessible(n);
            Class<?>[] parameters = n.getParameterTypes();
            if (parameters.length == 2 && parameters[0].equals(Activity.class) && parameters[1].equals(PrintDocumentAdapter.class)) {
                return n.newInstance(activity, null);
            } else if (parameters.length == 2 && parameters[0].equals(PrintDocumentAdapter.class) && parameters[1].equals(Activity.class)) {
                return n.newInstance(null, activity);
            }
        }
        throw new IllegalArgumentException("not found constructor");
    }

    /**
     * Same steps as createLayoutCallback, except that a construction failure is also logged.
     */
    private WriteResultCallback createWriteCallback(Activity activity) {
        WriteResultCallback callback = null;
        WriteInvocationHandler handler = new WriteInvocationHandler();
        try {
            callback = (WriteResultCallback) handler.invoke(null, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            log.e("Write result callback error", throwable);
        }
        setDelegate(activity, callback);
        return callback;
    }

    /**
     * Returns the same constructor object, now accessible, so the result can be chained straight
     * into newInstance.
     */
    private static Constructor<?> makeAccessible(Constructor<?> n) {
        if (!n.isAccessible()) {
            n.setAccessible(true);
        }
        return n;
    }

    /**
     * Puts a fresh delegate into the callback's delegate field. Reflection failures are printed
     * and logged, and they leave the field as it was.
     */
    private void setDelegate(Activity activity, Object callback) {
        if (callback != null) {
            try {
                Field field = findDelegateField(callback);
                field.setAccessible(true);
                field.get(callback);
                Object delegate = createDelegate(activity);
                field.set(callback, delegate);
            } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException | InstantiationException | InvocationTargetException e) {
                e.printStackTrace();
                log.e("Set delegate error", e);
            }
        }
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle metadata) {
        log.d("On layout started");
        // Results go to the reflective layoutCallback when it exists, otherwise to the callback
        // passed by the caller, or to a no-op callback when there is neither.
        LayoutResultCallback resultCallback = layoutCallback != null ? layoutCallback : callback;
        wrappedAdapter.onLayout(oldAttributes, newAttributes, cancellationSignal,
                resultCallback != null ? resultCallback : new LayoutResultCallback() { }, metadata);
        log.i("Layout finished");
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        log.d("Write started");
        // As with layout, the reflective callback is preferred, then the caller's one, then a no-op.
        WriteResultCallback resultCallback = writeCallback != null ? writeCallback : callback;
        wrappedAdapter.onWrite(pages, destination, cancellationSignal,
                resultCallback != null ? resultCallback : new WriteResultCallback() { });
        log.i("Write finished");
    }

    /**
     * Immutable bundle of the arguments for one onLayout/onWrite pass, filled through Builder.
     * Builder has setters only for the attributes, descriptor, page ranges and output directory.
     * The signals, extras and both callbacks therefore stay null, and onLayout and onWrite fall
     * back accordingly.
     */
    static class PdfAdapterParams {
        private final PrintAttributes oldAttributes;
        private final PrintAttributes newAttributes;
        private final CancellationSignal layoutSignal;
        private final LayoutResultCallback layoutCallback;
        private final Bundle extras;
        private final ParcelFileDescriptor descriptor;
        private final PageRange[] pageRanges;
        private final CancellationSignal writeSignal;
        private final WriteResultCallback writeCallback;
        /**
         * Directory of the output file, which the loader uses only in its result message.
         */
        private final String outputDirectory;

        private PdfAdapterParams(Builder builder) {
            this.oldAttributes = builder.oldAttributes;
            this.newAttributes = builder.newAttributes;
            this.layoutSignal = builder.layoutSignal;
            this.layoutCallback = builder.layoutCallback;
            this.extras = builder.extras;
            // setPageRanges must have been called before build, since size() is read here. The
            // list is copied into a new array, so changes to the caller's array after build do not
            // reach pageRanges.
            int pageRangeCount = builder.pageRanges.size();
            this.pageRanges = builder.pageRanges.toArray(new PageRange[pageRangeCount]);
            this.writeSignal = builder.writeSignal;
            this.descriptor = builder.descriptor;
            this.writeCallback = builder.writeCallback;
            this.outputDirectory = builder.outputDirectory;
        }

        public Bundle getExtras() {
            return extras;
        }

        public ParcelFileDescriptor getDescriptor() {
            return descriptor;
        }

        public CancellationSignal getLayoutSignal() {
            return layoutSignal;
        }

        public LayoutResultCallback getLayoutCallback() {
            return layoutCallback;
        }

        public PrintAttributes getNewAttributes() {
            return newAttributes;
        }

        public PrintAttributes getOldAttributes() {
            return oldAttributes;
        }

        /**
         * Returns the internal array itself, not a copy.
         */
        public PageRange[] getPageRanges() {
            return pageRanges;
        }

        public String getOutputDirectory() {
            return outputDirectory;
        }

        public CancellationSignal getWriteSignal() {
            return writeSignal;
        }

        public WriteResultCallback getWriteCallback() {
            return writeCallback;
        }

        public static class Builder {
            private PrintAttributes oldAttributes;
            private PrintAttributes newAttributes;
            private CancellationSignal layoutSignal;
            private LayoutResultCallback layoutCallback;
            private Bundle extras;
            private ParcelFileDescriptor descriptor;
            private List<PageRange> pageRanges;
            private CancellationSignal writeSignal;
            private WriteResultCallback writeCallback;
            private String outputDirectory;

            public PdfAdapterParams build() {
                return new PdfAdapterParams(this);
            }

            public Builder setDescriptor(ParcelFileDescriptor descriptor) {
                this.descriptor = descriptor;
                return this;
            }

            public Builder setNewAttributes(PrintAttributes newAttributes) {
                this.newAttributes = newAttributes;
                return this;
            }

            public Builder setOldAttributes(PrintAttributes oldAttributes) {
                this.oldAttributes = oldAttributes;
                return this;
            }

            /**
             * Arrays.asList wraps the given array without copying it, and build makes the copy. A
             * null array throws NullPointerException.
             */
            public Builder setPageRanges(PageRange[] pageRanges) {
                this.pageRanges = Arrays.asList(pageRanges);
                return this;
            }

            public Builder setOutputDirectory(String outputDirectory) {
                this.outputDirectory = outputDirectory;
                return this;
            }
        }
    }

    /**
     * Not used as a Proxy handler. invoke ignores its arguments and builds the hidden layout
     * result callback through its first declared constructor, passing null, null and 0, so that
     * constructor must accept three such arguments.
     */
    private static class LayoutInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> clazz = Class.forName("android.print.PrintManager$PrintDocumentAdapterDelegate$MyLayoutResultCallback");
            return makeAccessible(clazz.getDeclaredConstructors()[0]).newInstance(null, null, 0);
        }
    }

    /**
     * Works like LayoutInvocationHandler, but for the hidden write result callback, passing null,
     * null, null and 0 to the first declared constructor.
     */
    private static class WriteInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> clazz = Class.forName("android.print.PrintManager$PrintDocumentAdapterDelegate$MyWriteResultCallback");
            return makeAccessible(clazz.getDeclaredConstructors()[0]).newInstance(null, null, null, 0);
        }
    }
}
