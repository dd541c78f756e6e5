// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** The activity as a view container: the BALayout of its BA. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper vw = new ConcreteViewWrapper();
        vw.setObject(getObject().getChildAt(index));
        return vw;
    }

    /** Every view under the activity, depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        final ArrayList<View> all = new ArrayList<View>();
        addDescendants(getObject(), all);
        return new BA.IterableList() {
            public int getSize() {
                return all.size();
            }

            public Object Get(int index) {
                return all.get(index);
            }
        };
    }

    private static void addDescendants(ViewGroup parent, ArrayList<View> all) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            all.add(v);
            if (v instanceof ViewGroup)
                addDescendants((ViewGroup) v, all);
        }
    }

    /**
     * Inflates res/layout/(name in lower case).xml into the activity, binds each view with id X to
     * the module's field _x, wires X_click and X_longclick subs, then runs the layout's designer
     * script.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void LoadLayout(String name, final BA ba) throws Exception {
        String file = name.toLowerCase(BA.cul);
        BALayout layout = getObject();
        Resources res = layout.getResources();
        int first = layout.getChildCount();
        // In this stub an Android XML layout resource is inflated and the designer script is found
        // by class name, whereas B4A loads the designer's .bal layout file from the app's assets.
        LayoutInflater.from(layout.getContext()).inflate(res.getIdentifier(file, "layout", ba.packageName), layout, true);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        for (int i = first; i < layout.getChildCount(); i++) {
            final View v = layout.getChildAt(i);
            if (v.getTag() == null)
                v.setTag("");
            if (v.getId() == View.NO_ID)
                continue;
            final String viewName = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ViewWrapper vw;
            try {
                Field f = ba.activity.getClass().getField("_" + viewName);
                vw = (ViewWrapper) f.get(ba.activity);
            } catch (NoSuchFieldException e) {
                vw = new ConcreteViewWrapper();
            }
            vw.setObject(v);
            views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(vw));
            if (ba.subExists(viewName + "_click"))
                v.setOnClickListener(clicked -> ba.raiseEvent(clicked, viewName + "_click"));
            if (ba.subExists(viewName + "_longclick"))
                v.setOnLongClickListener(clicked -> {
                    ba.raiseEvent(clicked, viewName + "_longclick");
                    return true;
                });
        }
        LayoutBuilder.setLayoutSize(layout.getWidth(), layout.getHeight());
        Class.forName(ba.packageName + ".designerscripts.LS_" + file)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, layout.getWidth(), layout.getHeight(), Common.Density);
    }
}
