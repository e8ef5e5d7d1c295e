/*
 * Wraps PackageManager queries and updates in BaseRequestImpl requests. Each initiator method
 * returns a fresh request that captures its arguments and calls PackageManager only when execute
 * runs, so an error handler must be set first. Runtime failures go to that handler. Methods that
 * meet checked exceptions pass them to handleError themselves, except hasPackageInfo, which maps a
 * missing package to false. runWith lets a caller run its own code against the same manager under
 * the same error handling.
 */
package ru.pelraro.utils.safeutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageManagerUtil {

    /**
     * Takes the manager from the context once, and every request from this initiator shares it.
     */
    public static RequestInitiator createInitiator(Context context) {
        return new RequestInitiatorImpl(context.getPackageManager());
    }

    public static RequestInitiator createInitiatorForManager(PackageManager pm) {
        return new RequestInitiatorImpl(pm);
    }

    private static class RequestInitiatorImpl implements RequestInitiator {

        private final PackageManager packageManager;

        private RequestInitiatorImpl(PackageManager packageManager) {
            this.packageManager = packageManager;
        }

        /**
         * Flags go straight to queryIntentActivities; an empty list means no activity matched and
         * is not treated as an error.
         */
        @Override
        public Request<List<ResolveInfo>> queryActivities(final Intent intent, final int flags) {
            return new BaseRequestImpl<List<ResolveInfo>, PackageManager>(packageManager) {
                @Override
                protected List<ResolveInfo> doRequest(PackageManager packageManager) {
                    return packageManager.queryIntentActivities(intent, flags);
                }
            };
        }

        @Override
        public Request<Void> setComponentEnabled(final ComponentName componentName, final int newState, final int flags) {
            return new BaseRequestImpl<Void, PackageManager>(packageManager) {
                @Override
                protected Void doRequest(PackageManager packageManager) {
                    packageManager.setComponentEnabledSetting(componentName, newState, flags);
                    return null;
                }
            };
        }

        @Override
        public Request<ResolveInfo> resolveActivity(final Intent intent, final int flags) {
            return new BaseRequestImpl<ResolveInfo, PackageManager>(packageManager) {
                @Override
                protected ResolveInfo doRequest(PackageManager packageManager) {
                    return packageManager.resolveActivity(intent, flags);
                }
            };
        }

        @Override
        public Request<ComponentName> resolveComponent(final Intent intent) {
            return new BaseRequestImpl<ComponentName, PackageManager>(packageManager) {
                @Override
                protected ComponentName doRequest(PackageManager packageManager) {
                    // Resolution goes through Intent.resolveActivity, which yields the
                    // ComponentName of the best matching activity, or null when none matches. A
                    // null here is a normal result, not an error.
                    return intent.resolveActivity(packageManager);
                }
            };
        }

        @Override
        public Request<Boolean> hasPackageInfo(final String packageName, final int flags) {
            return new BaseRequestImpl<Boolean, PackageManager>(packageManager) {
                @Override
                protected Boolean doRequest(PackageManager packageManager) {
                    try {
                        // A missing package is an ordinary false result here, so the error handler
                        // sees only runtime failures.
                        return packageManager.getPackageInfo(packageName, flags) != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        return false;
                    }
                }
            };
        }

        @Override
        public Request<PackageInfo> getPackageInfo(final String packageName, final int flags) {
            return new BaseRequestImpl<PackageInfo, PackageManager>(packageManager) {
                @Override
                protected PackageInfo doRequest(PackageManager packageManager) {
                    try {
                        return packageManager.getPackageInfo(packageName, flags);
                    } catch (PackageManager.NameNotFoundException | SecurityException e) {
                        return handleError(e);
                    }
                }
            };
        }

        @Override
        public Request<Integer> getComponentEnabledSetting(final ComponentName componentName) {
            return new BaseRequestImpl<Integer, PackageManager>(packageManager) {
                @Override
                protected Integer doRequest(PackageManager packageManager) {
                    // Returns one of PackageManager's COMPONENT_ENABLED_STATE_ values. For an
                    // unknown component the platform throws IllegalArgumentException, which
                    // reaches the error handler.
                    return packageManager.getComponentEnabledSetting(componentName);
                }
            };
        }

        @Override
        public Request<Intent> getLaunchIntent(final String packageName) {
            return new BaseRequestImpl<Intent, PackageManager>(packageManager) {
                @Override
                protected Intent doRequest(PackageManager packageManager) {
                    // Null when the package has no launchable activity or is not installed; it is
                    // returned as is, not treated as an error.
                    return packageManager.getLaunchIntentForPackage(packageName);
                }
            };
        }

        @Override
        public <T> Request<T> runWith(final Handler<PackageManager, T> handler) {
            return new BaseRequestImpl<T, PackageManager>(packageManager) {
                @Override
                protected T doRequest(PackageManager packageManager) {
                    // The handler's result becomes the request's result, and any RuntimeException
                    // it throws is handled like a platform failure.
                    return handler.call(packageManager);
                }
            };
        }

        @Override
        public Request<ApplicationInfo> getApplicationInfo(final String packageName, final int flags) {
            return new BaseRequestImpl<ApplicationInfo, PackageManager>(packageManager) {
                @Override
                protected ApplicationInfo doRequest(PackageManager packageManager) {
                    try {
                        return packageManager.getApplicationInfo(packageName, flags);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Unlike getPackageInfo, only NameNotFoundException is caught here, so a
                        // SecurityException reaches the handler through execute's catch.
                        return handleError(e);
                    }
                }
            };
        }

        @Override
        public Request<Boolean> hasSystemFeature(final String featureName) {
            return new BaseRequestImpl<Boolean, PackageManager>(packageManager) {
                @Override
                protected Boolean doRequest(PackageManager packageManager) {
                    return packageManager.hasSystemFeature(featureName);
                }
            };
        }
    }

    public interface RequestInitiator {
        Request<List<ResolveInfo>> queryActivities(Intent intent, int flags);

        Request<Void> setComponentEnabled(ComponentName componentName, int newState, int flags);

        Request<ResolveInfo> resolveActivity(Intent intent, int flags);

        Request<ComponentName> resolveComponent(Intent intent);

        Request<Boolean> hasPackageInfo(String packageName, int flags);

        Request<PackageInfo> getPackageInfo(String packageName, int flags);

        Request<Integer> getComponentEnabledSetting(ComponentName componentName);

        Request<Intent> getLaunchIntent(String packageName);

        <T> Request<T> runWith(Handler<PackageManager, T> handler);

        Request<ApplicationInfo> getApplicationInfo(String packageName, int flags);

        Request<Boolean> hasSystemFeature(String featureName);
    }
}
