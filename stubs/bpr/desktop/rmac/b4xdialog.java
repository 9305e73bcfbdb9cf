// Stand-in for the B4XDialog library class: a modal window showing a template and its buttons; picking a date
// closes it with DialogResponse_Positive, a button with its own response, and "complete" is raised with it.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class b4xdialog {
	public String _title = "";
	private BA ba;
	private B4XViewWrapper root;

	public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
		ba = _ba;
		root = _parent;
		return "";
	}

	public Object _showtemplate(b4xdatetemplate _template, Object _yes, Object _no, Object _cancel) throws Exception {
		// A separate window-modal stage is used here, unlike B4XDialog, which draws the dialog
		// over the parent pane.
		Stage stage = new Stage();
		stage.initOwner(((Node) root.getObject()).getScene().getWindow());
		stage.initModality(Modality.WINDOW_MODAL);
		stage.setTitle(_title);
		int[] response = {B4XViewWrapper.XUI.DialogResponse_Cancel};
		HBox buttons = new HBox(10);
		Object[] texts = {_yes, _no, _cancel};
		int[] responses = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative,
				B4XViewWrapper.XUI.DialogResponse_Cancel};
		for (int i = 0; i < texts.length; i++) {
			if ("".equals(texts[i])) continue;
			int r = responses[i];
			Button button = new Button(String.valueOf(texts[i]));
			button.setOnAction(e -> {
				response[0] = r;
				stage.close();
			});
			buttons.getChildren().add(button);
		}
		_template._picker.setOnAction(e -> {
			response[0] = B4XViewWrapper.XUI.DialogResponse_Positive;
			stage.close();
		});
		stage.setOnHidden(e -> ba.raiseEvent2(this, false, "complete", true, response[0]));
		stage.setScene(new Scene(new VBox(10, _template._calendar, buttons)));
		stage.show();
		return this;
	}
}
