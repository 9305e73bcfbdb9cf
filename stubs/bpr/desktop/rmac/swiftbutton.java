// Stand-in for the SwiftButton library view: a label drawn as a button; the layout loader raises its click.
package bpr.desktop.rmac;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.geometry.Pos;
import javafx.scene.control.Label;

public class swiftbutton extends B4XViewWrapper {
	public B4XViewWrapper _xlbl = new B4XViewWrapper();

	public swiftbutton() {
		Label label = new Label();
		label.setAlignment(Pos.CENTER);
		// Fixed colours; SwiftButton takes them from its designer properties.
		label.setStyle("-fx-background-color: #2f6fb0; -fx-background-radius: 6; -fx-text-fill: white;");
		setObject(label);
		_xlbl.setObject(label);
	}
}
