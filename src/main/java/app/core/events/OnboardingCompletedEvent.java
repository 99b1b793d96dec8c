package app.core.events;

/** Posted on the event bus when the reader has finished personalising the feed. */
public final class OnboardingCompletedEvent {
    /** The stored flag that lets the home feed show the "personalisation completed" banner. */
    public static final String BANNER_FLAG = "need_show_onboarding_finished_banner" + "DESTINATION_SCREEN_LOCAL_STORE";
}
