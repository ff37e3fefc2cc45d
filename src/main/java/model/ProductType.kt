package model

/**
 * The plans of the purchase screens. ANNUAL_MONTHLY is the annual plan's price per month and
 * ONE_TIME_STRIKETHROUGH the struck-through price beside the one-time plan.
 */
enum class ProductType {
    ANNUAL,
    ANNUAL_MONTHLY,
    MONTHLY,
    ONE_TIME,
    ONE_TIME_STRIKETHROUGH,
}
