package provider;

/**
 * Base of the provider interfaces.
 */
public interface Identifiable {
}
