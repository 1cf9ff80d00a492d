package unnamed

/**
 * The iterator of a TableHolder (androidx.collection's ScatterSet.SetWrapper iterator): it walks the
 * set's used slots lazily, keeping the slot index of the element it returned last.
 */
class IndexHolder(holder: TableHolder) : Iterator<Any?> {
    @JvmField
    var index = -1

    private val elements = iterator { scan(holder, this@IndexHolder) }

    override fun hasNext(): Boolean = elements.hasNext()

    override fun next(): Any? = elements.next()
}
