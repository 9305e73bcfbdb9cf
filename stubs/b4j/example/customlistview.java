// Stand-in for the CustomListView library: a scrolling list of panels, each with its value.
package b4j.example;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class customlistview extends B4XViewWrapper {
	private final VBox items = new VBox();
	private final ArrayList<Object> values = new ArrayList<>();

	public customlistview() {
		setObject(new ScrollPane(items));
	}

	public String _clear() throws Exception {
		items.getChildren().clear();
		values.clear();
		return "";
	}

	/**
	 * Panels added here raise no ItemClick event, unlike the CustomListView library.
	 */
	public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
		items.getChildren().add((Node) _pnl.getObject());
		values.add(_value);
		return "";
	}

	public String _resizeitem(int _index, int _itemheight) throws Exception {
		Region item = (Region) items.getChildren().get(_index);
		item.setMinHeight(_itemheight);
		item.setPrefHeight(_itemheight);
		return "";
	}

	public int _getsize() throws Exception {
		return values.size();
	}

	public Object _getvalue(int _index) throws Exception {
		return values.get(_index);
	}
}
