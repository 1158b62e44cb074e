/*
 * Builds an on-screen calculator keypad that edits an external EditText handed in through
 * setEdtInput, rather than keeping its own display. Digit, dot and operator keys splice a
 * character in at the cursor, the arrow keys move the cursor, backspace removes a character or a
 * selection, and OK hands the whole text to ExpressionEvaluator and writes the number back. The
 * increment and decrement keys instead parse the text as a plain number and step it by the
 * configured increment. The ignoreDot flag switches the dot key, OK and the step keys into
 * whole-number mode. Until an EditText is set, every key does nothing.
 */
package customviews.numerickeypad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.IdRes;
import res.LayoutRes;

import keypad.ExpressionEvaluator;
import keypad.NumericKeyPadListeners;

public class NumericKeyPad extends LinearLayout {
    /**
     * Target field that every key reads and writes; null until setEdtInput, and while it is null
     * each handler either returns early or swallows the exception raised inside its try block.
     */
    private EditText editText = null;
    /**
     * Step for the increment and decrement keys; in whole-number mode it is truncated to a long,
     * so 2.7 steps by 2.
     */
    private double increment = 0.0;
    TextView display = null;
    /**
     * When true, the dot key is ignored, OK truncates its result toward zero, and the step keys
     * parse the text as a long.
     */
    boolean ignoreDot = false;
    /**
     * Working copy of the field's text; the editing handlers refresh it from the EditText before
     * changing it, then write it back.
     */
    String keySequence="";
    Context context;
    /**
     * Inflates the keypad layout into this view and wires up every key; each id looked up below
     * must exist in that layout, because every lookup is dereferenced when its listener is set.
     */
    public NumericKeyPad(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(LayoutRes.numeric_key_pad, this, true);

        TextView key_0      = (TextView) findViewById(IdRes.key_0);
        TextView key_1      = (TextView) findViewById(IdRes.key_1);
        TextView key_2      = (TextView) findViewById(IdRes.key_2);
        TextView key_3      = (TextView) findViewById(IdRes.key_3);
        TextView key_4      = (TextView) findViewById(IdRes.key_4);
        TextView key_5      = (TextView) findViewById(IdRes.key_5);
        TextView key_6      = (TextView) findViewById(IdRes.key_6);
        TextView key_7      = (TextView) findViewById(IdRes.key_7);
        TextView key_8      = (TextView) findViewById(IdRes.key_8);
        TextView key_9      = (TextView) findViewById(IdRes.key_9);
        TextView key_back   = (TextView) findViewById(IdRes.key_backspace);
        TextView key_dot    = (TextView) findViewById(IdRes.key_dot);
        TextView key_add    = (TextView) findViewById(IdRes.key_increment);

        TextView key_sub    = (TextView) findViewById(IdRes.key_decrement);
        TextView key_minus  = (TextView) findViewById(IdRes.key_minus);
        TextView key_plus   = (TextView) findViewById(IdRes.key_plus);
        TextView key_multiply = (TextView) findViewById(IdRes.key_multiply);
        TextView key_divide = (TextView) findViewById(IdRes.key_divide);
        TextView key_cursor_left  = (TextView) findViewById(IdRes.key_cursor_left);
        TextView key_cursor_right = (TextView) findViewById(IdRes.key_cursor_right);
        TextView key_ok = (TextView) findViewById(IdRes.key_ok);


        // Operator keys only insert their symbol and do not call onInputChanged; nothing is
        // evaluated until OK is pressed.
        key_divide.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("/");
            }
        });

        key_multiply.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("*");
            }
        });


        key_minus.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("-");
            }
        });

        key_plus.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("+");
            }
        });

        // The increment and decrement keys act on the field's value as a number, not at the cursor
        // position.
        key_add.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                add();
            }
        });

        key_sub.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                subtract();
            }
        });

        // moves the cursor one position to the right
        key_cursor_right.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (editText==null){
                    return;
                }
                // Moves from the selection start, so an active selection collapses to one position
                // past its start.
                int currPos=editText.getSelectionStart();
                if (currPos<editText.getText().length()) {
                    editText.setSelection(++currPos);
                }
            }
        });

        // moves the cursor one position to the left
        key_cursor_left.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (editText==null){
                    return;
                }
                int currPos=editText.getSelectionStart();
                if (currPos>0) {
                    editText.setSelection(--currPos);
                }
            }
        });


        // evaluates the entered expression and replaces the input with the result
        key_ok.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (editText==null){
                    return;
                }
                keySequence = editText.getText().toString();
                try {
                    // In whole-number mode the cast truncates, so "7/2" evaluates to 3.5 and is
                    // shown as "3"; otherwise it is shown as "3.5".
                    float result = ExpressionEvaluator.evaluate(keySequence);
                    if (ignoreDot){
                        keySequence=(int)result+"";
                    }else {
                        keySequence= result+"";
                    }
                    editText.setText(keySequence);
                    editText.setSelection(keySequence.length());
                   Log.v("Key Pad", "Key Pad Float : " + result);
                }catch (IllegalArgumentException e){
                    // An expression that the evaluator rejects with IllegalArgumentException
                    // leaves the text exactly as typed.
                    e.printStackTrace();
                }


            }
        });


        // Each digit key inserts at the cursor and then calls onInputChanged, as the dot and
        // backspace keys also do.
        key_0.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("0");
                onInputChanged();
            }
        });
        key_1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("1");
                onInputChanged();

            }
        });
        key_2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("2");
                onInputChanged();


            }
        });
        key_3.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("3");
                onInputChanged();
            }
        });
        key_4.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("4");
                onInputChanged();
            }
        });
        key_5.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("5");
                onInputChanged();
            }
        });
        key_6.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("6");
                onInputChanged();
            }
        });
        key_7.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("7");
                onInputChanged();
            }
        });
        key_8.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("8");
                onInputChanged();
            }
        });
        key_9.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                insertText("9");
                onInputChanged();
            }
        });

        key_dot.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // In whole-number mode the dot is dropped; otherwise a dot is inserted without
                // checking whether the number already has one.
                if (ignoreDot==false) {
                    insertText(".");
                    onInputChanged();
                }else{
                    return;
                }
            }
        });
        key_back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (editText==null){
                    return;
                }

                // The two positions differ when text is selected; both are read before the field
                // is rewritten.
                int startPos= editText.getSelectionStart();
                int endPos= editText.getSelectionEnd();

                keySequence = editText.getText().toString();
                Log.v("Key Pad", "Key Pad : " + startPos + "," + endPos + "," + keySequence.length());
                if (keySequence.length()>0) {

                    String keypadString = "";

                    // Collapsed cursor example: "1234" with the cursor at 3 keeps "12" and "4",
                    // giving "124" with the cursor at 2. At position 0 nothing is removed. A
                    // selection is removed alone, leaving the cursor at its start.
                    int cutPos = startPos == endPos ? startPos - 1 : startPos;
                    if (cutPos >= 0){
                        keypadString=keySequence.substring(0,cutPos);
                    }

                    if (endPos < keySequence.length()){
                        keypadString+=keySequence.substring(endPos);
                    }
                    keySequence=keypadString;
                    editText.setText(keySequence);

                    // No cursor is set when cutPos is -1, which happens when the cursor sits at
                    // position 0 with nothing selected.
                    if(cutPos >= 0) {
                        editText.setSelection(cutPos);
                    }
                }

                // Called even when the field was already empty and nothing was removed.
                onInputChanged();
            }
        });

    }
    private void onInputChanged(){

    }

    /**
     * Inserts key at the selection start without removing any selected text, then moves the cursor
     * one past it; for "12" with the cursor at 1, key "5" gives "152" with the cursor at 2. The
     * first two branches are the same splice written as plain concatenation for the start and end
     * positions. Any exception is printed rather than thrown.
     */
    private void insertText(String key){
        if (editText==null){
            return;
        }
        int currPos=editText.getSelectionStart();
        int endPos= editText.getSelectionEnd();
        Log.v("Key Pad", "Key Pad : " + currPos + "," + endPos + "," + keySequence.length());
        try {
            keySequence = editText.getText().toString();
            if (currPos == 0){
                keySequence = key+keySequence;
            }else if (currPos == keySequence.length()){
                keySequence = keySequence + key;
            }else{
                keySequence = keySequence.substring(0, currPos) + key + keySequence.substring(currPos);
            }
            editText.setText(keySequence);
            // Every key passed in is one character, so a single step lands the cursor right after
            // it.
            editText.setSelection(++currPos);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Steps the value down by increment. In whole-number mode an empty or "0" field becomes 0, and
     * any other value drops by the truncated increment with no lower bound, so "3" with increment
     * 5 gives "-2". Otherwise the text is parsed as a double and clamped at zero: "5.0" with 2.5
     * gives "2.5", and "2.0" with 2.5 gives "0.0". Text that does not parse, such as an empty
     * field in decimal mode or an expression like "1+2", throws inside the try and leaves the
     * field unchanged.
     */
    private void  subtract() {


        try{
            if (ignoreDot){

                String keyOldEquation = editText.getText().toString();
                long result=0;
                if (keyOldEquation.compareTo("") == 0 || keyOldEquation.compareTo("0") == 0){
                    result = 0;
                }else{
                    result = new Long(keyOldEquation) - (long) increment;
                }
                editText.setText(result+"");
            }else{
                double result = new Double(editText.getText().toString());
                if (result > increment){
                    result = result - increment;
                }else{
                    result = 0.0;
                }
                editText.setText(result+"");
            }

        }catch(Exception e){

            e.printStackTrace();
        }


    }

    /**
     * Steps the value up by increment. An empty or "0" field becomes the increment itself, so with
     * 0.5 it shows "0.5" in decimal mode and "0" in whole-number mode, where 0.5 truncates to 0.
     * Otherwise the text is parsed as a long or a double and increased, so "3" with 0.5 gives
     * "3.5". Text that does not parse, such as "3.5" in whole-number mode, is caught and the field
     * is left unchanged.
     */
    private void add(){

        try{
            if (ignoreDot){

                String keyOldEquation = editText.getText().toString();
                long result=0;
                if (keyOldEquation.compareTo("") == 0 || keyOldEquation.compareTo("0") == 0){
                    result = (long) increment;
                }else{
                    result = new Long(keyOldEquation) + (long) increment;
                }
                editText.setText(result+"");

            }else{
                double result;
                String keyOldEquation = editText.getText().toString();

                if (keyOldEquation.compareTo("") == 0 || keyOldEquation.compareTo("0") == 0){
                    result = increment;
                }else{
                    result =  new Double(editText.getText().toString());
                    result +=  increment;
                }

                editText.setText(result+"");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Points the keypad at a field and seeds keySequence from its current text; editText2 must be
     * non-null, because its text is read here.
     */
    public void setEdtInput(final EditText editText2){
        this.editText =editText2;
        keySequence = editText2.getText().toString();
    }
    public void setNumericKeyPadListeners(NumericKeyPadListeners numericKeyPadListeners) {

    }
    public EditText getEdtInput(){
        return this.editText;
    }
    /**
     * Takes effect on the next key press; text already in the field is not converted.
     */
    public void setIgnoreDotFlag(boolean flag){
        this.ignoreDot=flag;
    }

    /**
     * Sets the step used by the Add/Subtract keys of the Numeric Key Pad. Defaults to 0.
     * @param increament the value added or subtracted
     */
    public void setIncreament(double increament){
        this.increment =increament;
    }

    /**
     * Sets the current key sequence string of the Keypad.
     * @param keySquenceString the new key sequence
     */
    public void setKeySquenceString(String keySquenceString){
        // The editing handlers and OK re-read keySequence from the EditText before using it, so a
        // value set here does not change what the next key press edits.
        keySequence=keySquenceString;
    }
}
