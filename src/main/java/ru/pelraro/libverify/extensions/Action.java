package ru.pelraro.libverify.extensions;

public interface Action<T> {
    void run(T value);
}
