// Stand-in for the B4J POI library's cell style, handing on to Apache POI.
package anywheresoftware.b4j.objects;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

public class PoiCellStyleWrapper {
	public static final BorderStyle BORDER_DOUBLE = BorderStyle.DOUBLE;
	public static final HorizontalAlignment HORIZONTAL_CENTER = HorizontalAlignment.CENTER;
	public static final VerticalAlignment VERTICAL_CENTER = VerticalAlignment.CENTER;
	CellStyle style;

	public void Initialize(PoiWorkbookWrapper workbook) {
		style = workbook.workbook.createCellStyle();
	}

	public void SetFont(PoiFontWrapper font) {
		style.setFont(font.font);
	}

	public void setBorderBottom(BorderStyle border) {
		style.setBorderBottom(border);
	}

	public void setBorderLeft(BorderStyle border) {
		style.setBorderLeft(border);
	}

	public void setBorderTop(BorderStyle border) {
		style.setBorderTop(border);
	}

	public void setBorderRight(BorderStyle border) {
		style.setBorderRight(border);
	}

	public void setHorizontalAlignment(HorizontalAlignment alignment) {
		style.setAlignment(alignment);
	}

	public void setVerticalAlignment(VerticalAlignment alignment) {
		style.setVerticalAlignment(alignment);
	}

	public void setWrapText(boolean wrap) {
		style.setWrapText(wrap);
	}

	public void setRotation(short rotation) {
		style.setRotation(rotation);
	}
}
