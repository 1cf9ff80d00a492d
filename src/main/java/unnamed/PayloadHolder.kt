/*
 * Plays a different role depending on which constructor built it: mode and payload pick the role,
 * and frozen is one flag that each role reads in its own way. It can forward toolbar menu events
 * to a window callback, apply system insets to a bottom sheet view, collect flags into a FlagSet
 * once, choose a text direction, pass on leftover fling velocity, or write numbers and quoted
 * strings into a CharBuffer2. Each method casts payload to the type its role needs, so it can only
 * be called on an instance built with that payload.
 */
package unnamed

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.ArrayList
import com.google.android.material.internal.ViewUtils
import androidx.appcompat.view.menu.MenuPresenter
import androidx.media3.common.FlagSet

open class PayloadHolder : ViewUtils.OnApplyWindowInsetsListener, MenuPresenter.Callback {

    /**
     * Set by each constructor. Of the methods, only toString reads it, and only mode 3 changes its
     * output.
     */
    var mode: Int
    val payload: Any?
    var frozen: Boolean = false

    /**
     * Kind 5 starts an empty list with capacity 2. Any other kind starts an empty
     * SparseBooleanArray for add and build.
     */
    constructor(kind: Int) {
        mode = kind
        when (kind) {
            5 -> payload = ArrayList<Any?>(2)
            else -> payload = SparseBooleanArray()
        }
    }

    constructor(kind: Int, payload: Any?, frozen: Boolean) {
        mode = kind
        this.payload = payload
        this.frozen = frozen
    }

    /**
     * Writer role. frozen is set here, but none of the print methods read it.
     */
    constructor(buffer: CharBuffer2) {
        mode = 1
        payload = buffer
        frozen = true
    }

    /**
     * In this role, toString reports frozen as ignoreUnknownKeys and payload as
     * classDiscriminatorMode.
     */
    constructor(frozen: Boolean, discriminatorMode: DiscriminatorMode) {
        mode = 3
        this.frozen = frozen
        payload = discriminatorMode
    }

    constructor(kind: Int, payload: Any?) {
        mode = kind
        this.payload = payload
    }

    /**
     * Runs the two-argument constructor with kind 6. frozen becomes the direction that isRtl falls
     * back on.
     */
    constructor(algorithm: DirectionAlgorithm?, frozen: Boolean) : this(6, algorithm) {
        this.frozen = frozen
    }

    override fun onCloseMenu(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean
    ) {
        val host = payload as ToolbarMenuHost
        // frozen guards against reentry here. While the popups are dismissed and the window
        // callback is told, a nested close call returns at once. The flag is cleared at the end so
        // the next close runs in full.
        if (frozen) return
        frozen = true

        val menuView: ActionMenuView? = host.decorToolbar.toolbar.menuView
        if (menuView != null) {
            // The open popup menus are dismissed first, then the overflow popup, but only if it is
            // still showing.
            val presenter = menuView.mPresenter
            if (presenter != null) {
                presenter.dismissPopupMenus()
                val subPopup = presenter.overflowPopup
                if (subPopup != null && subPopup.isShowing) {
                    subPopup.dismiss()
                }
            }
        }

        // The window callback hears of the close only after every popup is gone.
        host.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        frozen = false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: ViewUtils.RelativePadding): WindowInsetsCompat {
        // These insets drive the top inset, the horizontal padding and the margins. The mandatory
        // gesture insets are used only for the bottom gesture inset further down.
        val systemInsets = insets.getInsets(519)
        val gestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val behavior = payload as BottomSheetBehavior<*>

        val top = systemInsets.top
        val right = systemInsets.right
        val left = systemInsets.left
        behavior.insetTop = top

        val isRtl = JsonUtils2.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight

        // When set, bottom padding becomes the initial bottom padding plus the bottom system
        // inset, and that inset is stored on the behavior. The flag is also kept for the
        // peek-height decision at the end.
        val paddingBottomInsets = behavior.paddingBottomSystemWindowInsets
        if (paddingBottomInsets) {
            val insetBottom = insets.getSystemWindowInsetBottom()
            behavior.insetBottom = insetBottom
            paddingBottom = insetBottom + initialPadding.bottom
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // RelativePadding holds start and end, so in RTL the physical left side is the end
            // edge. With start 8, end 4 and a left inset of 10, the left padding is 18 in LTR and
            // 14 in RTL.
            paddingLeft = (if (isRtl) initialPadding.end else initialPadding.start) + left
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (isRtl) initialPadding.start else initialPadding.end) + right
        }

