/*
 * Wraps an Android Bundle so string pairs can be added one at a time, rejecting a null key or
 * value before anything is stored.
 */
package app.analytics;

import android.os.Bundle;

import checks.NullChecks;

public final class BundleBuilder {
  private final Bundle bundle = new Bundle();

  public final Bundle getBundle() {
    return this.bundle;
  }

  public final void put(String key, String value) {
    NullChecks.checkParameterNotNull(key, "key");
    NullChecks.checkParameterNotNull(value, "value");
    this.bundle.putString(key, value);
  }
}
