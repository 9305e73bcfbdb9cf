/*
 * Holds the material record that the list rows fill from server rows, a two-second toast, and two
 * converters that turn missing or bad values into 0 or an empty string.
 */
package bpr.desktop.rmac;

import javafx.animation.PauseTransition;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class mycode {
/**
 * One record shared by the picker rows, the report rows and the material picker's result. Its
 * empty defaults are what a caller sees for a field that the filling code leaves unset.
 */
public static class _material_ {
public int Row1 = 0;
public String materialname = "";
public String itemcode = "";
public double weight = 0;
public double target = 0;
public String date1 = "";
public String operator = "";
public String time1 = "";
public String shift = "";
public int fomulaid = 0;
public int count = 0;
}
public static String  _showmessage(String _text) throws Exception{
//shown for two seconds, without blocking
final Stage _toast = new Stage(StageStyle.UNDECORATED);
_toast.setAlwaysOnTop(true);
_toast.setScene(new Scene(new StackPane(new Label(_text)), 260, 60));
_toast.show();
PauseTransition _pause = new PauseTransition(Duration.seconds(2));
_pause.setOnFinished(e -> _toast.close());
_pause.play();
return "";
}
/**
 * Text that does not parse as a double gives 0, such as "null" for a missing map entry or "abc";
 * "10.5" gives 10.5.
 */
public static double  _vvv2(String _text) throws Exception{
try {
return Double.parseDouble(_text);
} catch (NumberFormatException e) {
return 0;
}
}
/**
 * Both a real null and the text "null", which BA.ObjectToString gives for a missing entry, become
 * an empty string; any other text is returned unchanged.
 */
public static String  _vvv3(String _text) throws Exception{
if (_text == null || _text.equals("null")) return "";
return _text;
}
}
