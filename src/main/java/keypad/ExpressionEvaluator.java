/*
 * Turns the key pad's text into a float using the exp4j library. A bad expression and a division
 * by zero both surface as IllegalArgumentException.
 */
package keypad;

import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Evaluates the key pad's text: + - * / with the usual precedence and decimal numbers.
 */
public final class ExpressionEvaluator {
    private ExpressionEvaluator() {
    }

    /**
     * @throws IllegalArgumentException for text that is not an expression, or that divides by zero
     */
    public static float evaluate(String expression) {
        try {
            // The double result is narrowed to float. For example, "2+3*4" gives 14.0, but values
            // with many digits lose precision.
            return (float) new ExpressionBuilder(expression).build().evaluate();
        } catch (ArithmeticException e) {
            // exp4j reports division by zero as ArithmeticException; rewrapping it keeps the cause
            // and gives callers one exception type to catch.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
