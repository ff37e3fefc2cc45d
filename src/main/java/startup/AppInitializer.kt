package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Starts the default FirebaseApp when FirebaseInitProvider has not.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
