/*
 * Exercises the keypad view on its own. Each test puts text and a cursor into an EditText attached
 * with setEdtInput, clicks the keypad's key views, and reads back the text and cursor. It covers
 * editing at the cursor, OK evaluating the arithmetic expression, the whole-number mode turned on
 * by setIgnoreDotFlag, and stepping by the value given to setIncreament.
 */
package customviews.numerickeypad;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class NumericKeyPadTest {
    private NumericKeyPad keyPad;
    private EditText input;

    @Before
    public void setUp() {
        // The keypad is built with a null AttributeSet and no inflated layout. Its key views must
        // still exist after construction, because the tests find them by id.
        keyPad = new NumericKeyPad(RuntimeEnvironment.getApplication(), null);
        input = new EditText(RuntimeEnvironment.getApplication());
        keyPad.setEdtInput(input);
    }

    /**
     * Text and cursor are reset before the clicks, so every call starts from a known state
     * whatever earlier keys did.
     */
    private void type(String text, int cursor, int... keys) {
        input.setText(text);
        input.setSelection(cursor);
        for (int key : keys) {
            keyPad.findViewById(key).performClick();
        }
    }

    @Test
    public void keysEditAtTheCursor() {
        // A digit goes in at the cursor and the cursor moves past it: "12" at 1 becomes "152" at
        // 2.
        type("12", 1, R.id.key_5);
        assertEquals("152", input.getText().toString());
        assertEquals(2, input.getSelectionStart());

        // Backspace removes the character before the cursor: "1234" at 3 loses the '3'. At
        // position 0 nothing changes.
        type("1234", 3, R.id.key_backspace);
        assertEquals("124", input.getText().toString());
        assertEquals(2, input.getSelectionStart());
        type("12", 0, R.id.key_backspace);
        assertEquals("12", input.getText().toString());
        input.setText("12345");
        // With a range selected, backspace deletes the whole range, here "23", and leaves the
        // cursor at its start.
        input.setSelection(1, 3);
        keyPad.findViewById(R.id.key_backspace).performClick();
        assertEquals("145", input.getText().toString());
        assertEquals(1, input.getSelectionStart());

        // Operators and the dot are inserted as plain characters, with no check that the
        // expression is valid.
        type("1", 1, R.id.key_plus, R.id.key_2, R.id.key_minus, R.id.key_3, R.id.key_multiply, R.id.key_4, R.id.key_divide, R.id.key_dot);
        assertEquals("1+2-3*4/.", input.getText().toString());

        // Cursor keys stop at either end: two moves from position 1 reach 0 or 2, never -1 or 3.
        type("12", 1, R.id.key_cursor_left, R.id.key_cursor_left);
        assertEquals(0, input.getSelectionStart());
        type("12", 1, R.id.key_cursor_right, R.id.key_cursor_right);
        assertEquals(2, input.getSelectionStart());
    }

    @Test
    public void okEvaluatesAndLeavesWhatItCannot() {
        // The expression "2+3*4" is evaluated with precedence to 14.0. The cursor ends at 4, the
        // length of the new text.
        type("2+3*4", 5, R.id.key_ok);
        assertEquals("14.0", input.getText().toString());
        assertEquals(4, input.getSelectionStart());

        // For an unfinished expression or a division by zero, OK leaves the text exactly as typed.
        type("2+", 2, R.id.key_ok);
        assertEquals("2+", input.getText().toString());
        type("5/0", 3, R.id.key_ok);
        assertEquals("5/0", input.getText().toString());
    }

    @Test
    public void wholeNumberModeIgnoresDotTruncatesAndStepsInWholes() {
        // In whole-number mode the dot key does nothing, and 7/2 truncates from 3.5 to 3. The 2.7
        // step acts as 2, so 5 becomes 7.
        keyPad.setIgnoreDotFlag(true);
        keyPad.setIncreament(2.7);
        type("7", 1, R.id.key_dot);
        assertEquals("7", input.getText().toString());
        type("7/2", 3, R.id.key_ok);
        assertEquals("3", input.getText().toString());
        type("5", 1, R.id.key_increment);
        assertEquals("7", input.getText().toString());
        // In this mode decrement passes below zero: 3 stepped down twice by 2 reaches -1.
        type("3", 1, R.id.key_decrement, R.id.key_decrement);
        assertEquals("-1", input.getText().toString());
    }

    @Test
    public void decimalStepsClampAtZero() {
        // Decimal mode shows one decimal place. Empty counts as 0, so an increment gives 2.0, and
        // 1.5 minus 2 clamps to 0.0 rather than -0.5.
        keyPad.setIncreament(2);
        type("", 0, R.id.key_increment);
        assertEquals("2.0", input.getText().toString());
        type("5", 1, R.id.key_decrement);
        assertEquals("3.0", input.getText().toString());
        type("1.5", 3, R.id.key_decrement);
        assertEquals("0.0", input.getText().toString());
    }
}
