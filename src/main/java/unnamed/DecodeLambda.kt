package unnamed

suspend fun runDecoder(
    queue: Boolean,
    decoder: Decoder2,
    handler: MultiFunction,
    manager: DecodeScope,
): Any? {
    // Without queue the handler runs on the raw connection, with no transaction or tracker sync.
    if (!queue) {
        return handler((manager as RawConnectionHolder).rawConnection())
    }
    val type = TransactionType.IMMEDIATE
    if (!manager.inTransaction()) {
        decoder.tracker().sync()
    }
    val result = manager.withTransaction(type) { handler(this) }
    // Only the outermost call refreshes the tracker; nested calls leave it to the enclosing
    // transaction.
    if (!manager.inTransaction()) {
        val tracker = decoder.tracker()
        tracker.delegate.refresh(tracker.tables, tracker.listener)
    }
    return result
}
