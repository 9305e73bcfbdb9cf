/*
 * Starts the JavaFX toolkit without an Application subclass and loads every module's globals. On
 * the FX thread it then shows either the report window or, given the argument materials, the
 * material picker, whose returned pick is logged. The toolkit is shut down afterwards.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.keywords.Common;
import javafx.application.Platform;

public class main {
public static String _server = "";
//starts JavaFX and opens the report window, or the material picker with the argument "materials"
public static void main(String[] args) {
Platform.startup(() -> {});
Platform.runLater(() -> {
try {
initializeProcessGlobals();
if (args.length > 0 && args[0].equals("materials")) {
mycode._material_ _m = listmaterial_act._show();
Common.LogImpl("", "Selected material: "+_m.itemcode+" "+_m.materialname, 0);
} else {
report_act._show();
}
} catch (Exception e) {
e.printStackTrace();
}
// Runs once either window's _show has returned or thrown, so the toolkit shuts down only after
// that call ends.
Platform.exit();
});
}
public static void initializeProcessGlobals() throws Exception {
main._process_globals();
report_act._process_globals();
subreport_act._process_globals();
listmaterial_act._process_globals();
}
public static String  _process_globals() throws Exception{
//the SQL service's address: -Dbpr.server=http://host:port
_server = System.getProperty("bpr.server", "http://localhost:8080");
return "";
}
}
