/*
 * An interface with no methods; implementing it adds no obligations.
 */
package actionbar;

public interface BarCallback {
}
