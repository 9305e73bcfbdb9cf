/*
 * Builds one report list row from a single query result record: `_initialize` loads a layout into
 * an off-screen root, copies the record's columns into a `mycode._material_`, and fills the row's
 * labels. `subreport_act` then calls `_getpanel` to take the row panel and add it to its list,
 * `_getheight` to size that list item, and later `_getmaterial` to export the values.
 * `_initialize` must run first, because the getters use the views and data it sets up.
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

public class subreport_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception{
	// The BA is created only once per instance, and the static sub table is loaded only by the
	// first instance and then shared by all of them.
	if (this.ba == null) {
		this.ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.subreport_rec_cls", this);
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
		this.ba.htSubs = htSubs;
	}
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		getClass().getMethod("_class_globals", subreport_rec_cls.class).invoke(this, new Object[] {null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}

	public Common __c = null;
	public PaneWrapper.ConcretePaneWrapper _root = null;
	public PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
	public LabelWrapper _lbl_row = null;
	public LabelWrapper _lblmaterial = null;
	public LabelWrapper _lbl_target = null;
	public int _rowindex = 0;
	public mycode._material_ _material = null;
	public LabelWrapper _lbldate = null;
	public LabelWrapper _lbltime = null;
	public main _main = null;
	public listmaterial_act _listmaterial_act = null;
	public mycode _mycode = null;
	public report_act _report_act = null;
	public subreport_act _subreport_act = null;

	public String  _class_globals() throws Exception{
_root = new PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new PaneWrapper.ConcretePaneWrapper();
_lbl_row = new LabelWrapper();
_lblmaterial = new LabelWrapper();
_lbl_target = new LabelWrapper();
_rowindex = 0;
_material = new mycode._material_();
_lbldate = new LabelWrapper();
_lbltime = new LabelWrapper();
return "";
}
public mycode._material_  _getmaterial() throws Exception{
return _material;
}
public int  _getheight() throws Exception{
// The panel height plus a 50 dip margin; for example, a 100 px panel at scale 1 gives 150.
return (int) (_pnl_bk.getHeight()+Common.DipToCurrent(50));
}
public PaneWrapper.ConcretePaneWrapper  _getpanel() throws Exception{
// The panel is detached from the layout root so it can be added to the list. Calling this again
// takes it out of the list.
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _index,Map _item) throws Exception{
innerInitialize(_ba);
_rowindex = _index;
_root.Initialize(this.ba,"");
// The root gets a 1000 by 1000 size before loading the layout, so the views are laid out before
// the panel is handed out.
_root.SetLayoutAnimated(0,0.0,0.0,1000.0,1000.0);
_root.LoadLayout(this.ba,"subreport_rec_lyr");
// The row number is 1-based, so index 0 is shown as 1.
_material.Row1 = _index+1;
_material.materialname = mycode._vvv3(BA.ObjectToString(_item.Get("materialname")));
_material.itemcode = mycode._vvv3(BA.ObjectToString(_item.Get("materialcode")));
_material.weight = mycode._vvv2(BA.ObjectToString(_item.Get("weight")));
_material.target = mycode._vvv2(BA.ObjectToString(_item.Get("target")));
_material.date1 = mycode._vvv3(BA.ObjectToString(_item.Get("shiftdate")));
// The column is looked up under the key `operaor` exactly as written.
_material.operator = mycode._vvv3(BA.ObjectToString(_item.Get("operaor")));
_material.time1 = mycode._vvv3(BA.ObjectToString(_item.Get("time1")));
_material.shift = mycode._vvv3(BA.ObjectToString(_item.Get("shift")));
// The parsed value is cast to int, which drops any fractional part.
_material.fomulaid = (int) (mycode._vvv2(BA.ObjectToString(_item.Get("formulaid"))));
_lbldate.setText(_material.date1);
_lbltime.setText(_material.time1);
_lbl_row.setText(BA.NumberToString(_material.Row1));
_lblmaterial.setText(" Material name : "+_material.materialname);
// Weights are formatted with grouping and one to two decimals; for example 1234.567 shows as
// 1,234.57 and 3 as 3.0.
_lbl_target.setText(" Weight : "+Common.NumberFormat2(_material.weight,1,2,1,true)+" gr - Target : "+Common.NumberFormat2(_material.target,1,2,1,true)+" gr");
return "";
}
/**
 * Only the index and the label change; `_material.Row1` keeps its original value.
 */
public String  _setrowno(int _rowno) throws Exception{
_rowindex = _rowno;
_lbl_row.setText(BA.NumberToString(_rowindex));
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// GETPANEL is the only sub dispatched by name; any other name returns `SubNotFound`.
		if (BA.fastSubCompare(sub, "GETPANEL")) {
			return _getpanel();
		}
		return BA.SubDelegator.SubNotFound;
	}
}
