// Stand-in for the native crash dump library (cn.zalrilin.breakpad), whose native part is not in this build.
package cn.zalrilin.breakpad;

public final class NativeBreakpad {

    private NativeBreakpad() {
    }

    /**
     * Would install the native crash handler writing dumps to dumpPath.
     */
    public static void a(String dumpPath) {
    }

    /**
     * Whether installing the handler failed; nothing is installed here, which is not a failure.
     */
    public static boolean b() {
        return false;
    }
}
