// Stand-in for the B4J runtime's JFX: message box, and opening a file with the desktop's opener.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.keywords.Common;
import java.io.IOException;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;

public class JFX {
	public void Msgbox(Form owner, String message, String title) {
		Alert alert = new Alert(Alert.AlertType.NONE, message, ButtonType.OK);
		alert.initOwner(owner.stage);
		alert.setTitle(title);
		alert.showAndWait();
	}

	public void ShowExternalDocument(String uri) {
		try {
			// Runs xdg-open, unlike B4J's ShowExternalDocument, which uses JavaFX HostServices.
			new ProcessBuilder("xdg-open", uri).start();
		} catch (IOException e) {
			Common.LogImpl("", "No opener for " + uri + ": " + e.getMessage(), 0);
		}
	}
}
