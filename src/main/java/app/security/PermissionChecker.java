/*
 * Wraps a Context to answer permission and package questions: granted permissions, app info,
 * labels and icons, instant-app status of the caller, and whether a package belongs to a uid. Most
 * methods hand off to the PackageManager. The instant-app check for the app's own uid defers to
 * the cached InstantAppChecker, and the uid-to-package match picks a method by API level.
 */
package app.security;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;
import androidx.core.util.Pair;

public class PermissionChecker {
  protected final Context context;

  public PermissionChecker(Context context) {
    this.context = context;
  }

  /**
   * checkCallingOrSelfPermission also answers for the app itself when no other process is calling,
   * so it can report granted for the app's own permissions.
   */
  public int checkSelfPermission(String permission) {
    return context.checkCallingOrSelfPermission(permission);
  }

  @ResultIgnorabilityUnspecified
  public int checkPackagePermission(String permission, String packageName) {
    return context.getPackageManager().checkPermission(permission, packageName);
  }

  @ResultIgnorabilityUnspecified
  public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
    // Fetches the ApplicationInfo with flags 0 and then its label. An unknown package throws
    // NameNotFoundException.
    return context.getPackageManager()
        .getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  @ResultIgnorabilityUnspecified
  public Pair<CharSequence, Drawable> getAppLabelAndIcon(String packageName)
      throws PackageManager.NameNotFoundException {
    // One ApplicationInfo lookup serves both label and icon.
    ApplicationInfo appInfo = context.getPackageManager()
        .getApplicationInfo(packageName, 0);
    return Pair.create(
        context.getPackageManager().getApplicationLabel(appInfo),
        context.getPackageManager().getApplicationIcon(appInfo));
  }

  @ResultIgnorabilityUnspecified
  public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public boolean isCallerInstantApp() {
    // When the caller has this process's uid, the answer comes from the app's own cached
    // instant-app status.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppChecker.isInstantApp(context);
    }
    if (PlatformVersion.isAtLeastO()) {
      // For other callers on O and later, the uid is turned into a package name. An unknown uid
      // gives null, which counts as not an instant app.
      String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      return nameForUid != null ? context.getPackageManager().isInstantApp(nameForUid) : false;
    }
    // Before O, a caller from another uid is always reported as not an instant app.
    return false;
  }

  @TargetApi(19)
  public final boolean doesPackageMatchUid(int uid, String packageName) {
    if (PlatformVersion.isAtLeastKitKat()) {
      try {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
          throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
        }
        // checkPackage throws SecurityException on a mismatch, which the catch turns into false.
        // If no exception is thrown, the package matches.
        appOpsManager.checkPackage(uid, packageName);
        return true;
      } catch (SecurityException unused) {
        return false;
      }
    }

    // Before KitKat, the code scans the uid's package list instead. For example, with packages
    // {"a", "b"} and packageName "b", the loop returns true on its second pass. A null name or a
    // null list gives false.
    String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
    if (packageName != null && packagesForUid != null) {
      for (int i = 0; i < packagesForUid.length; i++) {
        if (packageName.equals(packagesForUid[i])) {
          return true;
        }
      }
    }
    return false;
  }
}
