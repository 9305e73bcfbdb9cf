// Stand-in for the B4J runtime's LabelWrapper: a label.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.scene.control.Label;

public class LabelWrapper extends B4XViewWrapper {
	public LabelWrapper() {
		setObject(new Label());
	}
}
