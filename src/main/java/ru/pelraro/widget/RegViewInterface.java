package ru.pelraro.widget;

/**
 * A registration form field that can show it has an error.
 */
public interface RegViewInterface {

    void setErrorVisible(boolean visible);

    String getText3();
}
