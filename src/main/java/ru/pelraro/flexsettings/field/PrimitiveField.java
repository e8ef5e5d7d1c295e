/*
 * Leaf field holding one mutable value of type T, seeded by the subclass constructor and changed
 * only through setValue.
 */
package ru.pelraro.flexsettings.field;

public abstract class PrimitiveField<T> extends Field {
    private T value;

    public PrimitiveField(String name, T initValue) {
        super(name);
        value = initValue;
    }

    public T getValue(){
        return value;
    }

    public void setValue(T value){
        this.value = value;
    }
}
