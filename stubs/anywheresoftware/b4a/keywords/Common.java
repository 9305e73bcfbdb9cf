// Stand-in for the B4J runtime's keywords: Wait For and Sleep on the JavaFX thread, log, numbers and files.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;

	/** Resumes rs when the sender raises the event; an event raised before is delivered now, on the FX thread. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		List<Object> key = Arrays.asList(event.toLowerCase(), sender);
		Object[] result = BA.early.remove(key);
		if (result == null) BA.waiting.put(key, new Object[] {ba, rs});
		else resumeLater(ba, rs, result);
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		CompletableFuture.delayedExecutor(milliseconds, TimeUnit.MILLISECONDS).execute(() -> resumeLater(ba, rs, null));
	}

	private static void resumeLater(BA ba, BA.ResumableSub rs, Object[] result) {
		Platform.runLater(() -> {
			try {
				rs.resume(ba, result);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static void LogImpl(String id, String text, int color) {
		System.out.println(text);
	}

	public static Object LastException(BA ba) {
		return ba.lastException;
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat f = NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static class File {
		public static boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}

		public static boolean Delete(String dir, String fileName) {
			return new java.io.File(dir, fileName).delete();
		}

		/** The folder the program runs in. */
		public static String getDirApp() {
			// The working directory here, whereas the B4J runtime returns the application's own
			// folder.
			return System.getProperty("user.dir");
		}

		public static String GetUri(String dir, String fileName) {
			return new java.io.File(dir, fileName).toURI().toString();
		}
	}
}
