/*
 * Shows a modal 600×600 window that lists every row of the materials table and returns the
 * material the user picks. show resets SelectedMaterial, loads the layout, starts load_list and
 * blocks in ShowAndWait. load_list posts a query map through sendobject_cls to "/SqlQuery", waits
 * for the "complete" event, then parses the JSON array reply into record_cls rows added to clv1.
 * sel_kala stores the chosen material and closes the form, which ends ShowAndWait so show can
 * return it.
 */
package bpr.desktop.rmac;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.collections.JSONParser;

public class listmaterial_act {
public static listmaterial_act mostCurrent = new listmaterial_act();
public static BA ba = new FxBA("bpr.desktop.rmac", "bpr.desktop.rmac.listmaterial_act", null);
static {
((FxBA)listmaterial_act.ba).loadHtSubs(listmaterial_act.class);
// The SHELL and CREATE events are raised only when the runtime object is a ShellBA; with a plain
// FxBA the static setup ends after loadHtSubs.
if (ba.getClass().getName().endsWith("ShellBA")) {
	((FxBA)ba).raiseEvent2(null, true, "SHELL", false);
	((FxBA)ba).raiseEvent2(null, true, "CREATE", true, "bpr.desktop.rmac.listmaterial_act", ba);
}
}
    /**
     * Passed to sendobject_cls as the owner, so the request's completion event is raised against
     * this module.
     */
    public static Class<?> getObject() {
		return listmaterial_act.class;
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static JFX _jfx = null;
public static Form _form = null;
public static b4j.example.customlistview _clv1 = null;
/**
 * Replaced on every show and by sel_kala; show returns whatever it holds when the form closes.
 */
public static bpr.desktop.rmac.mycode._material_ _selectedmaterial = null;
public static bpr.desktop.rmac.main _main = null;
public static bpr.desktop.rmac.mycode _mycode = null;
public static bpr.desktop.rmac.report_act _report_act = null;
public static bpr.desktop.rmac.subreport_act _subreport_act = null;
public static void  _complete(boolean _res) throws Exception{
 //BA.debugLineNum = 45;BA.debugLine="Sub complete(res As Boolean)";
 //BA.debugLineNum = 47;BA.debugLine="End Sub";
}
public static void  _load_list() throws Exception{
// The parent is null, but every field reached through parent is static, so parent._clv1 still
// resolves.
ResumableSub_load_list rsub = new ResumableSub_load_list(null);
rsub.resume(ba, null);
}
public static class ResumableSub_load_list extends BA.ResumableSub {
public ResumableSub_load_list(bpr.desktop.rmac.listmaterial_act parent) {
this.parent = parent;
}
bpr.desktop.rmac.listmaterial_act parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
sendobject_cls _seo = null;
boolean _res = false;
JSONParser _js = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
bpr.desktop.rmac.record_cls _rec = null;
/**
 * step14 and limit14 are fields, not locals, because the loop bounds must survive between the
 * separate resume calls that walk states 18, 9 and 19.
 */
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state; "if (true) break" leaves the switch and the loop dispatches the
    // newly set state, until state -1 returns.
    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 50;BA.debugLine="clv1.Clear";
parent._clv1._clear /*String*/ ();
 //BA.debugLineNum = 51;BA.debugLine="Dim M As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 52;BA.debugLine="M.Initialize";
_m.Initialize();
 //BA.debugLineNum = 53;BA.debugLine="M.Put(\"apikey\",\"YOUR_API_KEY\")";
_m.Put((Object)("apikey"),(Object)("YOUR_API_KEY"));
 //BA.debugLineNum = 54;BA.debugLine="M.Put(\"query\",\"select * from materials\")";
_m.Put((Object)("query"),(Object)("select * from materials"));
 //BA.debugLineNum = 55;BA.debugLine="Dim seo As sendobject";
_seo = new sendobject_cls();
 //BA.debugLineNum = 56;BA.debugLine="seo.Initialize(Me)";
_seo._initialize /*String*/ (ba,listmaterial_act.getObject());
 //BA.debugLineNum = 57;BA.debugLine="Wait For(seo.execute(M,\"/SqlQuery\")) complete (res";
Common.WaitFor("complete", ba, this, _seo._send(_m.getObject(),"/SqlQuery"));
// Returning here hands control back to show before any rows exist, so the form is shown first and
// the list fills when the completion event resumes at state 17.
this.state = 17;
return;
case 17:
//C
this.state = 1;
// The first event argument is the success flag; a false value leads to state 15, which only logs
// the response.
_res = (Boolean) result[0];
;
 //BA.debugLineNum = 58;BA.debugLine="If res=True Then";
if (true) break;

case 1:
//if
this.state = 16;
if (_res==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
;}
else {
this.state = 15;
;}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 59;BA.debugLine="Try";
if (true) break;

case 4:
//try
this.state = 13;
// From here on, an exception in states 6 through 9 is caught below and redirected to state 12
// instead of escaping.
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 7;
this.catchState = 12;
 //BA.debugLineNum = 60;BA.debugLine="Dim js As JsonParser";
_js = new JSONParser();
 //BA.debugLineNum = 61;BA.debugLine="js.Initialize(seo.Response)";
_js.Initialize(_seo._response /*String*/ );
 //BA.debugLineNum = 62;BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 64;BA.debugLine="lst = js.NextArray";
_lst = _js.NextArray();
 //BA.debugLineNum = 65;BA.debugLine="For i = 0 To lst.Size-1";
if (true) break;

case 7:
//for
this.state = 10;
step14 = 1;
// For an array of 3 rows, limit14 is 2 and i takes 0, 1 and 2; an empty array gives -1, so state
// 18 goes straight to 10 and no row is added.
limit14 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 10;
// If the condition fails, the state stays 10 as set just above, which ends the loop.
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
if (true) break;

case 19:
//C
this.state = 18;
// Advances i and returns to the bound check in state 18.
_i = ((int)(0 + _i + step14)) ;
if (true) break;

case 9:
//C
this.state = 19;
// Each element of the JSON array must be an object; converting anything else throws and lands in
// state 12.
_m = new Map();
 //BA.debugLineNum = 67;BA.debugLine="M = lst.Get(i)";
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_lst.Get(_i)));
 //BA.debugLineNum = 71;BA.debugLine="Dim rec As record";
_rec = new bpr.desktop.rmac.record_cls();
 //BA.debugLineNum = 72;BA.debugLine="rec.Initialize(i,M)";
_rec._initialize /*String*/ (ba,_i,_m);
 //BA.debugLineNum = 74;BA.debugLine="clv1.Add(rec.getPanel,rec)";
parent._clv1._add /*String*/ ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rec._getpanel().getObject()),(Object)(_rec));
 //BA.debugLineNum = 77;BA.debugLine="clv1.ResizeItem(i,rec.getHeight)";
