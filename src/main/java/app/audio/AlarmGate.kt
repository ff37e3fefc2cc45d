package app.audio

/**
 * Lets the daily reminder be scheduled once per process.
 */
object AlarmGate {
    private var scheduled = false

    @Synchronized
    fun shouldSchedule(): Boolean {
        if (scheduled) return false
        scheduled = true
        return true
    }
}
