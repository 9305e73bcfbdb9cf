// Stand-in for the B4J runtime's Form: a window with a root pane.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class Form {
	Stage stage;
	private PaneWrapper.ConcretePaneWrapper rootPane;

	/**
	 * eventName is ignored, so no CloseRequest or Closed events, unlike B4J.
	 */
	public void Initialize(BA ba, String eventName, double width, double height) {
		rootPane = new PaneWrapper.ConcretePaneWrapper();
		stage = new Stage();
		stage.setScene(new Scene((Parent) rootPane.getObject(), width, height));
	}

	public PaneWrapper.ConcretePaneWrapper getRootPane() {
		return rootPane;
	}

	public void ShowAndWait() {
		stage.showAndWait();
	}

	public void Close() {
		stage.close();
	}
}
