// Stand-in for the B4J runtime's PaneWrapper: a pane, and the loader of the project's layouts.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class PaneWrapper {
	public static class ConcretePaneWrapper extends B4XViewWrapper {
		public ConcretePaneWrapper() {
			setObject(new Pane());
		}

		/** The pane is made with the wrapper; a pane raises no events of its own here. */
		public void Initialize(BA ba, String eventName) {
		}

		/**
		 * The duration is ignored and the pane jumps there at once, unlike B4J, which animates
		 * over duration milliseconds.
		 */
		public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
			place((Node) getObject(), left, top, width, height);
		}

		public double getHeight() {
			return ((Region) getObject()).getHeight();
		}

		public void RemoveNodeFromParent() {
			Node node = (Node) getObject();
			if (node.getParent() instanceof Pane) ((Pane) node.getParent()).getChildren().remove(node);
		}

		/**
		 * Reads layouts/<name>.txt, one view a line: type (class name), name, parent ("root" or a pane's name), left,
		 * top, width, height, text. Sets the field _<name> of the module or instance that ba belongs to, and raises
		 * <name>_click to its subs when the view is clicked.
		 */
		public void LoadLayout(BA ba, String name) throws Exception {
			// Unlike B4J, which loads the designer's .bjl files, this stub builds views from text
			// lines, with no anchors or designer script.
			HashMap<String, Pane> parents = new HashMap<>();
			parents.put("root", (Pane) getObject());
			Class<?> owner = Class.forName(ba.className);
			try (BufferedReader r = new BufferedReader(new InputStreamReader(
					getClass().getResourceAsStream("/layouts/" + name.toLowerCase() + ".txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = r.readLine()) != null;) {
					String[] v = line.trim().split("\\s+", 8);
					if (v.length < 7) continue;
					B4XViewWrapper view = (B4XViewWrapper) Class.forName(v[0]).getDeclaredConstructor().newInstance();
					Node node = (Node) view.getObject();
					if (node instanceof Labeled) ((Labeled) node).setText(v.length > 7 ? v[7] : "");
					place(node, Double.parseDouble(v[3]), Double.parseDouble(v[4]), Double.parseDouble(v[5]), Double.parseDouble(v[6]));
					parents.get(v[2]).getChildren().add(node);
					if (node instanceof Pane) parents.put(v[1], (Pane) node);
					String viewName = v[1].toLowerCase();
					node.addEventHandler(MouseEvent.MOUSE_CLICKED, e -> ba.raiseEvent2(null, false, viewName + "_click", false));
					try {
						owner.getField("_" + viewName).set(ba.instance, view);
					} catch (NoSuchFieldException e) {
						// a view that the code does not hold only raises its events
					}
				}
			}
		}

		static void place(Node node, double left, double top, double width, double height) {
			if (node instanceof Region) {
				((Region) node).setPrefSize(width, height);
				node.resize(width, height);
			}
			node.relocate(left, top);
		}
	}
}
