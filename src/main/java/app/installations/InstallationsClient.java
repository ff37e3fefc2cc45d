/*
 * Declares an asynchronous client that returns an installation token, refreshing it on demand, and
 * the installation id.
 */
package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsClient {
  Task<InstallationTokenResult> getToken(boolean forceRefresh);

  Task<String> getId();
}
