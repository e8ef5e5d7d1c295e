// Stand-in for the maker's ad SDK class com.my.target.common.MyTargetPrivacy, members the app calls only.
package com.my.target.common;

public class MyTargetPrivacy {

    private static final MyTargetPrivacy PRIVACY = new MyTargetPrivacy();

    public final boolean userAgeRestricted = false;

    public static MyTargetPrivacy currentPrivacy() { return PRIVACY; }

    public static void setUserConsent(boolean consent) {
    }

    public static void setCcpaUserConsent(boolean consent) {
    }

    public static void setIabUserConsent(boolean consent) {
    }
}
