@file:JvmName("DateTimeFormats")

package org.qosp.notes.preferences

import android.content.Context
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The stored date and time formats as one formatter of moments, in the device's time zone. */
fun AppPreferences.dateTimeFormatter(context: Context): DateTimeFormatter =
    DateTimeFormatter.ofPattern(context.getString(dateFormat.patternRes) + " " + context.getString(timeFormat.patternRes))
        .withZone(ZoneId.systemDefault())

/** The moment [epochSeconds] as a date and a time in the stored date and time formats. */
fun AppPreferences.formatDateTime(context: Context, epochSeconds: Long): String =
    dateTimeFormatter(context).format(Instant.ofEpochSecond(epochSeconds))

/** The formatter with the settings read now (blocking: for code off the main thread, such as the widget's rows). */
fun storedDateTimeFormatter(context: Context): DateTimeFormatter =
    runBlocking { GlobalContext.get().get<PreferenceRepository>().getAll().first() }.dateTimeFormatter(context)
