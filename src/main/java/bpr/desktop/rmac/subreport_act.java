/*
 * Shows a modal report window listing the rows of a `report` table whose `shiftdate` falls between
 * `_date_from` and `_date_to`, and can export that list to a spreadsheet. `_show` builds the form
 * and starts `_load_list`, whose resumable state machine sends a SQL query through
 * `sendobject_cls`, parses the JSON array reply and adds one `subreport_rec_cls` panel per row to
 * `_clv1`. `_exportexcel` later reads the same records back out of `_clv1` by index, so the list
 * is the only store of loaded data. Callers set `_row_no`, `_date_from` and `_date_to` before
 * `_show`, because it reads them directly.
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
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PoiCellStyleWrapper;
import anywheresoftware.b4j.objects.PoiFontWrapper;
import anywheresoftware.b4j.objects.PoiRowWrapper;
import anywheresoftware.b4j.objects.PoiSheetWrapper;
import anywheresoftware.b4j.objects.PoiWorkbookWrapper;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.customlistview;

public class subreport_act {

	public static subreport_act mostCurrent = new subreport_act();
	public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.subreport_act", null);
	public static Common __c;
	public static String _row_no = "";
	public static String _date_from = "";
	public static String _date_to = "";
	public static JFX _jfx;
	public static Form _form;
	public static customlistview _clv1;
	public static LabelWrapper _lbl_title;
	public static b4xloadingindicator _b4xloadingindicator1;
	public static main _main;
	public static listmaterial_act _listmaterial_act;
	public static mycode _mycode;
	public static report_act _report_act;

	static {
		ba.loadHtSubs(subreport_act.class);
		// Only under a shell runtime are the SHELL and CREATE events raised from here.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.subreport_act", ba);
		}
	}

	public static Class<?> getObject() {
		return subreport_act.class;
	}

	/**
	 * Every data cell gets this one shared style: a default font, double borders on all four
	 * sides, centred text both ways, wrapping on, and no rotation.
	 */
	public static PoiCellStyleWrapper _createcellstyle (PoiWorkbookWrapper _wb) throws Exception{
PoiFontWrapper _f = null;
PoiCellStyleWrapper _cellstyle = null;
_f = new PoiFontWrapper();
_cellstyle = new PoiCellStyleWrapper();
_f.Initialize(_wb);
_cellstyle.Initialize(_wb);
_cellstyle.SetFont(_f);
_cellstyle.setBorderBottom(PoiCellStyleWrapper.BORDER_DOUBLE);
_cellstyle.setBorderLeft(PoiCellStyleWrapper.BORDER_DOUBLE);
_cellstyle.setBorderTop(PoiCellStyleWrapper.BORDER_DOUBLE);
_cellstyle.setBorderRight(PoiCellStyleWrapper.BORDER_DOUBLE);
_cellstyle.setHorizontalAlignment(PoiCellStyleWrapper.HORIZONTAL_CENTER);
_cellstyle.setVerticalAlignment(PoiCellStyleWrapper.VERTICAL_CENTER);
_cellstyle.setWrapText(anywheresoftware.b4a.keywords.Common.True);
_cellstyle.setRotation((short) (0));
return _cellstyle;
}
public static String  _export2exel_click() throws Exception{
// Export is offered only when at least one row is loaded; otherwise the user gets a message and no
// file is written.
if (_clv1._getsize()>0) { 
_exportexcel();}
else {
mycode._showmessage("Report as empty.");};
return "";
}
/**
 * Returns as soon as the resumable sub reaches its first wait, so the caller is not blocked while
 * the data loads.
 */
