// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** A menu item that a module adds; its click raises eventName_click. */
public class B4AMenuItem {
    public CharSequence title;
    public Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
