/*
 * Provides shared date and time formatters created once for the default locale, and a check of
 * whether two epoch-millisecond instants fall on the same calendar day.
 */
package app.flow;

import java.text.DateFormat;
import java.util.Calendar;

public abstract class DateUtils {
   public static final DateFormat dateTimeFormat;
   public static final DateFormat timeFormat;

   static {
      // Date style 1 is DateFormat.LONG and time style 3 is SHORT, and the time-only formatter
      // below uses SHORT as well.
      DateFormat dateTime = DateFormat.getDateTimeInstance(1, 3);
      dateTimeFormat = dateTime;
      DateFormat time = DateFormat.getTimeInstance(3);
      timeFormat = time;
   }

   // Compares year, month and day of month of both instants.
   public static final boolean isSameDay(long first, long second) {
      // Both calendars use the default time zone, so the result depends on the zone.
      Calendar firstCalendar = Calendar.getInstance();
      firstCalendar.setTimeInMillis(first);
      Calendar secondCalendar = Calendar.getInstance();
      secondCalendar.setTimeInMillis(second);
      return firstCalendar.get(1) == secondCalendar.get(1) && firstCalendar.get(2) == secondCalendar.get(2) && firstCalendar.get(5) == secondCalendar.get(5);
   }
}
