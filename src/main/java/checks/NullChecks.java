/*
 * Static null guards that throw NullPointerException; checkParameterNotNull names the parameter in
 * the message, while checkNotNull throws with no message.
 */
package checks;

public final class NullChecks {
  private NullChecks() {
  }

  public static void checkParameterNotNull(Object value, String paramName) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }
  }

  public static void checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }
}
