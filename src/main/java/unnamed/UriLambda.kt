@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import org.qosp.notes.data.MediaStorage
import org.qosp.notes.ui.MainActivity

/**
 * MainActivity's suspend lambda run on the IO dispatcher for each file shared with the app: it
 * copies the file into the app's media folder and gives the copy's Uri (null when it can't be
 * read). [kind] 0 is the only one the app creates.
 */
class UriLambda(val activity: MainActivity, val uri: Uri, completion: Continuation<Any?>?, val kind: Int) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>?, p1) as UriLambda).invokeSuspend(Unit)

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> = UriLambda(activity, uri, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        return MediaStorage.copyIn(activity, uri)
    }
}
