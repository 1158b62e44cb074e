/*
 * Marker interface joining Identifiable with the listener type, adding no members.
 */
package provider;

public interface ValueSource extends Identifiable, callback.Listener {
}
