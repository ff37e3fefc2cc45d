package firebase;

import com.google.firebase.FirebaseApp;

import checks.NullChecks;

public final class FirebaseAppAccess {
  private FirebaseAppAccess() {
  }

  /**
   * The default FirebaseApp; throws IllegalStateException when it has not been initialized.
   */
  public static FirebaseApp getApp(FirebaseRoot root) {
    NullChecks.checkParameterNotNull(root, "<this>");
    return FirebaseApp.getInstance();
  }
}
