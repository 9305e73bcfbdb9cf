// Stand-in for the B4J runtime's ComboBoxWrapper: a combo box.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ComboBox;

public class ComboBoxWrapper extends B4XViewWrapper {
	/**
	 * Makes the ComboBox now; in B4J, Initialize makes it.
	 */
	public ComboBoxWrapper() {
		setObject(new ComboBox<Object>());
	}

	public List getItems() {
		return AbsObjectWrapper.ConvertToWrapper(new List(), ((ComboBox<?>) getObject()).getItems());
	}
}
