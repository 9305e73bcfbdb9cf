// Stand-in for the B4J POI library's sheet, handing on to Apache POI.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.ss.usermodel.Sheet;

public class PoiSheetWrapper extends AbsObjectWrapper<Sheet> {
	public void setRightToLeft(boolean rightToLeft) {
		getObject().setRightToLeft(rightToLeft);
	}

	public PoiRowWrapper CreateRow(int index) {
		return ConvertToWrapper(new PoiRowWrapper(), getObject().createRow(index));
	}

	public void SetColumnWidth(int column, int width) {
		getObject().setColumnWidth(column, width);
	}
}
