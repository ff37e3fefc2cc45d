package firebase;

/**
 * The receiver of the Firebase accessors, such as FirebaseAppAccess.getApp.
 */
public final class FirebaseRoot {
  public static final FirebaseRoot INSTANCE = new FirebaseRoot();

  private FirebaseRoot() {
  }
}
