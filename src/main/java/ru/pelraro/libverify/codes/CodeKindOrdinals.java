package ru.pelraro.libverify.codes;

/**
 * The position of a code kind among {@link CodeKind#_values()}.
 */
public final class CodeKindOrdinals {
    private CodeKindOrdinals() {
    }

    public static int ordinal(int codeKind) {
        return codeKind - 1;
    }
}
