package ch.valneza.disco.misc.utils

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class TimeUtils {

    /**
     * The time label of a teaser (ISO-8601 times) and whether it is a live feed: updated after it
     * was published, within the last hour. The label tells the latest time: "vor N Min." within
     * the hour, "HH:mm" the same day, "dd.MM.yyyy" before.
     */
    fun getCategoryDateString(updated: String?, published: String?): Pair<String?, Boolean> {
        val publishedAt = parse(published)
        val updatedAt = parse(updated)
        val time = updatedAt ?: publishedAt ?: return null to false
        val now = Instant.now()
        val isLiveFeed = publishedAt != null && updatedAt != null && updatedAt.isAfter(publishedAt) &&
                Duration.between(updatedAt, now) < Duration.ofHours(1)
        val minutes = Duration.between(time, now).toMinutes()
        val zone = ZoneId.systemDefault()
        val label = when {
            minutes in 0..59 -> "vor $minutes Min."
            time.atZone(zone).toLocalDate() == now.atZone(zone).toLocalDate() -> HOUR.format(time.atZone(zone))
            else -> DAY.format(time.atZone(zone))
        }
        return label to isLiveFeed
    }

    private fun parse(time: String?) = time?.let { runCatching { Instant.parse(it) }.getOrNull() }

    private companion object {
        val HOUR: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