public static void  _load_list(final String _fromdate,final String _todate) throws Exception{
ResumableSub_load_list rsub = new ResumableSub_load_list(null,_fromdate,_todate);
rsub.resume(ba, null);
}

	// Escapes a value for use inside a single-quoted SQL literal.
	private static String escapeSqlLiteral(String value) {
		// Backslashes are doubled first so the ones added for quotes are not doubled again; for
		// example a'b\c becomes a''b\\c. A null value turns into the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}

/**
 * Each `state` value marks a resume point, and `catchState` names the state to jump to when the
 * guarded block throws.
 */
public static class ResumableSub_load_list extends BA.ResumableSub {
public ResumableSub_load_list(subreport_act parent,String _fromdate,String _todate) {
this.parent = parent;
this._fromdate = _fromdate;
this._todate = _todate;
}
subreport_act parent;
String _fromdate;
String _todate;
Map _params = null;
String _query = "";
sendobject_cls _sendobject = null;
boolean _result = false;
JSONParser _parser = null;
List _list = null;
int _index = 0;
subreport_rec_cls _rec = null;
int step19;
int limit19;

@SuppressWarnings("unchecked")
@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
// A 500 ms pause; the case 17 assignment below is the state that actually resumes.
Common.Sleep(ba, this, 500);
this.state = 17;
return;

case 17:
this.state = 1;
mycode._showmessage("Please Wait...");
// Old rows are cleared before the new request so that a reload does not append duplicates.
subreport_act._clv1._clear();
_params = new Map();
_params.Initialize();
_params.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
// The date bounds come from the static fields, not from the `_fromdate`/`_todate` given to the
// constructor, and both ends are inclusive.
_query = "SELECT * FROM `report` WHERE `shiftdate`>='"+escapeSqlLiteral(subreport_act._date_from)+"' AND `shiftdate`<='"+escapeSqlLiteral(subreport_act._date_to)+"' order by materialcode ";
_params.Put((Object)("query"),(Object)(_query));
subreport_act._b4xloadingindicator1._show();
_sendobject = new sendobject_cls();
_sendobject._initialize(ba,subreport_act.getObject());
// Suspends until the `complete` event arrives; its first argument, a Boolean success flag, resumes
// the sub at state 18.
Common.WaitFor("complete", ba, this, _sendobject._send(_params.getObject(),"/SqlQuery"));
this.state = 18;
return;

case 18:
this.state = 1;
_result = (Boolean) result[0];
subreport_act._b4xloadingindicator1._hide();
break;

case 1:
// a successful request is parsed, a failed one only logged
this.state = 16;
if (_result) {
this.state = 3;
} else {
this.state = 15;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 13;
this.catchState = 12;
// From here until state 13 a thrown exception sends control to state 12, which logs it.
this.state = 6;
break;

case 6:
this.state = 7;
this.catchState = 12;
_parser = new JSONParser();
_parser.Initialize(_sendobject._response);
_list = new List();
_list = _parser.NextArray();
break;

case 7:
this.state = 10;
step19 = 1;
// For an empty array the limit is -1, so state 19 goes straight on to 10 and no rows are added.
limit19 = _list.getSize()-1;
_index = 0;
this.state = 19;
break;

case 19:
this.state = 10;
if ((step19 > 0 && _index <= limit19) || (step19 < 0 && _index >= limit19)) this.state = 9;
break;

case 20:
this.state = 19;
_index = 0 + _index + step19;
break;

case 9:
this.state = 20;
_params = new Map();
// Each array element is a JSON object converted into a Map, which the record reads by column name.
_params = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_list.Get(_index))));
_rec = new subreport_rec_cls();
_rec._initialize(ba,_index,_params);
subreport_act._clv1._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rec._getpanel().getObject())),_rec);
// The item is resized after it is added, using the record's own measured height.
subreport_act._clv1._resizeitem(_index,_rec._getheight());
break;

case 10:
this.state = 13;
break;

