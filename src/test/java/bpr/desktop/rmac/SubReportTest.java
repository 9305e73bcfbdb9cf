/*
 * Checks the sub-report opened from a report row. Its header names the clicked row, it lists the
 * three in-range records with their labels, and a rejected request leaves it empty with the
 * loading indicator hidden.
 */
package bpr.desktop.rmac;

import static bpr.desktop.rmac.Fx.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import javafx.scene.Node;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SubReportTest {
	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	@Test
	void aReportRowOpensTheRecordsOfItsRange() throws Exception {
		openReport();
		ReportTest.showGrouping(0, 2);
		// Clicks the second grouped row, M2, yet three records are then expected, so the
		// sub-report follows the date range rather than the clicked material.
		click(((report_rec_cls) get(() -> report_act._clv1._getvalue(1)))._pnl_bk.getObject());
		until(() -> shown().contains("Report Row No:2"));
		until(() -> shown().contains("Please Wait..."));
		until(() -> subreport_act._clv1._getsize() == 3);
		// The first record is Salt at 10.5 against a target of 10, which shows as "10.0".
		assertEquals(List.of("1", "Material name : Salt", "Weight : 10.5 gr - Target : 10.0 gr", "2024/03/01", "08:00"), get(() -> {
			subreport_rec_cls rec = (subreport_rec_cls) subreport_act._clv1._getvalue(0);
			return List.of(rec._lbl_row, rec._lblmaterial, rec._lbl_target, rec._lbldate, rec._lbltime).stream()
					.map(l -> ((javafx.scene.control.Label) l.getObject()).getText().trim()).toList();
		}));
		assertEquals("M2", get(() -> ((subreport_rec_cls) subreport_act._clv1._getvalue(2))._getmaterial().itemcode));
		assertFalse(get(() -> ((Node) subreport_act._b4xloadingindicator1.getObject()).isVisible()));
	}

	@Test
	void aFailedRequestLeavesTheListEmpty() throws Exception {
		start("OTHER_KEY", ROWS);
		// The dates are set directly, because no report row supplies them here.
		subreport_act._date_from = "2024/03/01";
		subreport_act._date_to = "2024/03/02";
		later(subreport_act::_show);
		until(() -> shown().contains("Report Row No:"));
		until(() -> !((Node) subreport_act._b4xloadingindicator1.getObject()).isVisible());
		assertEquals(0, (int) get(() -> subreport_act._clv1._getsize()));
	}
}
