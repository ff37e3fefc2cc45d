package app.math;

public class NumberConversions {
  /**
   * Java's narrowing conversion: truncates toward zero, NaN gives 0 and values out of range give
   * Integer.MIN_VALUE or Integer.MAX_VALUE.
   */
  public static int toInt(double d) {
    return (int) d;
  }
}
