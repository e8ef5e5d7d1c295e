package com.vk.core.serialize;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes and reads values in a fixed order; the stream is a Parcel, so StreamParcelable objects
 * can travel through Intents and Bundles as Parcelables.
 */
public final class Serializer {

    private final Parcel parcel;

    private Serializer(Parcel parcel) {
        this.parcel = parcel;
    }

    public static Serializer of(Parcel parcel) {
        return new Serializer(parcel);
    }

    public Parcel getParcel() {
        return parcel;
    }

    public void writeString(String value) { parcel.writeString(value); }
    public String readString() { return parcel.readString(); }

    public void writeInt(int value) { parcel.writeInt(value); }
    public int readInt() { return parcel.readInt(); }

    public void writeLong(long value) { parcel.writeLong(value); }
    public long readLong() { return parcel.readLong(); }

    public void writeFloat(float value) { parcel.writeFloat(value); }
    public float readFloat() { return parcel.readFloat(); }

    public void writeByte(byte value) { parcel.writeByte(value); }
    public byte readByte() { return parcel.readByte(); }

    public void writeBoolean(boolean value) { parcel.writeByte(value ? (byte) 1 : (byte) 0); }
    public boolean readBoolean() { return parcel.readByte() != 0; }

    /** A null Integer is written as a leading false flag. */
    public void writeIntOpt(Integer value) {
        writeBoolean(value != null);
        if (value != null) parcel.writeInt(value);
    }

    public Integer readIntOpt() {
        return readBoolean() ? parcel.readInt() : null;
    }

    public void writeLongOpt(Long value) {
        writeBoolean(value != null);
        if (value != null) parcel.writeLong(value);
    }

    public Long readLongOpt() {
        return readBoolean() ? parcel.readLong() : null;
    }

    public void writeParcelable(Parcelable value) { parcel.writeParcelable(value, 0); }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T readParcelable(ClassLoader loader) { return (T) parcel.readParcelable(loader); }

    public <T extends Parcelable> T readParcelable() { return readParcelable(Serializer.class.getClassLoader()); }

    public void writeStreamParcelable(StreamParcelable value) { parcel.writeParcelable(value, 0); }

    public <T extends StreamParcelable> T readStreamParcelable(ClassLoader loader) { return readParcelable(loader); }

    public void writeSerializable(Serializable value) { parcel.writeSerializable(value); }
    public Serializable readSerializable() { return parcel.readSerializable(); }

    public void writeBundle(Bundle value) { parcel.writeBundle(value); }
    public Bundle readBundle(ClassLoader loader) { return parcel.readBundle(loader); }

    public void writeList(List<?> value) { parcel.writeList(value); }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> readArrayList(ClassLoader loader) { return parcel.readArrayList(loader); }

    /** A null list is read back as an empty one. */
    public void writeParcelableList(List<? extends Parcelable> value) {
        int size = value == null ? 0 : value.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) parcel.writeParcelable(value.get(i), 0);
    }

    public <T extends Parcelable> ArrayList<T> readParcelableList(ClassLoader loader) {
        int size = parcel.readInt();
        ArrayList<T> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) result.add(readParcelable(loader));
        return result;
    }

    public void writeLongParcelableMap(Map<Long, ? extends Parcelable> value) {
        int size = value == null ? 0 : value.size();
        parcel.writeInt(size);
        if (value == null) return;
        for (Map.Entry<Long, ? extends Parcelable> e : value.entrySet()) {
            parcel.writeLong(e.getKey());
            parcel.writeParcelable(e.getValue(), 0);
        }
    }

    public <T extends Parcelable> LinkedHashMap<Long, T> readLongParcelableMap(ClassLoader loader) {
        int size = parcel.readInt();
        LinkedHashMap<Long, T> result = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            long key = parcel.readLong();
            T item = readParcelable(loader);
            result.put(key, item);
        }
        return result;
    }

    private static Object[] newTypedArray(Object creator, int size) {
        for (Class<?> c = creator.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Creator.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class) return (Object[]) Array.newInstance((Class<?>) arg, size);
                }
            }
        }
        return new Object[size];
    }

    /** An object that writes itself through a Serializer; it travels as a Parcelable. */
    public interface StreamParcelable extends Parcelable {
        void serializeTo(Serializer s);

        @Override
        default int describeContents() { return 0; }

        @Override
        default void writeToParcel(Parcel dest, int flags) { serializeTo(Serializer.of(dest)); }
    }

    public abstract static class StreamParcelableAdapter implements StreamParcelable {
        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { serializeTo(Serializer.of(dest)); }
    }

    /** Reads back what serializeTo wrote, in the same order. */
    public interface Creator<T> extends Parcelable.Creator<T> {
        T createFromSerializer(Serializer s);

        @Override
        default T createFromParcel(Parcel source) { return createFromSerializer(Serializer.of(source)); }

        @Override
        @SuppressWarnings("unchecked")
        default T[] newArray(int size) { return (T[]) newTypedArray(this, size); }
    }
}
