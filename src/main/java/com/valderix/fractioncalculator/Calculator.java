/*
 * Runs a keypad screen that builds a fraction expression as text and shows the evaluated result.
 * Each key press goes through keyboard(), which edits the shared sInput string according to the
 * pressed view's id, and then both TextViews are redrawn from sInput and sResult. An operator key
 * replaces a trailing operator, and minus may follow another operator. The result key checks the
 * text, then hands it to Formula for splitting, range checks and evaluation. The background and
 * status bar colour come from the "Colour" entry in the "Prefs" preferences, and both the back key
 * and a button start MainActivity.
 */
package com.valderix.fractioncalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Calculator extends Activity {

    //STRING
    String sInput, sResult;
    //TEXTVIEW
    TextView tvInput, tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        //inisialisasi
        sInput = "";
        // Both strings start empty, so keyboard() can append to sInput from the first key and the
        // first redraw shows blank fields.
        sResult = "";

        //RELATIVELAYOUT
        RelativeLayout rlParentCalculator = (RelativeLayout) findViewById(R.id.rlParentCalculator);

        //TEXTVIEW
        tvInput = (TextView) findViewById(R.id.tvInput);
        tvResult = (TextView) findViewById(R.id.tvResult);

        //BUTTON
        Button bt0 = (Button) findViewById(R.id.bt0);
        // Every pad key, backspace included, routes to keyboard(), which picks the action from
        // v.getId(). A new key therefore needs both a listener here and a matching case there.
        bt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt1 = (Button) findViewById(R.id.bt1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt2 = (Button) findViewById(R.id.bt2);
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt3 = (Button) findViewById(R.id.bt3);
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt4 = (Button) findViewById(R.id.bt4);
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt5 = (Button) findViewById(R.id.bt5);
        bt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt6 = (Button) findViewById(R.id.bt6);
        bt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt7 = (Button) findViewById(R.id.bt7);
        bt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt8 = (Button) findViewById(R.id.bt8);
        bt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button bt9 = (Button) findViewById(R.id.bt9);
        bt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btFrac = (Button) findViewById(R.id.btFrac);
        btFrac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btSub = (Button) findViewById(R.id.btSub);
        btSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btAdd = (Button) findViewById(R.id.btAdd);
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btMul = (Button) findViewById(R.id.btMul);
        btMul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btDiv = (Button) findViewById(R.id.btDiv);
        btDiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btResult = (Button) findViewById(R.id.btResult);
        btResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        // This is the only key that does not go through keyboard(), so it leaves sInput and
        // sResult untouched.
        Button btCalculatorToMain = (Button) findViewById(R.id.btCalculatorToMain);
        btCalculatorToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculatorToMain();
            }
        });

        //IMAGEBUTTON
        ImageButton ibBackSpace = (ImageButton) findViewById(R.id.ibBackspace);
        // A long press clears the whole input at once. Returning true marks the event handled, so
        // the short click listener does not also delete a character.
        ibBackSpace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sInput = "";
                tvInput.setText(sInput);
                return true;
            }
        });
        ibBackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });

        // The stored string goes through Color.parseColor, which throws IllegalArgumentException
        // on a malformed value. When no "Colour" key exists, the same default hex string is used
        // for both the layout and the status bar.
        SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        if (sharedpreferences.contains("Colour")) {
            rlParentCalculator.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            // Window.setStatusBarColor exists only from API 21, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar
            // in that colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            }
        } else {
            rlParentCalculator.setBackgroundColor(Color.parseColor("#20B2AA"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#20B2AA"));
            }
        }
    }

    /**
     * Back starts MainActivity with a plain Intent instead of calling super, so the back key
     * itself does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        calculatorToMain();
    }

    private void calculatorToMain() {
        Intent intent = new Intent(Calculator.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Applies one key to sInput and then redraws both TextViews. Only the result key changes
     * sResult, so an earlier result stays on screen while the user keeps editing.
     */
    private void keyboard(View v) {

        switch (v.getId()) {
            case R.id.bt0:
                sInput += "0";
                break;
            case R.id.bt1:
                sInput += "1";
                break;
            case R.id.bt2:
                sInput += "2";
                break;
            case R.id.bt3:
                sInput += "3";
                break;
            case R.id.bt4:
                sInput += "4";
                break;
            case R.id.bt5:
                sInput += "5";
                break;
            case R.id.bt6:
                sInput += "6";
                break;
            case R.id.bt7:
                sInput += "7";
                break;
            case R.id.bt8:
                sInput += "8";
                break;
            case R.id.bt9:
                sInput += "9";
                break;
            // A trailing operator is removed first, so operators replace each other: "3+" followed
            // by this key gives "3/". Only one character is dropped, so "3×-" gives "3×/".
            case R.id.btFrac:
                if (cekInputTerakhirSimbol(sInput) == 1) {
                    backspace();
                }
                sInput += "/";
                break;
            // Minus may come right after +, :, × or /, so an operand can be negative: "4×" then
            // minus gives "4×-". Only a trailing minus is replaced, so pressing minus twice still
            // leaves one.
            case R.id.btSub:
                if (!sInput.isEmpty()) {
                    if (sInput.charAt(sInput.length() - 1) == '-') {
                        backspace();
                        sInput += "-";
                    } else {
                        sInput += "-";
                    }
                } else {
                    sInput += "-";
                }
                break;
            case R.id.btAdd:
                if (cekInputTerakhirSimbol(sInput) == 1) {
                    backspace();
                }
                sInput += "+";
                break;
            case R.id.btMul:
                if (cekInputTerakhirSimbol(sInput) == 1) {
                    backspace();
                }
                // Multiplication is stored as the × character (U+00D7) and division as ':', which
                // leaves '/' free for the fraction bar that Formula parses.
                sInput += "\u00D7";
                break;
            case R.id.btDiv:
                if (cekInputTerakhirSimbol(sInput) == 1) {
                    backspace();
                }
                sInput += ":";
                break;
            case R.id.btResult:
                result();
                break;
            case R.id.ibBackspace:
                backspace();
                break;
            default:
                break;
        }

        // Both views are refreshed after every key, including backspace and result, so the screen
        // always mirrors the two fields.
        tvInput.setText(sInput);
        tvResult.setText(sResult);
    }

    /**
     * Sets sResult from sInput. Empty text, a first character of +, :, × or /, or any operator as
     * the last character gives " WRONG INPUT". A leading '-' passes, which allows a negative first
     * operand.
     */
    private void result() {

        if (!sInput.isEmpty()) {

            if ((sInput.charAt(0) != '+') &&
                    (sInput.charAt(0) != ':') &&
                    (sInput.charAt(0) != '\u00D7') &&
                    (sInput.charAt(0) != '/') &&
                    (sInput.charAt(sInput.length() - 1) != '+') &&
                    (sInput.charAt(sInput.length() - 1) != '-') &&
                    (sInput.charAt(sInput.length() - 1) != ':') &&
                    (sInput.charAt(sInput.length() - 1) != '\u00D7') &&
                    (sInput.charAt(sInput.length() - 1) != '/')) {

                // f records whether any operator or fraction bar appears. Without one, the input
                // is a plain whole number and is shown as is: "12" gives " = 12".
                boolean f = false;

                for (int i = 0; i < sInput.length(); i++) {
                    if ((sInput.charAt(i) == '+') ||
                            (sInput.charAt(i) == ':') ||
                            (sInput.charAt(i) == '-') ||
                            (sInput.charAt(i) == '\u00D7') ||
                            (sInput.charAt(i) == '/')) {
                        f = true;
                    }
                }

                if (f) {

                    // Formula.pecahDataString and Formula.allDataStringToFraction are called again
                    // on each loop test and each element access. Each resulting value is checked
                    // with Formula.cekIntMax, and cekBigNumber stays 0 only when none of them
                    // returns 1.
                    int cekBigNumber = 0;

                    for (int i = 0; i < Formula.allDataStringToFraction(Formula.pecahDataString(sInput)).length; i++) {
                        if (Formula.cekIntMax(Formula.allDataStringToFraction(Formula.pecahDataString(sInput))[i]) == 1) {
                            cekBigNumber = 1;
                        }
                    }

                    for (int i = 0; i < Formula.allDataStringToFraction(Formula.pecahDataString(sInput)).length; i++) {
                        if (Formula.cekIntMax(Formula.allDataStringToFraction(Formula.pecahDataString(sInput))[i]) == 1) {
                            cekBigNumber = 2;
                        }
                    }

                    // Only when no value was flagged is the whole expression text passed to
                    // Formula.operations, whose string is shown after " = ".
                    if (cekBigNumber == 0) {
                        sResult = " = " + Formula.operations(sInput);
                    } else if (cekBigNumber == 1) {
                        sResult = " Big Number";
                    } else if (cekBigNumber == 2) {
                        sResult = " WRONG INPUT";
                    }
                } else {
                    sResult = " = " + sInput;
                }
            } else {
                sResult = " WRONG INPUT";
            }
        } else {
            sResult = " WRONG INPUT";
        }
    }

    /**
     * Drops the last character of sInput and does nothing on empty input. The operator keys rely
     * on this to replace a trailing operator.
     */
    private void backspace() {
        if (!sInput.equals("")) {
            StringBuilder sb = new StringBuilder(sInput);
            sb.deleteCharAt(sInput.length() - 1);
            sInput = sb.toString();
        }
    }

    // returns 1 when the last character is an operator
    private int cekInputTerakhirSimbol(String s) {
        //FALSE
        int r = 0;
        // The empty check guards charAt(length - 1), which would throw
        // StringIndexOutOfBoundsException on an empty string.
        if (!s.equals("")) {
            if (s.charAt(s.length() - 1) == '+' || s.charAt(s.length() - 1) == '-' || s.charAt(s.length() - 1) == ':'
                    || s.charAt(s.length() - 1) == '\u00D7' || s.charAt(s.length() - 1) == '/') {
                r = 1;
            }
        }
        return r;
    }

    // returns 1 when the last character is an operator other than '-'
    private int cekInputTerakhirSimbolMinus(String s) {
        //FALSE
        int r = 0;
        if (!s.equals("")) {
            if (s.charAt(s.length() - 1) == '+' || s.charAt(s.length() - 1) == ':'
                    || s.charAt(s.length() - 1) == '\u00D7' || s.charAt(s.length() - 1) == '/') {
                r = 1;
            }
        }
        return r;
    }

}
