package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Names by which the tree's Kotlin files call Kotlin and kotlinx.coroutines types: each is the
// real type. Java files use the real names.

typealias Continuation2 = Continuation<Any?>
typealias Resumable = Continuation<Any?>
typealias yc0 = Continuation<Any?>

// A compiled `suspend (A) -> R` is a Function2 whose second argument is the continuation.
typealias SuspendFunction2<P1, P2, R> = Function2<P1, P2, R>
typealias BinaryFunction = Function2<Any?, Any?, Any?>
typealias lf1 = Function2<Any?, Any?, Any?>
typealias mf1 = Function3<Any?, Any?, Any?, Any?>

typealias ge0 = CoroutineScope
typealias l14 = SuspendLambdaBase
