// Stand-in for the B4J POI library's cell, handing on to Apache POI.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.ss.usermodel.Cell;

public class PoiCellWrapper extends AbsObjectWrapper<Cell> {
	public void setCellStyle(PoiCellStyleWrapper style) {
		getObject().setCellStyle(style.style);
	}
}
