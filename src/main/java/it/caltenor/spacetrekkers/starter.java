package it.caltenor.spacetrekkers;

/** The process-globals module that main runs once per process, before its own globals. */
public class starter {
    /**
     * Declares no process globals, so it has nothing to set up.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
