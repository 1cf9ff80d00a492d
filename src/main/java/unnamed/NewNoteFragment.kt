package unnamed

import androidx.fragment.app.DialogFragment
import org.koin.core.context.GlobalContext

/**
 * The Nextcloud account dialog: the username and password typed in (firstInputText,
 * secondInputText) are checked with the account service (SwitchingSuspendLambda case 13).
 */
open class NewNoteFragment : DialogFragment() {
    val accountService: Lazy<NextcloudAccountSync> = lazy { GlobalContext.get().get<NextcloudAccountSync>() }
    @JvmField var firstInputText: String = ""
    @JvmField var secondInputText: String = ""
}
