package app.audio

/**
 * Where the amplified sound goes.
 */
enum class OutputDevice {
    SPEAKER,
    HEADPHONES,
    BLUETOOTH,
}
