// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /**
         * The project's starter is a plain process-globals module with no service to wait for, so
         * the activity goes on at once (true: the caller schedules its own next step).
         */
        public static boolean startFromActivity(BA ba, Runnable next, boolean fromReceiver) {
            // Always true here and next goes unused; the B4A runtime returns false while the
            // starter service is still starting and runs next itself.
            return true;
        }
    }
}
