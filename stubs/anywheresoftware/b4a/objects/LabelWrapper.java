// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Wraps a TextView. */
public class LabelWrapper extends ViewWrapper<TextView> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }
}
