// Stand-in for the B4J runtime's B4XViewWrapper: any view; the base of the stand-in views, which make their node when created.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.Labeled;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	/**
	 * Only Labeled nodes take text here; a B4XView also sets the text of text fields.
	 */
	public void setText(String text) {
		((Labeled) getObject()).setText(text);
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Negative = -2;
		public static final int DialogResponse_Cancel = -3;
	}
}
