/*
 * Marker interface that only extends Identifiable and adds no members.
 */
package provider;

public interface BaseProvider extends Identifiable {
}
