// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import anywheresoftware.b4a.objects.ViewWrapper;

/** What designer scripts call: autoscaling of a layout's views. */
public class LayoutBuilder {
    private static double scaleRate;
    private static int layoutWidth = 320, layoutHeight = 430;

    /** A view of the layout, keyed in the script's map by its lower-case name. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    /** The size in pixels that LoadLayout gives the script. */
    public static void setLayoutSize(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view by the layout's size against the 320 x 430 design, damped by the rate. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * ((layoutWidth + layoutHeight) / ((320 + 430) * (double) Common.Density) - 1);
        for (ViewWrapperAndAnchor va : views.values()) {
            ViewWrapper<?> vw = va.vw;
            vw.setLeft((int) (vw.getLeft() * f));
            vw.setTop((int) (vw.getTop() * f));
            vw.setWidth((int) (vw.getWidth() * f));
            vw.setHeight((int) (vw.getHeight() * f));
            View v = vw.getObject();
            if (v instanceof TextView)
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v).getTextSize() * f));
        }
    }
}
