package unnamed

class Animatable(
    val id: Int,
    val addValueLambda: FloatSuspendLambda
) {
    var total = 0f

    /**
     * Adds whatever the lambda returns, not the raw value.
     */
    suspend fun addValue(value: Float) {
        total += addValueLambda(value)
    }
}
