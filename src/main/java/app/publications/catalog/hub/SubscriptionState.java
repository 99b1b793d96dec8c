package app.publications.catalog.hub;

/** The reader's subscription as the publications hub shows it. */
public class SubscriptionState {
    /** The user holds a subscription. */
    public final boolean active;

    public SubscriptionState(boolean active) {
        this.active = active;
    }

    /** Reading needs a subscription the user does not hold. */
    public boolean isRequired() {
        return !active;
    }
}
