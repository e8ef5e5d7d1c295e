package ru.pelraro.widget;

import java.util.List;

public interface RegErrorsViewInterface {
    void clearErrors();

    List<String> getErrors();

    void addError(String error);

    void show();
}