parent._clv1._resizeitem /*String*/ (_i,_rec._getheight /*int*/ ());
// ResizeItem uses i as the index, which matches the new row only because clv1 was cleared in state
// 0 before the loop.
if (true) break;

case 10:
//C
this.state = 13;
;
 //BA.debugLineNum = 79;BA.debugLine="Catch";
if (true) break;

case 12:
//C
this.state = 13;
// catchState goes back to 0 so a failure while logging propagates rather than looping into state
// 12 again.
this.catchState = 0;
;
 //BA.debugLineNum = 80;BA.debugLine="Log(seo.Response)";
__c.LogImpl("030605334",_seo._response,0);
 if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 0;
;
 if (true) break;

case 15:
//C
this.state = 16;
 //BA.debugLineNum = 49;BA.debugLine="Log(seo.Response)";
__c.LogImpl("030605337",_seo._response,0);
 if (true) break;

case 16:
//C
this.state = -1;
;
 //BA.debugLineNum = 82;BA.debugLine="End Sub";
if (true) break;

            }
        }
    catch (Exception e) {
        // With no active try region, the exception leaves resume; otherwise it jumps to the catch
        // state and is recorded as the last exception.
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
}
}
/**
 * Creates the module's shared objects; clv1 and form must exist before show or load_list use them.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 7;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 10;BA.debugLine="Private jfx As JFX";
_jfx = new JFX();
 //BA.debugLineNum = 11;BA.debugLine="Private form As Form";
_form = new Form();
 //BA.debugLineNum = 12;BA.debugLine="Private clv1 As customlistview";
_clv1 = new b4j.example.customlistview();
 //BA.debugLineNum = 14;BA.debugLine="Public SelectedMaterial As material";
_selectedmaterial = new bpr.desktop.rmac.mycode._material_();
 //BA.debugLineNum = 15;BA.debugLine="End Sub";
return "";
}
/**
 * Closing the form is what releases ShowAndWait in show, so this call completes the dialog.
 */
public static String  _sel_kala(bpr.desktop.rmac.mycode._material_ _materialselected) throws Exception{
 //BA.debugLineNum = 17;BA.debugLine="Public Sub sel_kala(Materialselected As material)";
 //BA.debugLineNum = 18;BA.debugLine="SelectedMaterial = Materialselected";
_selectedmaterial = _materialselected;
 //BA.debugLineNum = 19;BA.debugLine="form.Close";
_form.Close();
 //BA.debugLineNum = 20;BA.debugLine="End Sub";
return "";
}
/**
 * Closing the window without calling sel_kala returns the empty material created at the start of
 * this call.
 */
public static bpr.desktop.rmac.mycode._material_  _show() throws Exception{
 //BA.debugLineNum = 22;BA.debugLine="Sub show As material";
//no selection until an item is chosen in this showing
_selectedmaterial = new bpr.desktop.rmac.mycode._material_();
 //BA.debugLineNum = 23;BA.debugLine="form.Initialize(\"f1\", 600, 600)";
_form.Initialize(ba,"f1",(double) (600),(double) (600));
 //BA.debugLineNum = 24;BA.debugLine="form.RootPane.LoadLayout(\"home_lyr\")";
_form.getRootPane().LoadLayout(ba,"home_lyr");
 //BA.debugLineNum = 25;BA.debugLine="load_list";
_load_list();
 //BA.debugLineNum = 26;BA.debugLine="form.ShowAndWait";
_form.ShowAndWait();
 //BA.debugLineNum = 27;BA.debugLine="Return SelectedMaterial";
if (true) return _selectedmaterial;
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return null;
}
}
