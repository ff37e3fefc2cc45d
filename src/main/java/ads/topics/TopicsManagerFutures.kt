package ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager as PlatformTopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

/**
 * Wraps a TopicsManager so that the user's topics can be requested as a ListenableFuture
 * instead of through a suspending call.
 */
abstract class TopicsManagerFutures {
  abstract fun getTopicsAsync(
    getTopicsRequest: GetTopicsRequest
  ): ListenableFuture<GetTopicsResponse>

  private class Api33Ext4JavaImpl(private val mTopicsManager: PlatformTopicsManager) : TopicsManagerFutures() {
    override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
      return CoroutineScope(Dispatchers.Default).async {
        mTopicsManager.getTopics(request)
      }.asListenableFuture()
    }
  }

  companion object {
    /**
     * Create TopicsManagerFutures
     *
     * @param context The context of the caller.
     * @return TopicsManagerFutures, or null when no TopicsManager can be obtained.
     */
    @JvmStatic
    fun create(context: Context): TopicsManagerFutures? {
      val topicsManager =  PlatformTopicsManager.obtain(context)
      return topicsManager?.let {
          Api33Ext4JavaImpl(it)
      }
    }
  }
}
