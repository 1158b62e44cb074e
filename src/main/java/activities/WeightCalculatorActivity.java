/*
 * Shows the weight of a length or area of one steel section: the number typed into the field times
 * a unit weight that the starting intent sends. onCreate reads that unit weight once, labels the
 * screen, and attaches a TextWatcher and the NumericKeyPad to the same EditText. Every change to
 * the text, whether typed or from the key pad, goes through showTotal. showTotal recomputes the
 * total or blanks it.
 */
package activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import customviews.numerickeypad.NumericKeyPad;
import res.R;

/**
 * Weighs a length of a section (an area of a plate): the input typed on the key pad times the
 * unit weight that SectionDetailActivity sends.
 */
public class WeightCalculatorActivity extends AppCompatActivity {
    /**
     * Kilograms per metre, or per square metre for plates, fixed once in onCreate and read by
     * every showTotal call.
     */
    private double unitWeight;
    private TextView totalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_calculator);

        Intent intent = getIntent();
        // Plates come with a weight per square metre, every other section with one per metre.
        boolean perSquareMeter = intent.hasExtra("SECTION_WEIGHT_PER_METER_SQUARE");
        // The raw string is kept beside the parsed value so the unit label shows the weight
        // exactly as it was sent.
        String weight = intent.getStringExtra(perSquareMeter ? "SECTION_WEIGHT_PER_METER_SQUARE" : "SECTION_WEIGHT_PER_METER");
        unitWeight = Double.parseDouble(weight);

        ((TextView) findViewById(R.id.txtSectionDetail)).setText(intent.getStringExtra("SECTION_DETAIL"));
        ((TextView) findViewById(R.id.txtUnitWeight)).setText(weight + (perSquareMeter ? " Kg/m²" : " Kg/m"));
        totalView = findViewById(R.id.txtTotalWeight);

        EditText input = findViewById(R.id.edtInput);
        // The hint follows the same choice as the unit, asking for an area when the weight is per
        // square metre and a length otherwise.
        input.setHint(perSquareMeter ? R.string.area_hint : R.string.length_hint);
        // The key pad is the keyboard.
        input.setShowSoftInputOnFocus(false);
        // Only afterTextChanged does work; the other two callbacks are required by the interface.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal(s.toString());
            }
        });

        NumericKeyPad keyPad = findViewById(R.id.numericKeyPad);
        keyPad.setEdtInput(input);
        keyPad.setIncreament(1);
    }

    /**
     * An empty input, or one that is not yet a number (an expression before OK), shows no total.
     */
    private void showTotal(String input) {
        try {
            // Locale.US keeps a dot as the decimal separator on every device. For example, input
            // "2.5" with a unit weight of 39.25 gives 98.125, which %.2f rounds half up to "98.13
            // Kg".
            totalView.setText(String.format(Locale.US, "%.2f Kg", Double.parseDouble(input) * unitWeight));
        } catch (NumberFormatException e) {
            // Reached for "" and for text such as "2+3", which Double.parseDouble rejects.
            totalView.setText("");
        }
    }
}
