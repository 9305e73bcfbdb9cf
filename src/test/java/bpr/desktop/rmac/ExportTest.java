/*
 * Checks the Excel export of the report and of the sub-report by reading the written
 * BPR_Report.xls back with POI. Each test starts with the file deleted and a report window opened
 * on the fixed rows for 2024/03/01 to 2024/03/02, and closes every window afterwards.
 */
package bpr.desktop.rmac;

import static bpr.desktop.rmac.Fx.*;
import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExportTest {
	final File file = new File(Common.File.getDirApp(), "BPR_Report.xls");

	@BeforeEach
	void showReport() throws Exception {
		// Deleted first so that a file left by an earlier test cannot pass for a new export, and
		// so that the empty-list test can check that no file is written.
		file.delete();
		openReport();
	}

	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	/** The sheet's rows after the header, each as its cells' texts; every cell bordered. */
	List<List<String>> readBack() throws Exception {
		try (HSSFWorkbook wb = new HSSFWorkbook(new java.io.FileInputStream(file))) {
			Sheet sheet = wb.getSheet("report");
			// The sheet must be right-to-left and its header row must hold nine cells.
			assertTrue(sheet.isRightToLeft());
			assertEquals(9, sheet.getRow(0).getLastCellNum());
			List<List<String>> rows = new ArrayList<>();
			// Row 0 is the header, so data starts at 1, and getLastRowNum counts inclusively.
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				List<String> cells = new ArrayList<>();
				row.forEach(c -> {
					assertEquals(BorderStyle.DOUBLE, c.getCellStyle().getBorderBottom());
					cells.add(c.getStringCellValue());
				});
				rows.add(cells);
			}
			return rows;
		}
	}

	@Test
	void reportExportHoldsTheListedGroups() throws Exception {
		ReportTest.showGrouping(0, 2);
		fx(report_act::_export2exel_click);
		// M1's two in-range rows weigh 10.5 and 9.5, so its row shows 20 with count 2. Flour,
		// dated 2024/04/01, is outside the range.
		assertEquals(List.of(List.of("1", "M1", "Salt", "20", "2024/03/01", "2", "", "1", "Ali"),
				List.of("2", "M2", "Sugar", "20", "2024/03/02", "1", "", "2", "Ali")), readBack());
	}

	@Test
	void subReportExportNumbersItsRowsFromOne() throws Exception {
		later(() -> report_act._showsubreport(1));
		until(() -> subreport_act._clv1._getsize() == 3);
		fx(subreport_act::_export2exel_click);
		List<List<String>> rows = readBack();
		assertEquals(List.of("1", "M1", "Salt", "10.5", "2024/03/01", "08:00", "A", "1", "Ali"), rows.get(0));
		// The three in-range records are numbered 1 to 3 in the export.
		assertEquals(List.of("1", "2", "3"), rows.stream().map(r -> r.get(0)).toList());
	}

	@Test
	void bothExportsWriteAFewHundredRows() throws Exception {
		closeAll();
		// A recursive select adds 500 Salt rows dated 2024/03/01. With the three fixed in-range
		// rows that makes 503, which grouping 4 lists one per record.
		openReport("INSERT INTO report (materialname,materialcode,weight,shiftdate) WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i+1 FROM n WHERE i<500) "
				+ "SELECT 'Salt','M1',1,'2024/03/01' FROM n");
		ReportTest.showGrouping(4, 503);
		fx(report_act::_export2exel_click);
		assertEquals(503, readBack().size());
		// Deleted between the two exports so that the second read sees only the sub-report's file.
		file.delete();
		later(() -> report_act._showsubreport(1));
		until(() -> subreport_act._clv1._getsize() == 503);
		fx(subreport_act::_export2exel_click);
		assertEquals(503, readBack().size());
	}

	@Test
	void anEmptyListIsNotExported() throws Exception {
		// No grouping was shown, so the list is empty; the export only shows a message and writes
		// nothing.
		fx(report_act::_export2exel_click);
		until(() -> shown().contains("Report as empty."));
		assertFalse(file.exists());
	}
}
