package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider

/**
 * Navigation's NavDeepLinkBuilder as the reminder notification reads it when it builds its own
 * pending intent (the inlined createPendingIntent): the builder's intent, graph, destinations and
 * global arguments, which the library keeps private, reached through LibraryAccess. [flags] is
 * the default-argument mask of the inlined constructor call.
 */
class DeepLinkBuilder(context: Context, val flags: Int) {
    val builder = NavDeepLinkBuilder(context)

    val intent: Intent get() = LibraryAccess.field(builder, NavDeepLinkBuilder::class.java, "intent") as Intent

    var graph: NavGraph?
        get() = LibraryAccess.field(builder, NavDeepLinkBuilder::class.java, "graph") as NavGraph?
        set(value) {
            builder.setGraph(value!!)
        }

    /** The global arguments (the library's globalArgs). */
    var arguments: Bundle?
        get() = LibraryAccess.field(builder, NavDeepLinkBuilder::class.java, "globalArgs") as Bundle?
        set(value) {
            builder.setArguments(value)
        }

    /** The destinations to open, each with its arguments, in order. */
    val destinations: ArrayList<DeepLinkDestination>
        get() = (LibraryAccess.field(builder, NavDeepLinkBuilder::class.java, "destinations") as List<*>).mapTo(ArrayList()) {
            val type = it!!.javaClass
            DeepLinkDestination(
                LibraryAccess.call(it, type, "getDestinationId", arrayOf()) as Int,
                LibraryAccess.call(it, type, "getArguments", arrayOf()) as Bundle?,
            )
        }

    /** Fails when a destination is not in the graph (the library's verifyAllDestinations). */
    fun updateDestinations() {
        LibraryAccess.call(builder, NavDeepLinkBuilder::class.java, "verifyAllDestinations", arrayOf())
    }

    fun createTaskStack(): TaskStack {
        val stack = builder.createTaskStackBuilder()
        @Suppress("UNCHECKED_CAST")
        return TaskStack(
            LibraryAccess.field(stack, TaskStackBuilder::class.java, "mIntents") as ArrayList<Intent>,
            LibraryAccess.field(stack, TaskStackBuilder::class.java, "mSourceContext") as Context,
        )
    }

    companion object {
        /** Makes [destinationId] the only destination, without arguments of its own. */
        fun setDestination(builder: DeepLinkBuilder, destinationId: Int) {
            builder.builder.setDestination(destinationId, null)
        }
    }
}

/** One destination of a deep link: its id and its own arguments. */
class DeepLinkDestination(val destinationId: Int, val arguments: Bundle?)

/** A TaskStackBuilder's intents (the activities to start, in order) and the context it starts them from. */
class TaskStack(val intents: ArrayList<Intent>, val context: Context)

/** The navigator provider that NavDeepLinkBuilder inflates graphs with: it accepts every navigator name. */
fun NavigatorRegistry(): NavigatorProvider =
    LibraryAccess.create("androidx.navigation.NavDeepLinkBuilder\$PermissiveNavigatorProvider", arrayOf()) as NavigatorProvider

object BundleUtils {
    /** The hash NavDeepLinkBuilder gives a bundle for its request code: 31-based over the values of its keys. */
    fun contentHashCode(bundle: Bundle): Int {
        var hash = 0
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            hash = 31 * hash + (bundle.get(key)?.hashCode() ?: 0)
        }
        return hash
    }
}
