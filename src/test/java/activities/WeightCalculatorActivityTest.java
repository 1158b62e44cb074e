/*
 * Drives the weight calculator end to end under Robolectric. A section detail screen is opened,
 * its weight-calculator menu item yields an Intent, and the calculator is built from that Intent.
 * Keypad clicks are then checked against the unit-weight and total-weight labels. The helpers keep
 * no state, and each test builds its own chain of activities.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.R;

@RunWith(RobolectricTestRunner.class)
public class WeightCalculatorActivityTest {
    /**
     * The menu click is first asserted to target the calculator. The calculator is then built from
     * that same captured Intent, so it gets whatever extras the detail screen put there.
     */
    private static WeightCalculatorActivity calculatorFor(int type, String name) {
        SectionDetailActivity detail = SectionDetailActivityTest.open(type, name);
        shadowOf(detail).clickMenuItem(R.id.action_weightCalculator);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WeightCalculatorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WeightCalculatorActivity.class, intent).setup().get();
    }

    private static String text(WeightCalculatorActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void press(WeightCalculatorActivity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    @Test
    public void weighsALengthOfASection() {
        WeightCalculatorActivity activity = calculatorFor(8, "HW Beams");
        assertEquals("HW Beams ISHB 150", text(activity, R.id.txtSectionDetail));
        assertEquals("27.1 Kg/m", text(activity, R.id.txtUnitWeight));

        // Each key updates the total without pressing OK: 2.5 m at 27.1 Kg/m gives 67.75 Kg.
        press(activity, R.id.key_2, R.id.key_dot, R.id.key_5);
        assertEquals("67.75 Kg", text(activity, R.id.txtTotalWeight));
        press(activity, R.id.key_multiply, R.id.key_2);
        // "2.5*2" is not yet a plain number, so the total stays blank until OK evaluates it to
        // 5.0, and 5.0 × 27.1 gives 135.50 Kg.
        assertEquals("", text(activity, R.id.txtTotalWeight));
        press(activity, R.id.key_ok);
        assertEquals("135.50 Kg", text(activity, R.id.txtTotalWeight));
    }

    @Test
    public void weighsAnAreaOfAPlate() {
        WeightCalculatorActivity activity = calculatorFor(13, "HR Plates");
        assertEquals("39.25 Kg/m²", text(activity, R.id.txtUnitWeight));
        // With no SECTION_WEIGHT_PER_METER extra, the 39.25 Kg/m² shown comes from elsewhere, not
        // from a per-metre weight.
        assertFalse(activity.getIntent().hasExtra("SECTION_WEIGHT_PER_METER"));

        // Two increments from empty reach "2.0", and 2 × 39.25 gives 78.50 Kg.
        press(activity, R.id.key_increment, R.id.key_increment);
        assertEquals("78.50 Kg", text(activity, R.id.txtTotalWeight));
        // "2.0" with the cursor at its start: to the end, then erased
        press(activity, R.id.key_cursor_right, R.id.key_cursor_right, R.id.key_cursor_right);
        // Three backspaces remove all three characters of "2.0", and an empty entry blanks the
        // total.
        press(activity, R.id.key_backspace, R.id.key_backspace, R.id.key_backspace);
        assertEquals("", text(activity, R.id.txtTotalWeight));
    }
}
