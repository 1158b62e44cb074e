/*
 * Provider that is also a supplier and declares get() returning Object.
 */
package provider;

public interface ValueProvider extends BaseProvider, supplier.Supplier {

    Object get();
}
