// Stand-in for the B4XComboBox library view: a combo box.
package bpr.desktop.rmac;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import javafx.scene.control.ComboBox;

public class b4xcombobox extends B4XViewWrapper {
	public ComboBoxWrapper _cmbbox = new ComboBoxWrapper();

	/**
	 * Wraps the combo box itself, while B4XComboBox's base view is a pane holding it.
	 */
	public b4xcombobox() {
		setObject(_cmbbox.getObject());
	}

	public String _setselectedindex(int _index) throws Exception {
		((ComboBox<?>) getObject()).getSelectionModel().select(_index);
		return "";
	}

	public int _getselectedindex() throws Exception {
		return ((ComboBox<?>) getObject()).getSelectionModel().getSelectedIndex();
	}
}
