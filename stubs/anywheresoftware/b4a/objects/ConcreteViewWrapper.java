// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import android.view.View;

/** Wraps any view. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
