package unnamed

/** A text read from the app's string resources, kept for showing later (a toast's message). */
class ResourceText(@JvmField val text: String) {
    override fun toString() = text
}
