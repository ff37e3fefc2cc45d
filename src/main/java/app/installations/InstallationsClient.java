package app.installations;

import com.google.firebase.installations.g_2;

import tasks.AsyncResult;

public interface InstallationsClient {
  /**
   * forceRefresh requests a fresh token instead of a cached one.
   */
  AsyncResult<g_2> getToken(boolean forceRefresh);

  AsyncResult<String> getId();
}
