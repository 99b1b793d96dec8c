package app.publications.home;

/** The current service's terms and config URLs, as its client configuration gives them. */
public final class ServiceConfig {
    public String termsUrl;
    public String configUrl;
}
