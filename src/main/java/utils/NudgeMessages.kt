package utils

/**
 * Texts of the daily reminder notification; AlarmReceiver picks one at random.
 */
object NudgeMessages {
    val messages = listOf(
        "Turn on Safe Headphones and hear what is going on around you.",
        "Wearing headphones? Safe Headphones lets you hear your surroundings.",
        "Stay aware outdoors: switch on Safe Headphones.",
    )
}
