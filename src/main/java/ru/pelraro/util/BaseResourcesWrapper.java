/*
 * Resources subclass that forwards each overridden lookup to a wrapped Resources instance. A
 * subclass can override only the calls it wants to change and inherit pass-through for the rest.
 * The super constructor is seeded with the wrapped object's assets, display metrics and
 * configuration. updateConfiguration is applied to both this object and the wrapped one, while
 * getConfiguration and getDisplayMetrics read only from the wrapped one.
 */
package ru.pelraro.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class BaseResourcesWrapper extends Resources {

    /**
     * Target of every forwarding call. It is protected so subclasses can reach the wrapped lookups
     * directly.
     */
    protected final Resources wrapped;

    public BaseResourcesWrapper(Resources wrapped) {
        super(wrapped.getAssets(), wrapped.getDisplayMetrics(), wrapped.getConfiguration());
        this.wrapped = wrapped;
    }

    @Override
    public int getColor(int id) throws Resources.NotFoundException {
        // Theme-less overload, forwarded as is, so any theme handling is left to the wrapped
        // instance.
        return wrapped.getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
        return wrapped.getColorStateList(id);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        return wrapped.getDrawable(id);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws Resources.NotFoundException {
        return wrapped.getDrawableForDensity(id, density);
    }

    @NonNull
    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) throws Resources.NotFoundException {
        // quantity picks the plural form by the current locale's rules, and formatArgs then fill
        // the chosen string.
        return wrapped.getQuantityString(id, quantity, formatArgs);
    }

    @NonNull
    @Override
    public String getString(int id) throws Resources.NotFoundException {
        return wrapped.getString(id);
    }

    @NonNull
    @Override
    public CharSequence getText(int id) throws Resources.NotFoundException {
        return wrapped.getText(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws Resources.NotFoundException {
        // Fills outValue in place. resolveRefs asks the wrapped object to follow resource
        // references to the final value.
        wrapped.getValue(id, outValue, resolveRefs);
    }

    @Override
    public InputStream openRawResource(int id) throws Resources.NotFoundException {
        // The caller owns the returned stream and must close it.
        return wrapped.openRawResource(id);
    }

    @Override
    public int getColor(int id, @Nullable Resources.Theme theme) throws Resources.NotFoundException {
        // theme may be null, and then theme attributes inside the color are not resolved.
        return wrapped.getColor(id, theme);
    }

    @Nullable
    @Override
    public ColorStateList getColorStateList(int id, @Nullable Resources.Theme theme) throws Resources.NotFoundException {
        return wrapped.getColorStateList(id, theme);
    }

    @Override
    public Drawable getDrawable(int id, Resources.Theme theme) throws Resources.NotFoundException {
        return wrapped.getDrawable(id, theme);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density, Resources.Theme theme) {
        return wrapped.getDrawableForDensity(id, density, theme);
    }

    @NonNull
    @Override
    public String getQuantityString(int id, int quantity) throws Resources.NotFoundException {
        return wrapped.getQuantityString(id, quantity);
    }

    @NonNull
    @Override
    public String getString(int id, Object... formatArgs) throws Resources.NotFoundException {
        return wrapped.getString(id, formatArgs);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        // Returns def instead of throwing when id has no text.
        return wrapped.getText(id, def);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws Resources.NotFoundException {
        wrapped.getValue(name, outValue, resolveRefs);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws Resources.NotFoundException {
        return wrapped.openRawResource(id, value);
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws Resources.NotFoundException {
        return wrapped.getAnimation(id);
    }

    @Override
    public boolean getBoolean(int id) throws Resources.NotFoundException {
        return wrapped.getBoolean(id);
    }

    @Override
    public Configuration getConfiguration() {
        // Reads the wrapped configuration rather than the base one, so callers see whatever the
        // wrapped object holds.
        return wrapped.getConfiguration();
    }

    @Override
    public float getDimension(int id) throws Resources.NotFoundException {
        return wrapped.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws Resources.NotFoundException {
        // Truncates the dimension to an int. getDimensionPixelSize below rounds instead and keeps
        // a nonzero size at least one pixel.
        return wrapped.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws Resources.NotFoundException {
        return wrapped.getDimensionPixelSize(id);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return wrapped.getDisplayMetrics();
    }

    @NonNull
    @RequiresApi
    @Override
    public Typeface getFont(int id) throws Resources.NotFoundException {
        return wrapped.getFont(id);
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        // base multiplies plain fractions, and pbase multiplies parent-relative ones written with
        // %p.
        return wrapped.getFraction(id, base, pbase);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // Looks up by name and returns 0 when no such resource exists. It is slower than a lookup
        // by id.
        return wrapped.getIdentifier(name, defType, defPackage);
    }

    @NonNull
    @Override
    public int[] getIntArray(int id) throws Resources.NotFoundException {
        return wrapped.getIntArray(id);
    }

    @Override
    public int getInteger(int id) throws Resources.NotFoundException {
        return wrapped.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws Resources.NotFoundException {
        // The returned parser should be closed by the caller when done.
        return wrapped.getLayout(id);
    }

    @Override
    public Movie getMovie(int id) throws Resources.NotFoundException {
        return wrapped.getMovie(id);
    }

    @NonNull
    @Override
    public CharSequence getQuantityText(int id, int quantity) throws Resources.NotFoundException {
        return wrapped.getQuantityText(id, quantity);
    }

    @Override
    public String getResourceEntryName(int id) throws Resources.NotFoundException {
        return wrapped.getResourceEntryName(id);
    }

    @Override
    public String getResourceName(int id) throws Resources.NotFoundException {
        return wrapped.getResourceName(id);
    }

    @Override
    public String getResourcePackageName(int id) throws Resources.NotFoundException {
        return wrapped.getResourcePackageName(id);
    }

    @Override
    public String getResourceTypeName(int id) throws Resources.NotFoundException {
        return wrapped.getResourceTypeName(id);
    }

    @NonNull
    @Override
    public String[] getStringArray(int id) throws Resources.NotFoundException {
        return wrapped.getStringArray(id);
    }

    @NonNull
    @Override
    public CharSequence[] getTextArray(int id) throws Resources.NotFoundException {
        return wrapped.getTextArray(id);
    }

    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs)
            throws Resources.NotFoundException {
        wrapped.getValueForDensity(id, density, outValue, resolveRefs);
    }

    @Override
    public XmlResourceParser getXml(int id) throws Resources.NotFoundException {
        return wrapped.getXml(id);
    }

    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        // The returned TypedArray must be recycled by the caller after use.
        return wrapped.obtainAttributes(set, attrs);
    }

    @NonNull
    @Override
    public TypedArray obtainTypedArray(int id) throws Resources.NotFoundException {
        // As with obtainAttributes, the caller must recycle the returned array.
        return wrapped.obtainTypedArray(id);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws Resources.NotFoundException {
        // The caller must close the returned descriptor.
        return wrapped.openRawResourceFd(id);
    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs,
                                 Bundle outBundle) throws XmlPullParserException {
        wrapped.parseBundleExtra(tagName, attrs, outBundle);
    }

    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle)
            throws XmlPullParserException, IOException {
        // Reads extra elements from parser into outBundle, advancing the parser as it goes.
        wrapped.parseBundleExtras(parser, outBundle);

    }

    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        // Updates this object's own base state first, then the wrapped one.
        super.updateConfiguration(config, metrics);
        // called from the super constructor before the wrapped instance is assigned
        if (wrapped != null) {
            wrapped.updateConfiguration(config, metrics);
        }
    }
}
