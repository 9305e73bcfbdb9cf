// Stand-in for the B4J runtime's JSONParser, on org.json: an array of objects becomes a List of maps.
package anywheresoftware.b4j.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import org.json.JSONArray;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() {
		return AbsObjectWrapper.ConvertToWrapper(new List(), new JSONArray(text).toList());
	}
}
