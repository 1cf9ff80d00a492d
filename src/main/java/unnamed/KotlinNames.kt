package unnamed

import kotlin.coroutines.Continuation

// Names by which the tree's Kotlin files call Kotlin types: each is the real type. Java files use
// the real names.

typealias Continuation2 = Continuation<Any?>
typealias Resumable = Continuation<Any?>

// A compiled `suspend (A) -> R` is a Function2 whose second argument is the continuation.
typealias SuspendFunction2<P1, P2, R> = Function2<P1, P2, R>
typealias BinaryFunction = Function2<Any?, Any?, Any?>
