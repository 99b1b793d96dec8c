package adapter.spec;

/**
 * How an adapter lays its items out, handed to each holder's bind. A null spec means the
 * adapter's default layout.
 */
public class AdapterLayoutSpec {
}
