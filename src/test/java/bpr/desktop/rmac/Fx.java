/*
 * Test helpers that start a SQL service on a fresh temporary SQLite file and point the program at
 * it through the bpr.server property. They also drive JavaFX from the test thread: fx and get run
 * code on the FX thread and wait for it, and later queues code without waiting. until polls a
 * condition on the FX thread every 50 ms for up to ten seconds. start must come first, because it
 * starts the toolkit on first use.
 */
package bpr.desktop.rmac;

import static org.junit.jupiter.api.Assertions.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;
import sqlservice.SqlService;

/** Test helpers: JavaFX, the SQL service stand-in filled with rows, and the program's globals pointed at it. */
class Fx {
	/**
	 * Four rows: three fall within 2024/03/01 to 2024/03/02, while Flour, dated 2024/04/01, lies
	 * outside, which the report tests' sums rely on.
	 */
	static final String ROWS = "INSERT INTO report (materialname,materialcode,weight,target,shiftdate,operaor,time1,shift,formulaid) VALUES "
			+ "('Salt','M1',10.5,10,'2024/03/01','Ali','08:00','A',1), ('Salt','M1',9.5,10,'2024/03/02','Reza','09:00','B',2), "
			+ "('Sugar','M2',20,20,'2024/03/02','Ali','10:00','B',2), ('Flour','M3',7,7,'2024/04/01','Ali','11:00','A',3)";
	/**
	 * Kept between tests; a non-null value also means the toolkit has already been started.
	 */
	private static HttpServer server;

	interface Job {
		void run() throws Exception;
	}

	static void start(String apikey, String... sql) throws Exception {
		// Platform.startup may run only once per JVM, so only the first start calls it. Implicit
		// exit is turned off so that hiding every window between tests does not stop the toolkit.
		if (server == null) {
			Platform.startup(() -> {});
			Platform.setImplicitExit(false);
		} else {
			// A later start stops the previous service at once, so each test gets its own database
			// file.
			server.stop(0);
		}
		File db = File.createTempFile("rmac", ".db");
		db.deleteOnExit();
		// Port 0 lets the system choose a free port, which is read back below for the property.
		server = SqlService.start(db.getPath(), 0, apikey);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
			for (String s : sql) c.createStatement().executeUpdate(s);
		}
		// The property is set before the globals are reloaded, because main._process_globals reads
		// it into main._server.
		System.setProperty("bpr.server", "http://localhost:" + server.getAddress().getPort());
		fx(() -> main.initializeProcessGlobals());
	}

	/** Opens the report window on ROWS and any more rows, with the range 2024/03/01 to 2024/03/02 set. */
	static void openReport(String... more) throws Exception {
		List<String> sql = new ArrayList<>(List.of(ROWS));
		Collections.addAll(sql, more);
		start("YOUR_API_KEY", sql.toArray(new String[0]));
		later(report_act::_show);
		until(() -> shown().contains("Show"));
		// The range is written straight into report_act's fields, skipping the date dialog that
		// ReportTest drives.
		report_act._startdate = "2024/03/01";
		report_act._enddate = "2024/03/02";
	}

	static void fx(Job job) throws Exception {
		get(() -> {
			job.run();
			return null;
		});
	}

	static <T> T get(Callable<T> c) throws Exception {
		// Called on the FX thread, it runs the code directly, because queuing it and waiting there
		// would deadlock.
		if (Platform.isFxApplicationThread()) return c.call();
		FutureTask<T> task = new FutureTask<>(c);
		Platform.runLater(task);
		// Waits at most ten seconds. A job still blocked then ends in a TimeoutException, and the
		// job's own exception arrives wrapped in an ExecutionException.
		return task.get(10, TimeUnit.SECONDS);
	}

	/** Runs a job that may wait in a window of its own. */
	static void later(Job job) {
		// Does not wait, so a job that blocks in a window of its own does not stall the test
		// thread. The job's exception goes to the FX thread's handler.
		Platform.runLater(() -> {
			try {
				job.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	static void until(Callable<Boolean> condition) throws Exception {
		// Checks the condition on the FX thread every 50 ms. After ten seconds the test fails and
		// lists the texts then shown.
		for (long end = System.currentTimeMillis() + 10000; !get(condition); Thread.sleep(50))
			if (System.currentTimeMillis() > end) fail("timed out; shown: " + shown());
	}

	/** The texts of the labels and buttons in the windows that are showing. */
	static List<String> shown() throws Exception {
		return get(() -> {
			List<String> texts = new ArrayList<>();
			// Only visible Labeled nodes count, and their texts are trimmed, so " Weight : 20.0
			// gr" is found as "Weight : 20.0 gr".
			for (Window w : Window.getWindows())
				for (Node n : w.getScene().getRoot().lookupAll("*"))
					if (n instanceof Labeled && n.isVisible()) texts.add(((Labeled) n).getText().trim());
			return texts;
		});
	}

	static void click(Object node) {
		// Fires a synthesized single primary-button click straight at the node, reaching its
		// handlers without a real mouse. It goes through later, so a handler that opens a blocking
		// window does not stall the test.
		later(() -> Event.fireEvent((Node) node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null)));
	}

	static void closeAll() throws Exception {
		fx(() -> {
			// Copied because hiding a window removes it from Window.getWindows. Windows are hidden
			// newest first, so dialogs close before the windows that opened them.
			List<Window> windows = new ArrayList<>(Window.getWindows());
			Collections.reverse(windows);
			windows.forEach(Window::hide);
		});
	}
}
