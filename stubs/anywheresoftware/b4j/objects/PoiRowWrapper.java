// Stand-in for the B4J POI library's row, handing on to Apache POI.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class PoiRowWrapper extends AbsObjectWrapper<Row> {
	public PoiCellWrapper CreateCellString(int column, String value) {
		Cell cell = getObject().createCell(column);
		cell.setCellValue(value);
		return ConvertToWrapper(new PoiCellWrapper(), cell);
	}

	/** Height in points. */
	public void setHeight(int height) {
		getObject().setHeightInPoints(height);
	}
}
