/*
 * Exposes NumberConversions.toInt for doubles as a static helper, doubleToInt.
 */
package app.math;

public final class NumberUtils extends NumberConversions {
  public static int doubleToInt(double d) {
    return NumberConversions.toInt(d);
  }
}
