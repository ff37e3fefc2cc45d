/*
 * Lazily creates one process-wide FirebaseAnalytics instance and hands it out on every call.
 * Creation uses double-checked locking on a private lock object, so concurrent first callers build
 * it only once.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import checks.NullChecks;
import firebase.FirebaseAppAccess;
import firebase.FirebaseRoot;

public final class AnalyticsProvider {
  private static volatile FirebaseAnalytics instance;
  private static final Object lock = new Object();

  public static final FirebaseAnalytics getAnalytics(FirebaseRoot app) {
    NullChecks.checkParameterNotNull(app, "<this>");
    // The unlocked check keeps later calls lock-free, and the second check inside the lock stops a
    // thread that waited from creating a second instance.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = FirebaseAnalytics.getInstance(
              FirebaseAppAccess.getApp(FirebaseRoot.INSTANCE).getApplicationContext());
        }
      }
    }
    FirebaseAnalytics firebaseAnalytics = instance;
    NullChecks.checkNotNull(firebaseAnalytics);
    return firebaseAnalytics;
  }
}
