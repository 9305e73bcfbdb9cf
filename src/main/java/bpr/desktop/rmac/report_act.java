/*
 * Drives a report window in which the user picks a start and end date through a shared dialog,
 * chooses a grouping in a combo box, and presses a button. That press posts an SQL query with
 * those dates to the /SqlQuery endpoint, then fills a list view with one record object per
 * returned row. Each loader and date picker is a resumable state machine that pauses on WaitFor
 * until its sender raises complete, so the window stays responsive during the request. All state
 * is static: the date strings, the form and the list view are shared by every loader, the Excel
 * export and the sub-report launcher. _process_globals must run before _show, and the list must be
 * filled before the export has anything to write.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.PoiCellStyleWrapper;
import anywheresoftware.b4j.objects.PoiCellWrapper;
import anywheresoftware.b4j.objects.PoiFontWrapper;
import anywheresoftware.b4j.objects.PoiRowWrapper;
import anywheresoftware.b4j.objects.PoiSheetWrapper;
import anywheresoftware.b4j.objects.PoiWorkbookWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.customlistview;

public class report_act {
	public static report_act mostCurrent = new report_act();
	/**
	 * Single FxBA for this module; every resumable sub, event and sender below runs through it,
	 * and it is the BA handed to sendobject_cls and report_rec_cls.
	 */
	public static BA ba = new FxBA("bpr.desktop.rmac",
			"bpr.desktop.rmac.report_act", null);

	static {
		// Registers this class's subs with ba so events such as complete can be dispatched to them
		// by name; the SHELL and CREATE events are raised here only when the BA is a ShellBA.
		ba.loadHtSubs(report_act.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true,
					"bpr.desktop.rmac.report_act", ba);
		}
	}

	/**
	 * Builds a new instance for every UI and helper global. Any code that touches these fields
	 * needs this to have run first, because the declarations below leave them null, and _show
	 * dereferences nearly all of them.
	 */
	public static String _process_globals() throws Exception {
		_jfx = new JFX();
		_frm = new Form();
		_startdate = "";
		_enddate = "";
		_xdialog = new b4xdialog();
		_xui = new B4XViewWrapper.XUI();
		_dialogroot = new B4XViewWrapper();
		_datetemplate1 = new b4xdatetemplate();
		_btn_ofdate = new swiftbutton();
		_btn_todate = new swiftbutton();
		_clv1 = new customlistview();
		_export2pdf = new swiftbutton();
		_export2exel = new swiftbutton();
		_b4xcombobox1 = new b4xcombobox();
		_b4xloadingindicator1 = new b4xloadingindicator();
		return "";
	}

	// These initializers run after the static block above.
	public static Common __c = null;
	public static JFX _jfx = null;
	public static Form _frm = null;
	/**
	 * The start and end bounds, held as text in the yyyy/MM/dd format set by _show. Only the two
	 * date pickers write them; the validation, every query and the sub-report launcher read them.
	 */
	public static String _startdate = "";
	public static String _enddate = "";
	/**
	 * Both date buttons share this dialog and the date template below; _show initializes them
	 * against the form root.
	 */
	public static b4xdialog _xdialog = null;
	public static B4XViewWrapper.XUI _xui = null;
	public static B4XViewWrapper _dialogroot = null;
	public static b4xdatetemplate _datetemplate1 = null;
	public static swiftbutton _btn_ofdate = null;
	public static swiftbutton _btn_todate = null;
	/**
	 * Holds one item per result row; an item's index equals its position in the returned JSON
	 * array because each loader clears the list first.
	 */
	public static customlistview _clv1 = null;
	public static swiftbutton _export2pdf = null;
	public static swiftbutton _export2exel = null;
	public static b4xcombobox _b4xcombobox1 = null;
	public static b4xloadingindicator _b4xloadingindicator1 = null;
	public static main _main = null;
	public static listmaterial_act _listmaterial_act = null;
	public static mycode _mycode = null;
	public static subreport_act _subreport_act = null;

	public static Class<?> getObject() {
		return report_act.class;
	}

	/**
	 * Starts the picker at state 0; the call returns at the first WaitFor, and the rest runs when
	 * the dialog raises complete.
	 */
	public static void _btn_ofdate_click() throws Exception {
		ResumableSub_btn_ofDate_Click rsub = new ResumableSub_btn_ofDate_Click(
				null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_btn_ofDate_Click extends BA.ResumableSub {
		public ResumableSub_btn_ofDate_Click(report_act parent) {
			this.parent = parent;
		}

		/**
		 * Always null here, since the starter passes null; the body uses the static fields
		 * directly.
		 */
		report_act parent;
		/**
		 * The dialog response, delivered as result[0] when the sub resumes.
		 */
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				// States: 0 shows the dialog and suspends, 5 stores the response, 1 chooses
				// between 3 (apply the date) and 4 (finish), and -1 ends the loop.
				switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					// wait until the date dialog is closed
					Common.WaitFor("complete", ba, this,
							_xdialog._showtemplate(_datetemplate1, "", "", "CANCEL"));
					// The resume point is 5, so the value in result is read there before the
					// branch in state 1.
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					this._result = (Integer) result[0];
					break;

				case 1:
					this.state = 4;
					// Only the positive response applies the date; cancel or any other response
					// leaves the label and _startdate as they were.
					if (this._result == _xui.DialogResponse_Positive) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					// DateTime.Date formats the chosen ticks with the global date format, so the
					// label and _startdate end up holding the same text.
					_btn_ofdate._xlbl.setText(DateTime.Date(_datetemplate1._getdate()));
					_startdate = DateTime.Date(_datetemplate1._getdate());
					break;

				case 4:
					this.state = -1;
					break;
				}
			}
		}
	}

	/**
	 * Empty sub named complete, matching the event name every WaitFor in this module waits on; the
	 * value reaches the waiting resumable sub through result, not through this body.
	 */
	public static void _complete(int _result) throws Exception {
	}

	/**
	 * Same flow as the start picker but writes _btn_todate and _enddate, using the same dialog and
	 * template.
	 */
	public static void _btn_todate_click() throws Exception {
		ResumableSub_btn_toDate_Click rsub = new ResumableSub_btn_toDate_Click(
				null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_btn_toDate_Click extends BA.ResumableSub {
		public ResumableSub_btn_toDate_Click(report_act parent) {
			this.parent = parent;
		}

		report_act parent;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					// wait until the date dialog is closed
					Common.WaitFor("complete", ba, this,
							_xdialog._showtemplate(_datetemplate1, "", "", "CANCEL"));
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					this._result = (Integer) result[0];
					break;

				case 1:
					this.state = 4;
					// On the positive response the template's date becomes the end bound.
					if (this._result == _xui.DialogResponse_Positive) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					_btn_todate._xlbl.setText(DateTime.Date(_datetemplate1._getdate()));
					_enddate = DateTime.Date(_datetemplate1._getdate());
					break;

				case 4:
					this.state = -1;
					break;
				}
			}
		}
	}

	/**
	 * Builds one cell style for the given workbook: default font, double borders on all four
	 * sides, text centred both ways, wrapped text and no rotation. The font and style are
	 * initialized against this workbook, so the style is meant for cells of that same workbook;
	 * the export makes one and reuses it for every data cell.
	 */
	public static PoiCellStyleWrapper _createstyle(PoiWorkbookWrapper _workbook)
			throws Exception {
		PoiCellStyleWrapper style1 = new PoiCellStyleWrapper();
		PoiFontWrapper fnt = new PoiFontWrapper();
		fnt.Initialize(_workbook);
		style1.Initialize(_workbook);

		style1.SetFont(fnt);
		style1.setBorderBottom(PoiCellStyleWrapper.BORDER_DOUBLE);
		style1.setBorderLeft(PoiCellStyleWrapper.BORDER_DOUBLE);
		style1.setBorderTop(PoiCellStyleWrapper.BORDER_DOUBLE);
		style1.setBorderRight(PoiCellStyleWrapper.BORDER_DOUBLE);
		style1.setHorizontalAlignment(PoiCellStyleWrapper.HORIZONTAL_CENTER);
		style1.setVerticalAlignment(PoiCellStyleWrapper.VERTICAL_CENTER);
		style1.setWrapText(true);
		style1.setRotation((short) (0));

		return style1;
	}

	/**
	 * Exports only when the list has at least one item; with zero items it shows a message
	 * instead, so _exporttoexcel is never reached for an empty list.
	 */
	public static String _export2exel_click() throws Exception {
		if (_clv1._getsize() > 0) {
			_exporttoexcel();
		} else {
			_mycode._showmessage("Report as empty.");
		}
		return "";
	}

	/**
	 * Loads the date range grouped by formulaid; the call returns as soon as the request is sent.
	 */
	public static void _gropbyformula() throws Exception {
		ResumableSub_GropByFormula rsub = new ResumableSub_GropByFormula(null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_GropByFormula extends BA.ResumableSub {
		public ResumableSub_GropByFormula(report_act parent) {
			this.parent = parent;
		}

		report_act parent;
		/**
		 * Local state lives in these fields because resume is re-entered through the switch after
		 * each suspension rather than continuing a stack frame.
		 */
		Map _m = null;
		String _s1 = "";
		sendobject_cls _seo = null;
		boolean _res = false;
		JSONParser _js = null;
		List _lst = null;
		int _i = 0;
		report_rec_cls _rec = null;
		/**
		 * Loop step and last index for the row loop; the step is always 1, so the descending half
		 * of the loop test never applies.
		 */
		int step20;
		int limit20;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					// State map: 0 sends and suspends, 20 reads the result, 1 picks success (3) or
					// failure (18), 4 opens the try with catchState 15, 6 parses, 7 and 9 handle
					// an empty array, 10, 21, 12 and 22 form the row loop, 13 and 16 close the
					// try, and 19 leads to -1.
					case 0:
						state = 1;
						// Clearing first keeps list indexes equal to array indexes, which the
						// resize call below relies on.
						_clv1._clear();
						_m = new Map();
						_m.Initialize();
						_m.Put((Object) ("apikey"), (Object) ("YOUR_API_KEY"));
						// Both bounds are inclusive and are spliced into the query text exactly as
						// the date pickers formatted them.
						_s1 = ("SELECT SUM(weight) as weight,COUNT(row) as count,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"
								+ _startdate
								+ "' AND `shiftdate`<='"
								+ _enddate
								+ "' GROUP BY formulaid");
						_m.Put((Object) ("query"), (Object) (_s1));
						_b4xloadingindicator1._show();
						_seo = new sendobject_cls();
						_seo._initialize(ba, report_act.getObject());
						// Suspends until the sender raises complete; its first argument arrives as
						// result[0] in state 20.
						Common.WaitFor("complete", ba, this,
								_seo._send(_m.getObject(), "/SqlQuery"));
						this.state = 20;
						return;
					case 20:
						this.state = 1;
						_res = (Boolean) result[0];
						// The indicator is hidden whether the request succeeded or not, before the
						// branch.
						_b4xloadingindicator1._hide();
						break;

					case 1:
						this.state = 19;
						if (_res) {
							this.state = 3;
						} else {
							this.state = 18;
						}
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						// start of the try block
						this.state = 6;
						// From here on, a thrown exception is caught below and redirected to state
						// 15 instead of leaving resume.
						this.catchState = 15;
						break;

					case 6:
						this.state = 7;
						this.catchState = 15;
						_js = new JSONParser();
						// The response body must parse as a JSON array of row objects; a non-array
						// or malformed body throws and lands in state 15.
						_js.Initialize(_seo._response);
						_lst = new List();
						_lst = _js.NextArray();
						break;

					case 7:
						this.state = 10;
						// An empty array shows a message and then still goes through the loop
						// setup, where the loop runs zero times.
						if (_lst.getSize() < 1) {
							this.state = 9;
						}
						break;

					case 9:
						this.state = 10;
						_jfx.Msgbox(_frm, "Record not found", "");
						break;

					case 10:
						this.state = 13;
						step20 = 1;
						// For n rows the limit is n - 1, so with 3 rows _i takes 0, 1 and 2; with
						// 0 rows the limit is -1 and the test in state 21 fails at once.
						limit20 = _lst.getSize() - 1;
						_i = 0;
						this.state = 21;
						break;

					case 21:
						this.state = 13;
						if (step20 > 0 && _i <= limit20 || step20 < 0 && _i >= limit20) this.state = 12;
						break;

					case 22:
						this.state = 21;
						_i = _i + step20;
						break;

					case 12:
						this.state = 22;
						_m = new Map();
						// Each element is cast to java.util.Map and wrapped as a Map; an element
						// that is not a map throws a ClassCastException and ends in state 15.
						_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
								(java.util.Map) _lst.Get(_i));
						_rec = new report_rec_cls();
						// The record receives its index, this module and the row map, and supplies
						// the view, the height and the value stored in the list.
						_rec._initialize(ba, _i, report_act.getObject(), _m);
						_clv1._add(
								(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
										new B4XViewWrapper(),
										_rec._getview().getObject()),
								_rec);
						// Resizes by _i, which matches the new item only because the list was
						// cleared in state 0 and items are appended in order.
						_clv1._resizeitem(_i, _rec._getheight());
						break;

					case 13:
						this.state = 16;
						break;

					case 15:
						this.state = 16;
						// catchState is reset first so that an exception while logging is rethrown
						// rather than looping back here.
						this.catchState = 0;
						Common.LogImpl("033947677",
								BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 16:
						this.state = 19;
						this.catchState = 0;
						break;

					case 18:
						this.state = 19;
						// Failure path: the sender's response text is logged and also shown to the
						// user.
						Common.LogImpl("033947680", _seo._response, 0);
						_jfx.Msgbox(_frm, _seo._response, "");
						break;

					case 19:
						this.state = -1;
						break;

					default:
						break;
					}
				} catch (Exception e) {
					// A catchState of 0 means no try is active, so the exception propagates out of
					// resume; otherwise control jumps to the handler state and the exception is
					// stored where LastException can read it.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Same request and list filling as the formula grouping, but grouped by operaor.
	 */
	public static void _gropbyoperator() throws Exception {
		ResumableSub_GropByOperator rsub = new ResumableSub_GropByOperator(null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_GropByOperator extends BA.ResumableSub {
		public ResumableSub_GropByOperator(report_act parent) {
			this.parent = parent;
		}

		report_act parent;
		Map _m = null;
		String _s1 = "";
		sendobject_cls _seo = null;
		boolean _res = false;
		JSONParser _js = null;
		List _lst = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step17;
		int limit17;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_clv1._clear();
						_m = new Map();
						_m.Initialize();
						_m.Put((Object) ("apikey"), (Object) ("YOUR_API_KEY"));
						_s1 = ("SELECT SUM(weight) as weight,COUNT(row) as count ,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"
								+ _startdate
								+ "' AND `shiftdate`<='"
								+ _enddate
								+ "' GROUP BY operaor");
						_m.Put((Object) ("query"), (Object) (_s1));
						_b4xloadingindicator1._show();
						_seo = new sendobject_cls();
						_seo._initialize(ba, report_act.getObject());
						Common.WaitFor("complete", ba, this,
								_seo._send(_m.getObject(), "/SqlQuery"));
						this.state = 17;
						return;
					case 17:
						this.state = 1;
						_res = (Boolean) result[0];
						_b4xloadingindicator1._hide();
						break;

					case 1:
						this.state = 16;
						if (_res) {
							this.state = 3;
						} else {
							this.state = 15;
						}
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						// start of the try block
						this.state = 6;
						this.catchState = 12;
						break;

					case 6:
						this.state = 7;
						this.catchState = 12;
						_js = new JSONParser();
						_js.Initialize(_seo._response);
						_lst = new List();
						_lst = _js.NextArray();
						break;

					// Unlike the formula grouping there is no empty-array message here; an empty
					// result simply leaves the list clear.
					case 7:
						this.state = 10;
						step17 = 1;
						limit17 = _lst.getSize() - 1;
						_i = 0;
						this.state = 18;
						break;

					case 18:
						this.state = 10;
						// Runs the body in state 9 while _i is at most the last index, then exits
						// to 10.
						if (step17 > 0 && _i <= limit17 || step17 < 0 && _i >= limit17) this.state = 9;
						break;

					case 19:
						this.state = 18;
						_i = _i + step17;
						break;

					case 9:
						this.state = 19;
						_m = new Map();
						_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
								(java.util.Map) _lst.Get(_i));
						_rec = new report_rec_cls();
						_rec._initialize(ba, _i, report_act.getObject(), _m);
						_clv1._add(
								(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
										new B4XViewWrapper(),
										_rec._getview().getObject()),
								_rec);
						// Index _i is valid as a list position because state 0 cleared the list.
						_clv1._resizeitem(_i, _rec._getheight());
						break;

					case 10:
						this.state = 13;
						break;

					case 12:
						this.state = 13;
						this.catchState = 0;
						Common.LogImpl("033882138",
								BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 13:
						this.state = 16;
						this.catchState = 0;
						break;

					// Failure path logs and shows the response text.
					case 15:
						this.state = 16;
						Common.LogImpl("033882141", _seo._response, 0);
						_jfx.Msgbox(_frm, _seo._response, "");
						break;

					case 16:
						this.state = -1;
						break;

					default:
						break;
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Grouped by shift; the flow matches the formula grouping except that a failed request is only
	 * logged.
	 */
	public static void _gropbyshift() throws Exception {
		ResumableSub_GropByShift rsub = new ResumableSub_GropByShift(null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_GropByShift extends BA.ResumableSub {
		public ResumableSub_GropByShift(report_act parent) {
			this.parent = parent;
		}

		report_act parent;
		Map _m = null;
		String _s1 = "";
		sendobject_cls _seo = null;
		boolean _res = false;
		JSONParser _js = null;
		List _lst = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step20;
		int limit20;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_clv1._clear();
						_m = new Map();
						_m.Initialize();
						_m.Put((Object) ("apikey"), (Object) ("YOUR_API_KEY"));
						_s1 = ("SELECT SUM(weight) as weight,COUNT(row) as count,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"
								+ _startdate
								+ "' AND `shiftdate`<='"
								+ _enddate
								+ "' GROUP BY shift");
						_m.Put((Object) ("query"), (Object) (_s1));
						_b4xloadingindicator1._show();
						_seo = new sendobject_cls();
						_seo._initialize(ba, report_act.getObject());
						Common.WaitFor("complete", ba, this,
								_seo._send(_m.getObject(), "/SqlQuery"));
						this.state = 20;
						return;
					case 20:
						this.state = 1;
						_res = (Boolean) result[0];
						_b4xloadingindicator1._hide();
						break;

					case 1:
						this.state = 19;
						if (_res) {
							this.state = 3;
						} else {
							this.state = 18;
						}
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						// start of the try block
						this.state = 6;
						this.catchState = 15;
						break;

					case 6:
						this.state = 7;
						this.catchState = 15;
						_js = new JSONParser();
						_js.Initialize(_seo._response);
						_lst = new List();
						_lst = _js.NextArray();
						break;

					case 7:
						this.state = 10;
						if (_lst.getSize() < 1) {
							this.state = 9;
						}
						break;

					case 9:
						this.state = 10;
						_jfx.Msgbox(_frm, "Record not found", "");
						break;

					case 10:
						this.state = 13;
						step20 = 1;
						limit20 = _lst.getSize() - 1;
						_i = 0;
						this.state = 21;
						break;

					case 21:
						this.state = 13;
						if (step20 > 0 && _i <= limit20 || step20 < 0 && _i >= limit20) this.state = 12;
						break;

					case 22:
						this.state = 21;
						_i = _i + step20;
						break;

					case 12:
						this.state = 22;
						_m = new Map();
						_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
								(java.util.Map) _lst.Get(_i));
						_rec = new report_rec_cls();
						_rec._initialize(ba, _i, report_act.getObject(), _m);
						_clv1._add(
								(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
										new B4XViewWrapper(),
										_rec._getview().getObject()),
								_rec);
						_clv1._resizeitem(_i, _rec._getheight());
						break;

					case 13:
						this.state = 16;
						break;

					case 15:
						this.state = 16;
						this.catchState = 0;
						Common.LogImpl("034013213",
								BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 16:
						this.state = 19;
						this.catchState = 0;
						break;

					// Failure path logs the response but shows no message box.
					case 18:
						this.state = 19;
						Common.LogImpl("034013216", _seo._response, 0);
						break;

					case 19:
						this.state = -1;
						break;

					default:
						break;
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Returns true when DateParse accepts the text under the current global date format; any parse
	 * exception is recorded as the last exception and yields false.
	 */
	public static boolean _isvaliddate(String _tdate) throws Exception {
		try {
			DateTime.DateParse(_tdate);
			return true;
		} catch (Exception e) {
			ba.setLastException(e);
			return false;
		}
	}

	/**
	 * Grouped by materialcode; this loader and the material detail loader neither show nor hide
	 * the loading indicator.
	 */
	public static void _load_listbymaterial() throws Exception {
		ResumableSub_load_listByMaterial rsub = new ResumableSub_load_listByMaterial(
				null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_load_listByMaterial extends BA.ResumableSub {
		public ResumableSub_load_listByMaterial(report_act parent) {
			this.parent = parent;
		}

		report_act parent;
		Map _m = null;
		String _s1 = "";
		sendobject_cls _seo = null;
		boolean _res = false;
		JSONParser _js = null;
		List _lst = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step18;
		int limit18;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_clv1._clear();
						_m = new Map();
						_m.Initialize();
						_m.Put((Object) ("apikey"), (Object) ("YOUR_API_KEY"));
						_s1 = ("SELECT SUM(weight) as weight,COUNT(row) as count,materialname,shiftdate,materialcode,operaor,row,formulaid FROM `report` WHERE `shiftdate`>='"
								+ _startdate
								+ "' AND `shiftdate`<='"
								+ _enddate
								+ "' GROUP BY materialcode");
						_m.Put((Object) ("query"), (Object) (_s1));
						_seo = new sendobject_cls();
						_seo._initialize(ba, report_act.getObject());
						// Resumes in state 20 with the sender's success flag.
						Common.WaitFor("complete", ba, this,
								_seo._send(_m.getObject(), "/SqlQuery"));
						this.state = 20;
						return;
					case 20:
						this.state = 1;
						_res = (Boolean) result[0];
						break;

					case 1:
						this.state = 19;
						if (_res) {
							this.state = 3;
						} else {
							this.state = 18;
						}
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						// start of the try block
						this.state = 6;
						this.catchState = 15;
						break;

					case 6:
						this.state = 7;
						this.catchState = 15;
						_js = new JSONParser();
						_js.Initialize(_seo._response);
						_lst = new List();
						_lst = _js.NextArray();
						break;

					case 7:
						this.state = 10;
						if (_lst.getSize() < 1) {
							this.state = 9;
						}
						break;

					case 9:
						this.state = 10;
						_jfx.Msgbox(_frm, "Record not found", "");
						break;

					case 10:
						this.state = 13;
						step18 = 1;
						limit18 = _lst.getSize() - 1;
						_i = 0;
						this.state = 21;
						break;

					case 21:
						this.state = 13;
						if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) this.state = 12;
						break;

					case 22:
						this.state = 21;
						_i = _i + step18;
						break;

					case 12:
						this.state = 22;
						_m = new Map();
						_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
								(java.util.Map) _lst.Get(_i));
						_rec = new report_rec_cls();
						_rec._initialize(ba, _i, report_act.getObject(), _m);
						_clv1._add(
								(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
										new B4XViewWrapper(),
										_rec._getview().getObject()),
								_rec);
						_clv1._resizeitem(_i, _rec._getheight());
						break;

					case 13:
						this.state = 16;
						break;

					case 15:
						this.state = 16;
						this.catchState = 0;
						Common.LogImpl("033554460",
								BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 16:
						this.state = 19;
						this.catchState = 0;
						break;

					case 18:
						this.state = 19;
						Common.LogImpl("033554463", _seo._response, 0);
						_jfx.Msgbox(_frm, _seo._response, "");
						break;

					case 19:
						this.state = -1;
						break;

					default:
						break;
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Loads every report row in the range ordered by materialcode, with no grouping; an empty
	 * result leaves the list clear with no message, and a failed request is only logged.
	 */
	public static void _load_materialdetail() throws Exception {
		ResumableSub_load_MaterialDetail rsub = new ResumableSub_load_MaterialDetail(
				null);
		rsub.resume(ba, null);
	}

	public static class ResumableSub_load_MaterialDetail extends BA.ResumableSub {
		public ResumableSub_load_MaterialDetail(report_act parent) {
			this.parent = parent;
		}

		report_act parent;
		Map _m = null;
		String _s1 = "";
		sendobject_cls _seo = null;
		boolean _res = false;
		JSONParser _js = null;
		List _lst = null;
		int _i = 0;
		report_rec_cls _rec = null;
		int step15;
		int limit15;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_clv1._clear();
						_m = new Map();
						_m.Initialize();
						_m.Put((Object) ("apikey"), (Object) ("YOUR_API_KEY"));
						// Selects all columns, so each record map carries the raw row rather than
						// SUM and COUNT values.
						_s1 = ("SELECT * FROM `report` WHERE `shiftdate`>='"
								+ _startdate + "' AND `shiftdate`<='" + _enddate + "' order by materialcode ");
						_m.Put((Object) ("query"), (Object) (_s1));
						_seo = new sendobject_cls();
						_seo._initialize(ba, report_act.getObject());
						Common.WaitFor("complete", ba, this,
								_seo._send(_m.getObject(), "/SqlQuery"));
						this.state = 17;
						return;
					case 17:
						this.state = 1;
						_res = (Boolean) result[0];
						break;

					case 1:
						this.state = 16;
						if (_res) {
							this.state = 3;
						} else {
							this.state = 15;
						}
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						// start of the try block
						this.state = 6;
						this.catchState = 12;
						break;

					case 6:
						this.state = 7;
						this.catchState = 12;
						_js = new JSONParser();
						_js.Initialize(_seo._response);
						_lst = new List();
						_lst = _js.NextArray();
						break;

					case 7:
						this.state = 10;
						step15 = 1;
						limit15 = _lst.getSize() - 1;
						_i = 0;
						this.state = 18;
						break;

					case 18:
						this.state = 10;
						if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) this.state = 9;
						break;

					case 19:
						this.state = 18;
						_i = _i + step15;
						break;

					case 9:
						this.state = 19;
						_m = new Map();
						_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
								(java.util.Map) _lst.Get(_i));
						_rec = new report_rec_cls();
						_rec._initialize(ba, _i, report_act.getObject(), _m);
						_clv1._add(
								(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
										new B4XViewWrapper(),
										_rec._getview().getObject()),
								_rec);
						_clv1._resizeitem(_i, _rec._getheight());
						break;

					case 10:
						this.state = 13;
						break;

					case 12:
						this.state = 13;
						this.catchState = 0;
						Common.LogImpl("036962329",
								BA.ObjectToString(Common.LastException(ba)), 0);
						break;

					case 13:
						this.state = 16;
						this.catchState = 0;
						break;

					case 15:
						this.state = 16;
						Common.LogImpl("036962332", _seo._response, 0);
						break;

					case 16:
						this.state = -1;
						break;

					default:
						break;
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Builds and shows the report window, blocking in ShowAndWait until it closes.
	 */
	public static String _show() throws Exception {
		_frm.Initialize(ba, "f1", (double) (600), (double) (600));
		_frm.getRootPane().LoadLayout(ba, "Report_lyr");
		// The dialog is attached to the form's root pane, so the date pickers open over this
		// window.
		_dialogroot = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
				new B4XViewWrapper(),
				_frm.getRootPane().getObject());
		_xdialog._initialize(ba, _dialogroot);
		_xdialog._title = "XUI Views";
		_datetemplate1._initialize(ba);
		// Limits the years the date template offers.
		_datetemplate1._minyear = 2016;
		_datetemplate1._maxyear = 2030;
		// This format is global: it governs the text DateTime.Date produces for the date bounds
		// and what _isvaliddate accepts, so changing it changes the query bounds too.
		DateTime.setDateFormat("yyyy/MM/dd");
		// Item order is the contract with _swiftbutton1_click: index 0 material, 1 formula, 2
		// operator, 3 shift, 4 material detail.
		_b4xcombobox1._cmbbox.getItems().Add("GROUP BY Material");
		_b4xcombobox1._cmbbox.getItems().Add("GROUP By Formula");
		_b4xcombobox1._cmbbox.getItems().Add("GROUP By Operator");
		_b4xcombobox1._cmbbox.getItems().Add("GROUP By shift");
		_b4xcombobox1._cmbbox.getItems().Add("By Material Detail");
		// Material grouping is preselected, so pressing the button without choosing runs
		// _load_listbymaterial.
		_b4xcombobox1._setselectedindex((int) (0));
		// The indicator starts hidden; the formula, operator and shift loaders show it during
		// their requests.
		_b4xloadingindicator1._hide();
		_frm.ShowAndWait();
		return "";
	}

	/**
	 * Sets the sub-report's row number (as text) and date range before calling its _show; the
	 * fields are assigned first because its _show runs with whatever values they hold.
	 */
	public static String _showsubreport(int _id) throws Exception {
		_subreport_act._row_no = BA.NumberToString(_id);
		_subreport_act._date_from = _startdate;
		_subreport_act._date_to = _enddate;
		_subreport_act._show();
		return "";
	}

	/**
	 * Dispatches on the combo index only when both bounds parse as dates; otherwise it shows a
	 * message and sends nothing.
	 */
	public static String _swiftbutton1_click() throws Exception {
		if (_isvaliddate(_startdate) && _isvaliddate(_enddate)) {
			// switchObjectToInt returns the position of the matching value, so an index outside 0
			// to 4 matches no case and nothing loads.
			switch (BA.switchObjectToInt(_b4xcombobox1._getselectedindex(),
					(int) (0), (int) (1), (int) (2), (int) (3), (int) (4))) {
			case 0:
				_load_listbymaterial();
				break;
			case 1:
				_gropbyformula();
				break;
			case 2:
				_gropbyoperator();
				break;
			case 3:
				_gropbyshift();
				break;
			case 4:
				_load_materialdetail();
				break;
			}
		} else {
			_jfx.Msgbox(_frm, "Please Select Valid date", "");
		}
		return "";
	}

	/**
	 * Writes the list contents to a right-to-left sheet with a header row and one row per list
	 * item. It then saves the file in the app folder, opens it with the system's default handler
	 * and closes the workbook.
	 */
	public static String _exporttoexcel() throws Exception {
		int _j = 0;
		PoiWorkbookWrapper Workbook = new PoiWorkbookWrapper();
		// The false flag goes with the .xls file name used when saving below.
		Workbook.InitializeNew(false);
		Workbook.AddSheet("report", (int) (0));
		PoiSheetWrapper Sheet1 = Workbook.GetSheet((int) (0));
		Sheet1.setRightToLeft(true);
		PoiRowWrapper row = Sheet1.CreateRow((int) (0));
		// Header row 0 fixes the nine column positions that the data cells below follow.
		row.CreateCellString((int) (0), "\u0631\u062f\u06cc\u0641");
		row.CreateCellString((int) (1), "\u06a9\u062f\u06a9\u0627\u0644\u0627");
		row.CreateCellString((int) (2), "\u0646\u0627\u0645 \u0645\u062a\u0631\u06cc\u0627\u0644");
		row.CreateCellString((int) (3), "\u062c\u0645\u0639 \u062a\u0648\u0632\u06cc\u0646");
		row.CreateCellString((int) (4), "\u062a\u0627\u0631\u06cc\u062e");
		row.CreateCellString((int) (5), "\u062a\u0639\u062f\u0627\u062f \u062a\u0648\u0632\u06cc\u0646");
		row.CreateCellString((int) (6), "\u0634\u06cc\u0641\u062a");
		row.CreateCellString((int) (7), "\u0641\u0631\u0645\u0648\u0644");
		row.CreateCellString((int) (8), "\u0627\u067e\u0631\u0627\u062a\u0648\u0631");
		// Header cells keep the default style; only data cells get style1.
		row.setHeight(Common.DipToCurrent((int) (25)));
		// One style object is shared by every data cell rather than one per cell.
		PoiCellStyleWrapper style1 = _createstyle(Workbook);
		{
			// Each data row is _j + 1 because row 0 holds the header: with 2 items, rows 1 and 2
			// are written, carrying serials 1 and 2 in column 0.
			final int limit30 = _clv1._getsize() - 1;
			for (_j = 0; _j <= limit30; _j++) {
				// Every list value must be a report_rec_cls, which holds because each loader adds
				// its record as the item value.
				final mycode._material_ _m1 = ((report_rec_cls) _clv1
						._getvalue(_j))._getmaterial();
				row = Sheet1.CreateRow((int) (_j + 1));
				row.setHeight(Common.DipToCurrent((int) (25)));
				PoiCellWrapper cel;
				cel = row.CreateCellString((int) (0), BA.NumberToString((_j + 1)));
				cel.setCellStyle(style1);
				// POI widths are in 1/256 of a character, so 2000 is about 7.8 characters and 4000
				// about 15.6; setting them on every row repeats the same value.
				Sheet1.SetColumnWidth((int) (0), (int) (2000));
				cel = row.CreateCellString((int) (1), _m1.itemcode);
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (1), (int) (4000));
				cel = row.CreateCellString((int) (2), _m1.materialname);
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (2), (int) (4000));
				cel = row.CreateCellString((int) (3), BA.NumberToString(_m1.weight));
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (3), (int) (4000));
				cel = row.CreateCellString((int) (4), _m1.date1);
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (4), (int) (4000));
				cel = row.CreateCellString((int) (5), BA.NumberToString(_m1.count));
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (5), (int) (4000));
				cel = row.CreateCellString((int) (6), _m1.shift);
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (6), (int) (4000));
				cel = row.CreateCellString((int) (7), BA.NumberToString(_m1.fomulaid));
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (7), (int) (4000));
				cel = row.CreateCellString((int) (8), _m1.operator);
				cel.setCellStyle(style1);
				Sheet1.SetColumnWidth((int) (8), (int) (4000));
			}
		}
		String _s = "BPR_Report.xls";
		// An existing file of the same name is deleted so that the save replaces it.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(
				anywheresoftware.b4a.keywords.Common.File.getDirApp(), _s)) {
			anywheresoftware.b4a.keywords.Common.File.Delete(
					anywheresoftware.b4a.keywords.Common.File.getDirApp(), _s);
		}
		Workbook.Save(anywheresoftware.b4a.keywords.Common.File.getDirApp(), _s);
		// Opens the saved file through its URI with the system's default handler.
		_jfx.ShowExternalDocument(anywheresoftware.b4a.keywords.Common.File
				.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirApp(), _s));
		// Close runs after the save and the open, releasing the workbook.
		Workbook.Close();
		return "";
	}
}
