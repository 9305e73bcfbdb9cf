/*
 * Builds one row of the grouped report. It loads report_rec_lyr and turns a server row into a
 * material record, with missing text read as empty and unparsable numbers read as 0. Four labels
 * show the row number, the code and name, the weight and count, and the date, operator and
 * formula. A click on its panel asks report_act to open the sub-report for this row's number, and
 * _getmaterial hands the record back to the list's owner.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class report_rec_cls extends B4AClass.ImplB4AClass {
	public static HashMap<String, Method> htSubs;

/**
 * Creates the FxBA and loads the shared sub map once, as in record_cls. Every call then re-runs
 * class_globals, which replaces the views and the record.
 */
private void innerInitialize(BA _ba) throws Exception{
	if (this.ba == null) {
		this.ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.report_rec_cls", this);
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
		this.ba.htSubs = htSubs;
	}
	this.ba.raiseEvent2(null, true, "class_globals", false);
}

	public PaneWrapper.ConcretePaneWrapper _root = null;
	public PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
	public LabelWrapper _lbl_row = null;
	public LabelWrapper _lblmaterial = null;
	public LabelWrapper _lbl_weight = null;
	public LabelWrapper _lbl_info = null;
	public mycode._material_ _material = null;

	public String  _class_globals() throws Exception{
_root = new PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new PaneWrapper.ConcretePaneWrapper();
_lbl_row = new LabelWrapper();
_lblmaterial = new LabelWrapper();
_lbl_weight = new LabelWrapper();
_lbl_info = new LabelWrapper();
_material = new mycode._material_();
return "";
}
public mycode._material_  _getmaterial() throws Exception{
return _material;
}
public int  _getheight() throws Exception{
return (int) (_pnl_bk.getHeight()+Common.DipToCurrent(10));
}
public PaneWrapper.ConcretePaneWrapper  _getview() throws Exception{
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _index,Object _callback,Map _item) throws Exception{
innerInitialize(_ba);
_root.Initialize(this.ba,"");
_root.LoadLayout(this.ba,"report_rec_lyr");
// One-based, so the list's first item is row 1.
_material.Row1 = _index+1;
_material.materialname = mycode._vvv3(BA.ObjectToString(_item.Get("materialname")));
_material.itemcode = mycode._vvv3(BA.ObjectToString(_item.Get("materialcode")));
_material.weight = mycode._vvv2(BA.ObjectToString(_item.Get("weight")));
_material.target = mycode._vvv2(BA.ObjectToString(_item.Get("target")));
_material.date1 = mycode._vvv3(BA.ObjectToString(_item.Get("shiftdate")));
_material.operator = mycode._vvv3(BA.ObjectToString(_item.Get("operaor")));
_material.time1 = mycode._vvv3(BA.ObjectToString(_item.Get("time1")));
_material.shift = mycode._vvv3(BA.ObjectToString(_item.Get("shift")));
// Both formulaid and count go through the double parser and are then cast, so "2" gives 2, a
// missing value gives 0 and "2.7" gives 2.
_material.fomulaid = (int) (mycode._vvv2(BA.ObjectToString(_item.Get("formulaid"))));
_material.count = (int) (mycode._vvv2(BA.ObjectToString(_item.Get("count"))));
// NumberToString writes whole numbers without a fraction, so row 3 shows "3".
_lbl_row.setText(BA.NumberToString(_material.Row1));
_lblmaterial.setText(_material.itemcode+" - "+_material.materialname);
// Formats with at least one integer digit, between one and two fraction digits, and grouping: 20
// gives "20.0" and 1234.567 gives "1,234.57", so the label reads " Weight : 20.0 gr - Count : 2".
_lbl_weight.setText(" Weight : "+Common.NumberFormat2(_material.weight,1,2,1,true)+" gr - Count : "+BA.NumberToString(_material.count));
_lbl_info.setText(_material.date1+" - Operator : "+_material.operator+" - Formula : "+BA.NumberToString(_material.fomulaid));
return "";
}
public String  _pnl_bk_click() throws Exception{
// Passes the one-based row number, so clicking the second row opens the sub-report titled with row
// 2.
report_act._showsubreport(_material.Row1);
return "";
}
}
