package supplier;

/**
 * A source of values; ValueProvider declares its get.
 */
public interface Supplier {
}
