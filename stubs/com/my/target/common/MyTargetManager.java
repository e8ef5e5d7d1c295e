// Stand-in for the maker's ad SDK class com.my.target.common.MyTargetManager, members the app calls only.
package com.my.target.common;

public class MyTargetManager {

    public static void setDebugMode(boolean debugMode) {
    }
}
