/*
 * Queries the device for Google Play services, returning either their installed version code or
 * whether the services report themselves as usable.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ru.pelraro.utils.safeutils.PackageManagerUtil;

public class GooglePlayServicesUtil {

    public static long getGooglePlayServicesVersion(Context context) {
        PackageInfo gmsPackageInfo = PackageManagerUtil.createInitiator(context).getPackageInfo(
                "com.google.android.gms", 0).withDefault(null).getResult();
        // A failed lookup gives null through withDefault, and the version then reads as 0.
        return gmsPackageInfo != null ? gmsPackageInfo.versionCode : 0;
    }

    public static boolean isGooglePlayServicesAvailable2(Context context){
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