        // Margins are replaced by the inset values, not added to, and only when they differ from
        // the current value.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            marginsChanged = true
        }
        // layoutParams is reassigned only when a margin changed, so unchanged insets do not
        // request a new layout.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }

        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)

        // In this role, frozen says whether the mandatory gesture insets are applied.
        val gestureInsetsUsed = frozen
        if (gestureInsetsUsed) {
            behavior.gestureInsetBottom = gestureInsets.bottom
        }

        // Peek height depends on the stored bottom insets, so it is recomputed only when one of
        // them was just written.
        if (paddingBottomInsets || gestureInsetsUsed) {
            behavior.updatePeekHeight()
        }
        return insets
    }

    fun add(flag: Int) {
        // Both add and build pass !frozen to Checks.checkState, so once build has run the check is
        // given false.
        Checks.checkState(!frozen)
        (payload as SparseBooleanArray).append(flag, true)
    }

    fun build(): FlagSet {
        Checks.checkState(!frozen)
        // Freezing makes build single-use. The FlagSet is made from this same array.
        frozen = true
        return flagSetOf(payload as SparseBooleanArray)
    }

    /**
     * In the direction role, frozen holds the answer used when the text has no strong character.
     */
    fun defaultIsRtl(): Boolean = frozen

    // the first character with a strong direction decides; otherwise the default applies
    fun isRtl(count: Int, text: CharSequence?): Boolean {
        // count must lie in 0..text.length. Otherwise ArgumentChecks.fail is called, and false is
        // returned if that call returns. A null payload returns the default without scanning the
        // text.
        if (text != null && count >= 0 && text.length - count >= 0) {
            if (payload == null) {
                return defaultIsRtl()
            }
            // state 2 means undecided, 1 left-to-right and 0 right-to-left. Example: for "12abc"
            // with count 5, the digits leave state at 2, then 'a' sets 1, so false is returned.
            var state = 2
            var index = 0
            while (index < count && state == 2) {
                val directionality = Character.getDirectionality(text[index])
                state = when (directionality.toInt()) {
                    // These are Java directionality codes. 0, 14 and 15 are left-to-right, LTR
                    // embedding and LTR override. 1, 2, 16 and 17 are right-to-left, Arabic, RTL
                    // embedding and RTL override.
                    0, 14, 15 -> 1
                    1, 2, 16, 17 -> 0
                    else -> 2
                }
                index++
            }
            if (state != 0) {
                if (state != 1) {
                    return defaultIsRtl()
                }
                return false
            }
            return true
        }
        ArgumentChecks.fail()
        return false
    }

    fun nextItem() {
        frozen = false
    }

    /**
     * frozen enables the handler. When it is false, zero is returned. When it is true, the result
     * is whatever the handler did not use, which is all of available if the handler is disabled.
     */
    suspend fun onPostFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        var remaining = FlingVelocity(0L)
        if (frozen) {
            val handler = payload as FlingHandler
            val used = if (handler.disabled) FlingVelocity(0L) else handler.fling(available)
            remaining = available - used
        }
        return remaining
    }

    fun print(value: Byte) {
        (payload as CharBuffer2).append(value.toLong().toString())
    }

    fun print(value: Char) {
        val buffer = payload as CharBuffer2
        // Reserves one slot at the current end, writes the character there, then advances size.
        buffer.ensureCapacity(buffer.size, 1)
        buffer.array[buffer.size++] = value
    }

    fun print(value: Int) {
        (payload as CharBuffer2).append(value.toLong().toString())
    }

    fun print(value: Long) {
        (payload as CharBuffer2).append(value.toString())
    }

    fun print(value: String) {
        (payload as CharBuffer2).append(value)
    }

    fun print(value: Short) {
        (payload as CharBuffer2).append(value.toLong().toString())
    }

    // copies the string as is; from the first character that needs escaping on, the rest is written with escapes
    fun printQuoted(value: String) {
        val buffer = payload as CharBuffer2
        // Room for both quotes plus the raw text is reserved up front, so the fast path writes
        // without further checks.
        buffer.ensureCapacity(buffer.size, value.length + 2)
        val array = buffer.array
        val start = buffer.size
        val contentStart = start + 1
        array[start] = '"'
        val length = value.length
        value.toCharArray(array, contentStart, 0, length)
        val contentEnd = length + contentStart
        // Scans the raw copy. If no character is marked in Escapes.escapeMarkers, the copy stands
        // and only the closing quote is added. Example: "ab" into an empty buffer gives quote, a,
        // b, quote, with size 4.
        for (index in contentStart until contentEnd) {
            val ch = array[index]
            val markers = Escapes.escapeMarkers
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // The slow path resumes writing at the first marked character, overwriting the raw
                // copy from there on. It reads value from the matching index.
                var position = index
                val stringLength = value.length
                for (charIndex in index - contentStart until stringLength) {
                    // Each step reserves two characters, enough for a backslash pair. A
                    // replacement string reserves its own length separately.
                    buffer.ensureCapacity(position, 2)
                    val current = value[charIndex]
                    val currentMarkers = Escapes.escapeMarkers
                    if (current.code < currentMarkers.size) {
                        val marker = currentMarkers[current.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means a full replacement string taken from
                            // Escapes.replacements. Any other nonzero marker is written as a
                            // backslash followed by the marker as a character.
                            if (marker.toInt() == 1) {
                                val replacement = Escapes.replacements[current.code]!!
                                buffer.ensureCapacity(position, replacement.length)
                                replacement.toCharArray(buffer.array, position, 0, replacement.length)
                                position += replacement.length
                                buffer.size = position
                                continue
                            }
                            val output = buffer.array
                            output[position] = '\\'
                            output[position + 1] = marker.toInt().toChar()
                            position += 2
                            buffer.size = position
                            continue
                        }
                        buffer.array[position++] = current
                    } else {
                        // Characters whose code lies beyond the marker table are copied unchanged.
                        buffer.array[position++] = current
                    }
                }
                // The closing quote is written after the escaped tail, and size then covers it.
                buffer.ensureCapacity(position, 1)
                buffer.array[position] = '"'
                buffer.size = position + 1
                return
            }
        }
        array[contentEnd] = '"'
        buffer.size = contentEnd + 1
    }

    fun space() {
    }

    fun unIndent() {
    }

    override fun toString(): String {
        return when (mode) {
            // Only mode 3 has custom text. frozen appears as ignoreUnknownKeys and payload as
            // classDiscriminatorMode, and every other setting is fixed text.
            3 -> "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=" + frozen +
                    ", isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=true, prettyPrintIndent='    ', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='type', allowSpecialFloatingPointValues=false, useAlternativeNames=true, namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" +
                    (payload as DiscriminatorMode) + ")"
            else -> super.toString()
        }
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (payload as ToolbarMenuHost).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        // Returning true tells the menu that the submenu opening was handled.
        return true
    }
}
