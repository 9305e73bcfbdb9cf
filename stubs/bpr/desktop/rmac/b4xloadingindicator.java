// Stand-in for the B4XLoadingIndicator library view: a spinning indicator that can be shown and hidden.
package bpr.desktop.rmac;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.scene.Node;
import javafx.scene.control.ProgressIndicator;

public class b4xloadingindicator extends B4XViewWrapper {
	public b4xloadingindicator() {
		setObject(new ProgressIndicator());
	}

	public String _show() throws Exception {
		((Node) getObject()).setVisible(true);
		return "";
	}

	public String _hide() throws Exception {
		((Node) getObject()).setVisible(false);
		return "";
	}
}
