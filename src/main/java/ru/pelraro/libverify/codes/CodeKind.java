package ru.pelraro.libverify.codes;

/**
 * Kinds of verification code, numbered 1 to 6 (SMS, call, push, call UI, IVR, VK login).
 */
public final class CodeKind {
    public static final int SMS = 1;
    public static final int CALL = 2;
    public static final int PUSH = 3;
    public static final int CALLUI = 4;
    public static final int IVR = 5;
    public static final int VKC = 6;

    private CodeKind() {
    }

    public static int[] _values() {
        return new int[]{SMS, CALL, PUSH, CALLUI, IVR, VKC};
    }
}
