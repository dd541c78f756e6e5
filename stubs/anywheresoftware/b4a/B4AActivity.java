// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a;

/** An activity that collects the menu items its module adds. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
