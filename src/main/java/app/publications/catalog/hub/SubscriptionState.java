package app.publications.catalog.hub;

/** The reader's subscription as the publications hub shows it. */
public class SubscriptionState {
}
