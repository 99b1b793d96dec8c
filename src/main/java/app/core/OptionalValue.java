package app.core;

/** A value that may be absent, for streams that cannot carry null. */
public final class OptionalValue<T> {
    public static final OptionalValue EMPTY = new OptionalValue<>(null);

    /** The value; null when there is none. */
    public final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }
}
