@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A suspend lambda on SuspendLambdaBase, launched in a scope, suspends in a ContinuationBase frame and resumes to its end. */
class CoroutineBasesTest {

    class Step(val log: MutableList<String>, completion: Continuation2?) :
        SuspendLambdaBase(2, completion), SuspendFunction2<Any?, Any?, Any?> {
        var label = 0

        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p2 as Continuation2, p1) as Step).invokeSuspend(Unit)

        override fun create(completion: Continuation2, value: Any?): Continuation2 = Step(log, completion)

        override fun invokeSuspend(result: Any?): Any? {
            val doubled: Any?
            when (label) {
                0 -> {
                    log.add("start")
                    label = 1
                    doubled = DoubleLater.run(21, this)
                    if (doubled === COROUTINE_SUSPENDED) {
                        log.add("suspended")
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> doubled = result
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            log.add("resumed with $doubled")
            return Unit
        }
    }

    @Test
    fun launchedLambdaRunsToItsEnd() {
        val log = mutableListOf<String>()
        @Suppress("UNCHECKED_CAST")
        runBlocking {
            launch(block = Step(log, null) as suspend CoroutineScope.() -> Unit)
        }
        assertEquals(listOf("start", "suspended", "resumed with 42"), log)
    }
}
