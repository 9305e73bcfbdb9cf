/*
 * Builds one row of the material picker. The row loads the record_lyr layout, copies a server
 * row's materialcode and materialname into a material record, and shows them in two labels. A
 * click on its background panel hands the record to listmaterial_act._sel_kala. The list takes the
 * panel out through _getpanel and spaces rows using _getheight.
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

public class record_cls extends B4AClass.ImplB4AClass {
	public static HashMap<String, Method> htSubs;

/**
 * Creates the FxBA once per instance. The sub map is read from this class by reflection on the
 * first instance only and is then shared by every later one through the static htSubs.
 */
private void innerInitialize(BA _ba) throws Exception{
	if (this.ba == null) {
		this.ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.record_cls", this);
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
		this.ba.htSubs = htSubs;
	}
	// Runs on every call, so class_globals replaces all the views and the material record with new
	// objects.
	this.ba.raiseEvent2(null, true, "class_globals", false);
}

	public PaneWrapper.ConcretePaneWrapper _root = null;
	public PaneWrapper.ConcretePaneWrapper _pnl_bk = null;
	public LabelWrapper _lbl_code = null;
	public LabelWrapper _lblmaterial = null;
	public mycode._material_ _material = null;

	public String  _class_globals() throws Exception{
_root = new PaneWrapper.ConcretePaneWrapper();
_pnl_bk = new PaneWrapper.ConcretePaneWrapper();
_lbl_code = new LabelWrapper();
_lblmaterial = new LabelWrapper();
_material = new mycode._material_();
return "";
}
public int  _getheight() throws Exception{
// Adds 10 dip of spacing below the panel, so a 40-high panel gives 50 at a scale of one.
return (int) (_pnl_bk.getHeight()+Common.DipToCurrent(10));
}
public PaneWrapper.ConcretePaneWrapper  _getpanel() throws Exception{
// Detaches the panel from the loaded root so the caller can add it elsewhere, because a JavaFX
// node can have only one parent.
_pnl_bk.RemoveNodeFromParent();
return _pnl_bk;
}
public String  _initialize(BA _ba,int _index,Map _item) throws Exception{
innerInitialize(_ba);
_root.Initialize(this.ba,"");
_root.LoadLayout(this.ba,"record_lyr");
// Row1 is one-based, so the item at index 0 becomes row 1.
_material.Row1 = _index+1;
_material.itemcode = mycode._vvv3(BA.ObjectToString(_item.Get("materialcode")));
_material.materialname = mycode._vvv3(BA.ObjectToString(_item.Get("materialname")));
_lbl_code.setText(_material.itemcode);
_lblmaterial.setText(_material.materialname);
return "";
}
public String  _pnl_bk_click() throws Exception{
listmaterial_act._sel_kala(_material);
return "";
}
}
