package app.reader.debug;

/** Switches for trying the app out by hand; all off in a build. */
public final class DebugFlags {
    /** Issues open only after a wait of OPEN_DELAY_MS, behind an "opening" dialog. */
    public static boolean openDelayed;
    public static final long OPEN_DELAY_MS = 2000;

    private DebugFlags() {
    }
}
