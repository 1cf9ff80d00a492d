package unnamed

import android.util.SparseBooleanArray
import android.view.Window
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.DecorToolbar
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.Velocity
import androidx.media3.common.FlagSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils

// Names by which PayloadHolder (library copies merged by mode) calls its libraries' types and
// members: each is the real type, or a non-public member of it reached through LibraryAccess, or
// (where the library keeps it internal) a small copy.

/** The FlagSet holding the flags set in [flags] (FlagSet's own constructor is private). */
fun flagSetOf(flags: SparseBooleanArray): FlagSet {
    val builder = FlagSet.Builder()
    for (index in 0 until flags.size()) {
        if (flags.valueAt(index)) builder.add(flags.keyAt(index))
    }
    return builder.build()
}

/** Compose's fling Velocity (ScrollableNestedScrollConnection.onPostFling, mode 4). */
typealias FlingVelocity = Velocity

/** The scrolling logic that a nested-scroll fling is handed to. */
interface FlingHandler {
    /** A fling is running already (ScrollingLogic.isFlinging). */
    val disabled: Boolean

    /** Flings with [available] and returns the velocity it used (doFlingAnimation). */
    suspend fun fling(available: Velocity): Velocity
}

/** The toolbar action bar that mode 7 is the menu presenter callback of: its toolbar and window callback. */
class ToolbarMenuHost(val decorToolbar: DecorToolbar, val windowCallback: Window.Callback)

val DecorToolbar.toolbar: Toolbar
    get() = viewGroup as Toolbar

val Toolbar.menuView: ActionMenuView?
    get() = LibraryAccess.field(this, Toolbar::class.java, "mMenuView") as ActionMenuView?

val ActionMenuView.mPresenter: BaseMenuPresenter?
    get() = LibraryAccess.field(this, ActionMenuView::class.java, "mPresenter") as BaseMenuPresenter?

private val actionMenuPresenter: Class<*> = Class.forName("androidx.appcompat.widget.ActionMenuPresenter")

/** Hides the overflow menu and any open submenu (ActionMenuPresenter.dismissPopupMenus). */
fun BaseMenuPresenter.dismissPopupMenus(): Boolean =
    LibraryAccess.call(this, actionMenuPresenter, "dismissPopupMenus", arrayOf()) as Boolean

/** The action presenter's overflow popup, when one was made. */
val BaseMenuPresenter.overflowPopup: MenuPopupHelper?
    get() = LibraryAccess.field(this, actionMenuPresenter, "mOverflowPopup") as MenuPopupHelper?

// BottomSheetBehavior's private window-insets state, read and set by its insets listener.
private fun BottomSheetBehavior<*>.flag(name: String) =
    LibraryAccess.field(this, BottomSheetBehavior::class.java, name) as Boolean

private fun BottomSheetBehavior<*>.setInt(name: String, value: Int) =
    LibraryAccess.setField(this, BottomSheetBehavior::class.java, name, value)

private fun BottomSheetBehavior<*>.getInt(name: String) =
    LibraryAccess.field(this, BottomSheetBehavior::class.java, name) as Int

var BottomSheetBehavior<*>.insetTop: Int
    get() = getInt("insetTop")
    set(value) = setInt("insetTop", value)

var BottomSheetBehavior<*>.insetBottom: Int
    get() = getInt("insetBottom")
    set(value) = setInt("insetBottom", value)

var BottomSheetBehavior<*>.gestureInsetBottom: Int
    get() = getInt("gestureInsetBottom")
    set(value) = setInt("gestureInsetBottom", value)

val BottomSheetBehavior<*>.paddingBottomSystemWindowInsets get() = flag("paddingBottomSystemWindowInsets")
val BottomSheetBehavior<*>.paddingLeftSystemWindowInsets get() = flag("paddingLeftSystemWindowInsets")
val BottomSheetBehavior<*>.paddingRightSystemWindowInsets get() = flag("paddingRightSystemWindowInsets")
val BottomSheetBehavior<*>.marginLeftSystemWindowInsets get() = flag("marginLeftSystemWindowInsets")
val BottomSheetBehavior<*>.marginRightSystemWindowInsets get() = flag("marginRightSystemWindowInsets")
val BottomSheetBehavior<*>.marginTopSystemWindowInsets get() = flag("marginTopSystemWindowInsets")

/** Recomputes the peek height from the insets; the insets listener does it without animating. */
fun BottomSheetBehavior<*>.updatePeekHeight(animate: Boolean = false) {
    LibraryAccess.call(this, BottomSheetBehavior::class.java, "updatePeekHeight", arrayOf(Boolean::class.javaPrimitiveType!!), animate)
}

/**
 * kotlinx.serialization's JsonToStringWriter (internal there): the growing char array that a JSON
 * composer (PayloadHolder mode 1) prints into.
 */
class CharBuffer2 {
    @JvmField
    var array = CharArray(128)

    @JvmField
    var size = 0

    fun append(text: String) {
        val length = text.length
        if (length == 0) return
        ensureCapacity(size, length)
        text.toCharArray(array, size, 0, length)
        size += length
    }

    /** Makes room for [additional] chars after the first [oldSize] (ensureTotalCapacity). */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val newSize = oldSize + additional
        if (array.size <= newSize) {
            array = array.copyOf(newSize.coerceAtLeast(oldSize * 2))
        }
        return oldSize
    }

    override fun toString() = String(array, 0, size)
}

/**
 * kotlinx.serialization's JSON string escapes (ESCAPE_MARKERS, ESCAPE_STRINGS) for chars below
 * ']': marker 0 = as is, 1 = the replacement string (\uXXXX), else the char after a backslash.
 */
object Escapes {
    @JvmField
    val replacements: Array<String?> = arrayOfNulls(93)

    @JvmField
    val escapeMarkers = ByteArray(93)

    init {
        for (code in 0..0x1f) {
            replacements[code] = "\\u" + String.format("%04x", code)
            escapeMarkers[code] = 1
        }
        for ((char, marker) in listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')) {
            replacements[char.code] = "\\" + marker
            escapeMarkers[char.code] = marker.code.toByte()
        }
    }
}

/** kotlinx.serialization's ClassDiscriminatorMode, shown by JsonConfiguration (mode 3). */
enum class DiscriminatorMode { NONE, ALL_JSON_OBJECTS, POLYMORPHIC }

/** A text direction algorithm (TextDirectionHeuristicsCompat's): 0 = RTL, 1 = LTR, 2 = unknown. */
interface DirectionAlgorithm {
    fun checkRtl(text: CharSequence, start: Int, count: Int): Int
}

object TextDirections {
    /** The first char with a strong direction decides (TextDirectionHeuristicsCompat.FirstStrong). */
    @JvmField
    val heuristic: DirectionAlgorithm = object : DirectionAlgorithm {
        override fun checkRtl(text: CharSequence, start: Int, count: Int): Int {
            var state = 2
            var index = start
            while (index < start + count && state == 2) {
                state = when (Character.getDirectionality(text[index]).toInt()) {
                    0, 14, 15 -> 1
                    1, 2, 16, 17 -> 0
                    else -> 2
                }
                index++
            }
            return state
        }
    }
}

object ArgumentChecks {
    fun fail(): Nothing = throw IllegalArgumentException()
}
