package app.core.result;

/** A server's answer that is one string. */
public final class StringResult {
    public final String value;

    public StringResult(String value) {
        this.value = value;
    }
}
