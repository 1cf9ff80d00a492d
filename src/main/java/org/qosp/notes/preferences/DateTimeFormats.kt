@file:JvmName("DateTimeFormats")

package org.qosp.notes.preferences

import android.content.Context
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The moment [epochSeconds] as a date and a time in the stored date and time formats. */
fun AppPreferences.formatDateTime(context: Context, epochSeconds: Long): String =
    DateTimeFormatter.ofPattern(context.getString(dateFormat.patternRes) + " " + context.getString(timeFormat.patternRes))
        .format(Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()))

/** The same with the settings read now (blocking: for code off the main thread, such as the widget's rows). */
fun formatStoredDateTime(context: Context, epochSeconds: Long): String =
    runBlocking { GlobalContext.get().get<PreferenceRepository>().getAll().first() }.formatDateTime(context, epochSeconds)
