// Stand-in for the B4J runtime's DateTime: dates as text in the set format, and ticks (milliseconds).
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";

	public static void setDateFormat(String format) {
		dateFormat = format;
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
	}

	public static long DateParse(String date) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat(dateFormat);
		f.setLenient(false);
		return f.parse(date).getTime();
	}
}
