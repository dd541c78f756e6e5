/*
 * Scales every view in the supplied layout map through LayoutBuilder, using a fixed 0.3 scale
 * rate.
 */
package it.caltenor.spacetrekkers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lytmain {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		   int width,
		   int height,
		   float scale) {
	 // The rate is set first so that the following scaleAll call uses it.
	 LayoutBuilder.setScaleRate(0.3);
     LayoutBuilder.scaleAll(views);
      
    }
}
