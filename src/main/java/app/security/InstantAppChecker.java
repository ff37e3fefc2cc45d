/*
 * Reports whether the app runs as an instant app and caches the answer for each application
 * context. On Android O and later it asks the package manager. Earlier versions probe for a
 * runtime class.
 */
package app.security;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
  private static Context appContext;
  /**
   * Boxed so that null can mean not computed yet.
   */
  private static Boolean cachedInstantApp;

  public static synchronized boolean isInstantApp(Context context) {
    Context applicationContext = context.getApplicationContext();
    // The cached value is reused only when the same application context asks again. A different
    // context forces a fresh check.
    if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
      return cachedInstantApp;
    }
    // Cleared first so a failed check never leaves the old answer paired with a new context.
    cachedInstantApp = null;
    if (PlatformVersion.isAtLeastO()) {
      cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
    } else {
      try {
        // Before O the answer depends only on whether this class can be loaded. If it can, the
        // result is true, and a ClassNotFoundException means false.
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedInstantApp = Boolean.TRUE;
      } catch (ClassNotFoundException unused) {
        cachedInstantApp = Boolean.FALSE;
      }
    }
    appContext = applicationContext;
    return cachedInstantApp;
  }
}
