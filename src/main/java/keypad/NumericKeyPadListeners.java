package keypad;

/**
 * Listeners that NumericKeyPad.setNumericKeyPadListeners takes.
 */
public interface NumericKeyPadListeners {
}
