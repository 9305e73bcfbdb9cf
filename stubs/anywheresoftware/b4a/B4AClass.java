// Stand-in for the B4J runtime's B4AClass: the base of the project's classes.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
