/*
 * Checks the report window. It covers dates picked through the date dialog, the sums each grouping
 * lists, and the messages for a cancelled date, a missing range, a rejected key and a range with
 * no rows.
 */
package bpr.desktop.rmac;

import static bpr.desktop.rmac.Fx.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.BA;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Window;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ReportTest {
	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	/** The listed rows, each as its key and its weight and count, sorted. */
	static List<String> listed(Function<mycode._material_, String> key) throws Exception {
		// Sorting makes the check independent of the order in which the groups arrive.
		return get(() -> {
			List<String> rows = new ArrayList<>();
			for (int i = 0; i < report_act._clv1._getsize(); i++) {
				mycode._material_ m = ((report_rec_cls) report_act._clv1._getvalue(i))._getmaterial();
				// NumberToString drops a zero fraction, so 20.0 is listed as "20" while 10.5 stays
				// "10.5".
				rows.add(key.apply(m) + " " + BA.NumberToString(m.weight) + " " + m.count);
			}
			rows.sort(null);
			return rows;
		});
	}

	/**
	 * Selects the grouping and presses Show on the FX thread. It then waits for the expected row
	 * count and for the loading indicator to hide, so the list is complete before it is read.
	 */
	static void showGrouping(int index, int rows) throws Exception {
		fx(() -> {
			report_act._b4xcombobox1._setselectedindex(index);
			report_act._swiftbutton1_click();
		});
		until(() -> report_act._clv1._getsize() == rows && !((Node) report_act._b4xloadingindicator1.getObject()).isVisible());
	}

	/**
	 * Opens the dialog, waits for its CANCEL button, then sets the picker's value, which must
	 * close the dialog on its own.
	 */
	static void pickDate(swiftbutton button, LocalDate day) throws Exception {
		click(button.getObject());
		until(() -> shown().contains("CANCEL"));
		fx(() -> report_act._datetemplate1._picker.setValue(day));
		until(() -> !shown().contains("CANCEL"));
	}

	@Test
	void datesFromTheDialogAndEachGroupingListTheirSums() throws Exception {
		start("YOUR_API_KEY", ROWS);
		later(report_act::_show);
		until(() -> shown().containsAll(List.of("From date", "To date", "GROUP BY Material", "Show", "Excel", "PDF")));
		pickDate(report_act._btn_ofdate, LocalDate.of(2024, 3, 1));
		pickDate(report_act._btn_todate, LocalDate.of(2024, 3, 2));
		assertEquals("2024/03/01", report_act._startdate);
		assertEquals("2024/03/02", report_act._enddate);
		assertTrue(shown().containsAll(List.of("2024/03/01", "2024/03/02")));

		showGrouping(0, 2);
		// M1 is 10.5 + 9.5 = 20 over two rows and M2 is 20 over one; Flour is outside the range.
		assertEquals(List.of("M1 20 2", "M2 20 1"), listed(m -> m.itemcode));
		assertTrue(shown().containsAll(List.of("M1 - Salt", "Weight : 20.0 gr - Count : 2")), shown().toString());
		showGrouping(1, 2);
		// Formula 1 holds only 10.5, and formula 2 holds 9.5 + 20 = 29.5 over two rows.
		assertEquals(List.of("1 10.5 1", "2 29.5 2"), listed(m -> String.valueOf(m.fomulaid)));
		showGrouping(2, 2);
		// Ali has 10.5 + 20 = 30.5 over two rows, and Reza has 9.5.
		assertEquals(List.of("Ali 30.5 2", "Reza 9.5 1"), listed(m -> m.operator));
		showGrouping(3, 2);
		// The shift key comes back empty in this grouping, so only the sums tell the groups apart:
		// 10.5 for shift A and 9.5 + 20 = 29.5 for shift B.
		assertEquals(List.of(" 10.5 1", " 29.5 2"), listed(m -> m.shift));
		showGrouping(4, 3);
		// Grouping 4 lists each in-range record on its own, with a count of 0.
		assertEquals(List.of("M1 10.5 0", "M1 9.5 0", "M2 20 0"), listed(m -> m.itemcode));
	}

	@Test
	void errorPaths() throws Exception {
		// Started with a different key, so the report's request must end with "Invalid apikey".
		start("OTHER_KEY", ROWS);
		later(report_act::_show);
		until(() -> shown().contains("Show"));
		// CANCEL leaves the date as it was
		click(report_act._btn_ofdate.getObject());
		until(() -> shown().contains("CANCEL"));
		// Presses CANCEL in the second window, which is the date dialog.
		fx(() -> Window.getWindows().get(1).getScene().getRoot().lookupAll(".button").stream()
				.filter(b -> ((Button) b).getText().equals("CANCEL")).forEach(b -> ((Button) b).fire()));
		until(() -> !shown().contains("CANCEL"));
		assertEquals("", report_act._startdate);
		assertTrue(shown().contains("From date"));

		// With no dates chosen, Show must give a message rather than a request.
		later(report_act::_swiftbutton1_click);
		until(() -> shown().contains("Please Select Valid date"));
		closeAll();

		report_act._startdate = "2024/03/01";
		report_act._enddate = "2024/03/02";
		later(report_act::_gropbyformula);
		until(() -> shown().contains("Invalid apikey"));
		// The loading indicator must be hidden again after the failed request.
		assertFalse(get(() -> ((Node) report_act._b4xloadingindicator1.getObject()).isVisible()));
		closeAll();

		openReport();
		// A range with no rows must give "Record not found" and an empty list.
		report_act._startdate = "2025/01/01";
		report_act._enddate = "2025/01/31";
		later(report_act::_swiftbutton1_click);
		until(() -> shown().contains("Record not found"));
		assertEquals(0, (int) get(() -> report_act._clv1._getsize()));
	}
}
