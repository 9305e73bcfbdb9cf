// Stand-in for the B4J runtime's BA: the subs of a module or class instance, and the events raised to them.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BA {
	public HashMap<String, Method> htSubs;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	/** Waiting subs ({ba, resumable sub}) and events raised before their Wait For, keyed by (event, sender). */
	public static final HashMap<List<Object>, Object[]> waiting = new HashMap<>(), early = new HashMap<>();
	public final String className;
	public final Object instance;
	public Exception lastException;

	public BA(String className, Object instance) {
		this.className = className;
		this.instance = instance;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	/** Resumes the sub waiting for this event of the sender, keeps it for a later Wait For, or calls the event sub. */
	public Object raiseEvent2(Object sender, boolean prompt, String event, boolean throwErrorIfMissingSub, Object... params) {
		// With a sender and no sub waiting, the event is only kept in early, so no event sub runs;
		// the B4J runtime calls the event's sub whatever the sender.
		List<Object> key = Arrays.asList(event.toLowerCase(), sender);
		try {
			Object[] w = waiting.remove(key);
			if (w != null) ((ResumableSub) w[1]).resume((BA) w[0], params);
			else if (sender != null) early.put(key, params);
			else if (htSubs.containsKey(key.get(0))) return htSubs.get(key.get(0)).invoke(instance, params);
			return null;
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
	}

	public static int switchObjectToInt(Object o, Object... values) {
		return Arrays.asList(values).indexOf(o);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}
}
