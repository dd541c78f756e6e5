// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a;

/** Message boxes; this game opens none, so there is never one to dismiss. */
public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyIfNotFinishing) {
    }
}
