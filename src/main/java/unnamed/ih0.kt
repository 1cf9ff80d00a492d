package unnamed

class ih0 {
    val a: ox3

    constructor() {
        a = px3.a(tf4.b)
    }

    constructor(size: Int) {
        a = px3.a(IntArray(size))
    }

    fun a(collector: m00, continuation: ad0) {
        // A frame whose l has the top bit set is reused after that bit is cleared; otherwise a new
        // tu2 wraps the continuation.
        val frame = if (continuation is tu2 && (continuation.l and Int.MIN_VALUE) != 0) {
            continuation.l = continuation.l - Int.MIN_VALUE
            continuation
        } else {
            tu2(this, continuation)
        }
        val result = frame.j
        val currentLabel = frame.l
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                xv.K0(result)
                // A resume at label 1 always ends by throwing n60.
                throw n60()
            }
            kg.s("call to 'resume' before 'invoke' with coroutine")
            return
        }
        xv.K0(result)
        frame.l = 1
        a.a(collector, frame)
    }

    fun b(): kx3 = a.value as kx3

    // Keeps the stored state when it is final or at least as new as the given one.
    fun c(newState: kx3) {
        var current: Any?
        var updated: Any?
        do {
            val flow = a
            current = flow.value
            val cached = current as kx3
            updated = cached
            // va3 and tf4.b are always replaced. xf0 is replaced only by a larger a: stored 3, new
            // 5 replaces it, new 3 keeps it. z51 is kept; any other type calls hd2.h() and stops.
            if (updated !is va3 && !kt1.g(updated, tf4.b)) {
                if (updated !is xf0) {
                    if (updated !is z51) {
                        hd2.h()
                        return
                    }
                } else if (newState.a > cached.a) {
                    updated = newState
                }
            } else {
                updated = newState
            }
            val nullSymbol = ku2.a
            // null is passed to flow.i as ku2.a, for both the expected and the new value.
            if (current == null) {
                current = nullSymbol
            }
            if (updated == null) {
                updated = nullSymbol
            }
        } while (!flow.i(current, updated))
    }
}
