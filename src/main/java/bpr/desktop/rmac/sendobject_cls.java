/*
 * Posts a map as JSON to a path on the server and reports the outcome as a complete event. The
 * request runs on the shared HttpClient's threads, and its result is moved back to the FX thread.
 * There the body or the error text is kept in _response before complete is raised with this object
 * as sender, so a Wait For on that sender resumes.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import javafx.application.Platform;
import org.json.JSONObject;

public class sendobject_cls extends B4AClass.ImplB4AClass {
	public static HashMap<String, Method> htSubs;
	/**
	 * Shared by every instance, so all posts use one client.
	 */
	private static final HttpClient _client = HttpClient.newHttpClient();

private void innerInitialize(BA _ba) throws Exception{
	if (this.ba == null) {
		this.ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.sendobject_cls", this);
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
		this.ba.htSubs = htSubs;
	}
	this.ba.raiseEvent2(null, true, "class_globals", false);
}

	public String _response = "";

	public String  _class_globals() throws Exception{
_response = "";
return "";
}
public String  _initialize(BA _ba,Object _callback) throws Exception{
innerInitialize(_ba);
return "";
}
//posts the map as JSON to the server set at start; raises complete(true) on status 200, else complete(false)
public Object  _send(java.util.Map<Object, Object> _m,String _path) throws Exception{
// The path is appended as is, so it needs its leading slash. main._server must already have been
// set by main._process_globals.
HttpRequest _request = HttpRequest.newBuilder(URI.create(main._server+_path))
		.header("Content-Type", "application/json")
		.POST(HttpRequest.BodyPublishers.ofString(new JSONObject(_m).toString())).build();
_client.sendAsync(_request, HttpResponse.BodyHandlers.ofString()).whenComplete((_res, _error) -> Platform.runLater(() -> {
	// After a transport error there is no response, so the exception's text is kept instead; a
	// non-200 reply still keeps its body.
	_response = _error == null ? _res.body() : _error.toString();
	// The error check comes first, so a missing response is never asked for its status. A 404 and
	// a refused connection both give false.
	ba.raiseEvent2(this, false, "complete", true, _error == null && _res.statusCode() == 200);
}));
// Returns before the reply arrives; callers learn the result only from the complete event.
return this;
}
}
