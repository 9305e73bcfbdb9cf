// Stand-in for the B4J POI library's workbook, handing on to Apache POI.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

public class PoiWorkbookWrapper {
	Workbook workbook;

	/** An .xls workbook: the program makes no other kind. */
	public void InitializeNew(boolean xlsx) {
		// xlsx is ignored; the B4J POI library makes an .xlsx workbook when it is true.
		workbook = new HSSFWorkbook();
	}

	public void AddSheet(String name, int index) {
		workbook.createSheet(name);
		workbook.setSheetOrder(name, index);
	}

	public PoiSheetWrapper GetSheet(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new PoiSheetWrapper(), workbook.getSheetAt(index));
	}

	public void Save(String dir, String fileName) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
			workbook.write(out);
		}
	}

	public void Close() throws IOException {
		workbook.close();
	}
}
