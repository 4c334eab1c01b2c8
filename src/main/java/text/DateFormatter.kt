package text

import android.content.Context
import com.sylalor.social.app.valrolix.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date label of a chat message, by the rule the chat list uses for its rows: "now" up to ten
 * minutes after, the time (HH:mm) later the same day, "yesterday" the day before, and the medium
 * date before that. A date of -1 or less (not sent yet) gives an empty label.
 */
object DateFormatter {
    @JvmStatic
    fun format(context: Context, sentDate: Long): String {
        if (sentDate < 0) return ""
        val date = Calendar.getInstance().apply { timeInMillis = sentDate }
        val now = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        return when {
            now.timeInMillis - sentDate <= 600000L -> context.getString(R.string.now)
            now.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) ->
                SimpleDateFormat("HH:mm", Locale.US).format(date.time)
            yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) ->
                context.getString(R.string.yesterday)
            else -> DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date.time)
        }
    }
}