case 12:
this.state = 13;
this.catchState = 0;
// A parse or row-building failure leaves any rows added so far in the list.
Common.LogImpl("035913760",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 13:
this.state = 16;
this.catchState = 0;
break;

case 15:
this.state = 16;
// On failure the raw response text is logged instead of being parsed.
Common.LogImpl("035913763",_sendobject._response,0);
break;

case 16:
this.state = -1;
break;

default:
break;
            }
        } 
        catch (Exception e) {
            // Outside a guarded block (`catchState` 0) the exception propagates; inside one, it is
            // stored and the loop continues at the handler state.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public static void  _complete(boolean _success) throws Exception{
}
public static String  _process_globals() throws Exception{
_row_no = "";
_date_from = "";
_date_to = "";
_jfx = new JFX();
_form = new Form();
_clv1 = new customlistview();
_lbl_title = new LabelWrapper();
_b4xloadingindicator1 = new b4xloadingindicator();
return "";
}
public static String  _exportexcel() throws Exception{
PoiWorkbookWrapper _wb = null;
PoiSheetWrapper _sheet1 = null;
PoiRowWrapper _header = null;
int _i = 0;
mycode._material_ _item = null;
PoiRowWrapper _line1 = null;
PoiCellStyleWrapper _style = null;
String _res = "";
_wb = new PoiWorkbookWrapper();
// The false flag sits with the .xls name used for saving below.
_wb.InitializeNew(anywheresoftware.b4a.keywords.Common.False);
_wb.AddSheet("report",(int) (0));
_sheet1 = new PoiSheetWrapper();
_sheet1 = _wb.GetSheet((int) (0));
// The sheet runs right to left, so column 0 appears at the right edge.
_sheet1.setRightToLeft(anywheresoftware.b4a.keywords.Common.True);
_header = new PoiRowWrapper();
// Row 0 holds the nine column headers; list item i is written to sheet row i+1.
_header = _sheet1.CreateRow((int) (0));
_header.CreateCellString((int) (0),"ردیف");
_header.CreateCellString((int) (1),"کدکالا");
_header.CreateCellString((int) (2),"نام متریال");
_header.CreateCellString((int) (3),"وزن");
_header.CreateCellString((int) (4),"تاریخ");
_header.CreateCellString((int) (5),"ساعت");
_header.CreateCellString((int) (6),"شیفت");
_header.CreateCellString((int) (7),"فرمول");
_header.CreateCellString((int) (8),"اپراتور");
_header.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_style = _createcellstyle(_wb);
{
final int step102 = 1;
// The bound is taken once, before the loop, from the current list size; with three items the loop
// writes sheet rows 1 to 3, numbered 1, 2, 3.
final int limit102 = (int) (_clv1._getsize()-1);
_i = (int) (0) ;
for (;(step102 > 0 && _i <= limit102) || (step102 < 0 && _i >= limit102) ;_i = ((int)(0 + _i + step102))  ) {
_item = ((subreport_rec_cls)(_clv1._getvalue(_i)))._getmaterial();
_line1 = new PoiRowWrapper();
_line1 = _sheet1.CreateRow((int) (_i+1));
_line1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The first column is a running number from the loop index, not the record's stored row number.
_line1.CreateCellString((int) (0),BA.NumberToString(_i+1)).setCellStyle(_style);
// Column widths are in POI units of 1/256 of a character: 2000 is about 7.8 characters and 4000
// about 15.6. They are set again on every row with the same values.
_sheet1.SetColumnWidth((int) (0),(int) (2000));
_line1.CreateCellString((int) (1),_item.itemcode).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (1),(int) (4000));
_line1.CreateCellString((int) (2),_item.materialname).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (2),(int) (4000));
_line1.CreateCellString((int) (3),BA.NumberToString(_item.weight)).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (3),(int) (4000));
_line1.CreateCellString((int) (4),_item.date1).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (4),(int) (4000));
_line1.CreateCellString((int) (5),_item.time1).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (5),(int) (4000));
_line1.CreateCellString((int) (6),_item.shift).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (6),(int) (4000));
_line1.CreateCellString((int) (7),BA.NumberToString(_item.fomulaid)).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (7),(int) (4000));
_line1.CreateCellString((int) (8),_item.operator).setCellStyle(_style);
_sheet1.SetColumnWidth((int) (8),(int) (4000));
 }
};
_res = "BPR_Report.xls";
// Any previous export in the app folder is deleted first, so each export replaces the last one.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_res)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_res);};
_wb.Save(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_res);
// The saved file is opened in the system's default handler for that file type.
_jfx.ShowExternalDocument(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirApp(),_res));
_wb.Close();
return "";
}
public static String  _show() throws Exception{
_form.Initialize(ba,"f1",600.0,600.0);
_form.getRootPane().LoadLayout(ba,"subReport_lyr");
// This sets the global date format for the whole app, not just this form.
DateTime.setDateFormat("yyyy/MM/dd");
_lbl_title.setText("Report Row No:"+_row_no);
// Loading starts before `ShowAndWait` because that call blocks until the form closes; the load
// then continues in the background.
_load_list(_date_from,_date_to);
_form.ShowAndWait();
return "";
}
}
