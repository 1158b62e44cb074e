/*
 * Checks only the type hierarchy. A lambda ValueProvider compiles, so it has a single abstract
 * method, get. It is also a BaseProvider, an Identifiable and a supplier.Supplier, and an empty
 * ValueSource is a callback.Listener.
 */
package provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProvidersTest {
    @Test
    public void providersExtendTheirInterfaces() {
        ValueProvider provider = () -> "value";
        assertEquals("value", provider.get());
        assertTrue(provider instanceof BaseProvider && provider instanceof Identifiable && provider instanceof supplier.Supplier);
        ValueSource source = new ValueSource() {
        };
        assertTrue(source instanceof callback.Listener);
    }
}
