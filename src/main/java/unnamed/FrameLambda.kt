package unnamed

/**
 * Compose's frame callback for `withFrameNanos { }` where only waiting for the next frame
 * matters: it takes the frame time and returns Unit.
 */
object FrameLambda {
    @JvmField
    val FRAME_CALLBACK: (Long) -> Unit = { _: Long -> Unit }
}
