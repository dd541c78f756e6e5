// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.keywords;

import java.util.Random;

import anywheresoftware.b4a.BA;

/** The language's built-in keywords. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static float Density = 1;
    private static final Random random = new Random();

    public static boolean Not(boolean value) {
        return !value;
    }

    /** A random integer from min up to max - 1. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minimumIntegers);
        nf.setMaximumFractionDigits(maximumFractions);
        return nf.format(number);
    }

    /** Returns to the caller now; the sub resumes on the main thread after ms milliseconds. */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int ms) {
        BA.handler.postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, ms);
    }

    public static class LayoutValues {
        public int Width, Height;
    }

    /** The screen's size in pixels. */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        return lv;
    }

    public static class File {
        /** The marker for the app's assets folder. */
        public static String getDirAssets() {
            return "AssetsDir";
        }
    }
}
