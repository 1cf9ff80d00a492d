package unnamed

/**
 * Compose UI's scroll capture RelativeScroller: scrolls through its scroll-by lambda and keeps the
 * scroll amount, the sum of what each scroll consumed.
 */
class RelativeScroller(
    val viewportSize: Int,
    val scrollBy: FloatSuspendLambda
) {
    var scrollAmount = 0f

    /**
     * Adds whatever the lambda returns, not the raw value.
     */
    suspend fun addValue(delta: Float) {
        scrollAmount += scrollBy(delta)
    }
}
