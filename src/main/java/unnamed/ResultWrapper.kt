package unnamed

class ResultWrapper(
    private val owner: DataLoader,
    private val initialAttempt: Int,
    private val variant: Int,
) : suspend (Boolean) -> Any {
    /**
     * Variant 0 wraps the fetch outcome and turns any throwable into a Failure; other variants
     * wrap the request result with its hash, 0 for null.
     */
    override suspend fun invoke(retryOnFailure: Boolean): Any {
        if (variant != 0) {
            var payload: Any? = owner.sourceLazy.value.readScope { readData() }
            val hash = payload?.hashCode() ?: 0
            var attempt = initialAttempt
            // With retryOnFailure, the counter's current value replaces initialAttempt.
            if (retryOnFailure) {
                val ts = owner.counter()
                attempt = ts.getVersion()
            }
            return Payload2(hash, attempt, payload)
        }
        val outcome: Outcome = try {
            owner.fetch(retryOnFailure)
        } catch (e: Throwable) {
            var attempt = initialAttempt
            if (retryOnFailure) {
                val ts = owner.counter()
                attempt = ts.getVersion()
            }
            Failure(e, attempt)
        }
        return Pair(outcome, retryOnFailure)
    }
}
