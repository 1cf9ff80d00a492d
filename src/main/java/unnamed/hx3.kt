package unnamed

class hx3(
    val n: ix3,
    completion: yc0?,
) : l14(3, completion), mf1 {
    var k = 0
    var l: p71? = null
    var m = 0

    /**
     * p2 is the subscription count; each call runs a new continuation with its own l and m.
     */
    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as p71?
        val subscriptionCount = (p2 as Number).toInt()
        val completion = p3 as yc0?
        val continuation = hx3(n, completion)
        continuation.l = collector
        continuation.m = subscriptionCount
        return continuation.q(dg4.a)
    }

    override fun q(result: Any?): Any? {
        val config = n
        val replayExpiration = config.h
        val suspended = he0.COROUTINE_SUSPENDED
        val collector: p71?
        // 0: stop timeout elapsed, 1: STOP emitted, 2: ready to reset
        var step: Int
        // k is 1 after START, 2 after the stop timeout, 3 after STOP, 4 after the replay wait and
        // 5 after the reset.
        when (k) {
            0 -> {
                xv.K0(result)
                collector = l
                // With any subscriber, only START is emitted. With none, the code waits config.g
                // before stopping.
                if (m > 0) {
                    k = 1
                    if (collector!!.k(qr3.START, this) == suspended) return suspended
                    return dg4.a
                }
                val stopTimeout = config.g
                l = collector
                k = 2
                if (xv.a0(stopTimeout, this) == suspended) return suspended
                step = 0
            }
            1 -> {
                xv.K0(result)
                return dg4.a
            }
            2 -> {
                collector = l
                xv.K0(result)
                step = 0
            }
            3 -> {
                collector = l
                xv.K0(result)
                step = 1
            }
            4 -> {
                collector = l
                xv.K0(result)
                step = 2
            }
            5 -> {
                xv.K0(result)
                return dg4.a
            }
            else -> {
                kg.s("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 0) {
            // With a replay expiration of 0 or less, STOP and the wait are skipped and only the
            // reset is emitted.
            if (replayExpiration <= 0L) {
                step = 2
            } else {
                l = collector
                k = 3
                if (collector!!.k(qr3.STOP, this) == suspended) return suspended
                step = 1
            }
        }
        if (step == 1) {
            l = collector
            k = 4
            if (xv.a0(replayExpiration, this) == suspended) return suspended
        }
        // l is cleared before the last emission; on resume, label 5 only completes.
        l = null
        k = 5
        if (collector!!.k(qr3.STOP_AND_RESET_REPLAY_CACHE, this) == suspended) return suspended
        return dg4.a
    }
}
