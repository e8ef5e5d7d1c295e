/*
 * Base of the settings field tree: each field has a fixed name and a mutable marked flag, and
 * static factories build each concrete kind. The is* checks use instanceof while the as* methods
 * cast unchecked, so callers test first, as SettingToJsonMapper does; a mismatched as* call throws
 * ClassCastException. Ordering by name is what ObjectField relies on to sort its children.
 */
package ru.pelraro.flexsettings.field;

public abstract class Field implements Comparable<Field> {
    private final String name;
    /**
     * Starts false; the JSON mapper emits a value only for marked fields.
     */
    private boolean marked;

    public Field(String name){
        this.name = name;
    }

    public static StrictObjectField strictObjectField(String name, Field... fields){
        return new StrictObjectField(name, fields);
    }

    public static StringField stringField(String name){
        return new StringField(name);
    }

    public static BooleanField booleanField(String name){
        return new BooleanField(name);
    }

    public static EmptyField emptyField(String name){
        return new EmptyField(name);
    }

    public static FreeObjectField freeObjectField(String name, Field template){
        return new FreeObjectField(name, template);
    }

    public static IntegerField integerField(String name){
        return new IntegerField(name);
    }

    public static LongField longField(String name){
        return new LongField(name);
    }

    public BooleanField asBoolean() {
        return (BooleanField) this;
    }

    public FreeObjectField asFreeObject() {
        return (FreeObjectField) this;
    }

    public IntegerField asInteger() {
        return (IntegerField) this;
    }

    public LongField asLong() {
        return (LongField) this;
    }

    public ObjectField asObject() {
        return (ObjectField) this;
    }

    public StrictObjectField asStrictObject() {
        return (StrictObjectField) this;
    }

    public StringField asString() {
        return (StringField) this;
    }

    @Override
    public int compareTo(Field another) {
        // Uses String.compareTo, so ordering is case-sensitive and a null name throws
        // NullPointerException.
        return this.getName().compareTo(another.getName());
    }

    /**
     * Leaf kinds return a new field of the same type with its default value; both object kinds
     * return null.
     */
    public abstract Field withName(String name);

    public String getName(){
        return name;
    }

    public boolean isBoolean(){
        return this instanceof BooleanField;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isFreeObject(){
        return this instanceof FreeObjectField;
    }

    public boolean isInteger() {
        return this instanceof IntegerField;
    }

    public boolean isLong() {
        return this instanceof LongField;
    }

    public boolean isObject() {
        // True for both StrictObjectField and FreeObjectField.
        return this instanceof ObjectField;
    }

    public boolean isStrictObject() {
        return this instanceof StrictObjectField;
    }

    public boolean isString() {
        return this instanceof StringField;
    }

    public void mark(){
        // Only sets the flag; setMarked(false) is the way to clear it.
        marked = true;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

}
