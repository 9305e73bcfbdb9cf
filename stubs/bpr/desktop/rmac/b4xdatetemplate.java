// Stand-in for the B4XDateTemplate library class: a month calendar for b4xdialog, limited to the years given;
// picking a day fires the picker's action.
package bpr.desktop.rmac;

import anywheresoftware.b4a.BA;
import java.time.LocalDate;
import java.time.ZoneId;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.skin.DatePickerSkin;

public class b4xdatetemplate {
	public int _minyear = 1970;
	public int _maxyear = 2100;
	final DatePicker _picker = new DatePicker();
	Node _calendar;

	public String _initialize(BA _ba) throws Exception {
		_picker.setDayCellFactory(p -> new DateCell() {
			{
				setOnMouseClicked(e -> _picker.fireEvent(new ActionEvent())); // a day picked again counts too
			}

			@Override
			public void updateItem(LocalDate date, boolean empty) {
				super.updateItem(date, empty);
				setDisable(empty || date.getYear() < _minyear || date.getYear() > _maxyear);
			}
		});
		_calendar = new DatePickerSkin(_picker).getPopupContent();
		return "";
	}

	/** The picked day, in ticks. */
	public long _getdate() throws Exception {
		return _picker.getValue().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}
