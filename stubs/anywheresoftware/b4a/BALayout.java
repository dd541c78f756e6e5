// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.keywords.Common;

/** The activity's root: every view is placed at an absolute left and top. */
@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    /** The device scale is kept as the Density keyword, which the layout code reads. */
    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }
}
