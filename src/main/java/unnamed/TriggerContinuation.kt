package unnamed

// Merged suspend lambdas; kind selects the body that runs.
class TriggerContinuation(arity: Int, completion: yc0?, val kind: Int) :
    l14(arity, completion),
    lf1 {
    var label = 0
    var state: Any? = null

    /**
     * Each call builds a fresh continuation of the same kind, bound to p1, and starts it with the
     * unit value dg4.a.
     */
    override fun g(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (n(p2 as yc0?, p1) as TriggerContinuation).q(dg4.a)
        1 -> {
            val collector = p1 as p71?
            (n(p2 as yc0?, collector) as TriggerContinuation).q(dg4.a)
        }
        else -> {
            val scope = p1 as ge0?
            (n(p2 as yc0?, scope) as TriggerContinuation).q(dg4.a)
        }
    }

    override fun n(completion: yc0?, value: Any?): yc0 = when (kind) {
        // Every copy has arity 2 and keeps this kind; the argument goes into state for the body to
        // read.
        0 -> TriggerContinuation(2, completion, 0).apply { state = value }
        1 -> TriggerContinuation(2, completion, 1).apply { state = value }
        else -> TriggerContinuation(2, completion, 2).apply { state = value }
    }

    override fun q(result: Any?): Any? {
        var outcome: Any? = dg4.a
        val suspended = he0.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val currentLabel = label
                // Label 0 is the first run and 1 is the resume after the suspending call. Any
                // other label reports resume-before-invoke and returns null.
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        xv.K0(result)
                    } else {
                        kg.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    xv.K0(result)
                    val collector = state as p71
                    // Label is set before the call, so a resume after suspension takes the label 1
                    // branch and finishes.
                    label = 1
                    if (collector.k("first load trigger", this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val collector = state as p71?
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        xv.K0(result)
                    } else {
                        kg.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    xv.K0(result)
                    // State is cleared before the call, so this frame no longer holds the
                    // collector while it is suspended.
                    state = null
                    label = 1
                    if (collector!!.k(null, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val currentLabel = label
                val scope: ge0
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        kg.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = state as ge0
                    xv.K0(result)
                } else {
                    xv.K0(result)
                    scope = state as ge0
                }
                // Waits for frames while the scope stays active.
                while (dr2.H(scope.n())) {
                    val callback = FrameLambda.FRAME_CALLBACK
                    // The scope is put back into state so that a resume at label 1 can read it
                    // again.
                    state = scope
                    label = 1
                    val context = h
                    if (xq4.u(context).W(callback, this) == suspended) {
                        outcome = suspended
                        // A suspension leaves the loop. The resume re-enters at label 1 and checks
                        // the scope again.
                        break
                    }
                }
                return outcome
            }
        }
    }
}
