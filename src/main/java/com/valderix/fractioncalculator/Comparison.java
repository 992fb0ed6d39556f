/*
 * Runs a screen where two fractions are typed into separate boxes and then compared. Touching a
 * scroll view stores its id in the shared field id and highlights that box. keyboard() and
 * backspace() read id to decide whether they edit sInput1 or sInput2, so a touch must come before
 * keys can reach the first box. The result key checks both texts and passes the parts returned by
 * Formula.getAB to Formula.compare. The background and status bar colour come from the "Prefs"
 * preferences, and back or a button starts MainActivity.
 */
package com.valderix.fractioncalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Comparison extends Activity {

    //STRING
    String sInput1, sInput2, sResult;
    //SCROLLVIEW
    ScrollView svInput1, svInput2;
    //TEXTVIEW
    TextView tvInput1, tvInput2, tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison);

        //inisialisasi
        sInput1 = "";
        sInput2 = "";
        // All three texts start empty, so pressing the result key before typing in both boxes
        // reports " WRONG INPUT".
        sResult = "";

        //RELATIVELAYOUT
        RelativeLayout rlParentComparison = (RelativeLayout) findViewById(R.id.rlParentComparison);

        //SCROLLVIEW
        svInput1 = (ScrollView) findViewById(R.id.svInput1);
        // Both boxes share one touch listener, and that listener alone decides which box the
        // keypad writes to.
        svInput1.setOnTouchListener(otl);
        svInput2 = (ScrollView) findViewById(R.id.svInput2);
        svInput2.setOnTouchListener(otl);

        //TEXTVIEW
        tvInput1 = (TextView) findViewById(R.id.tvInput1);
        tvInput2 = (TextView) findViewById(R.id.tvInput2);
        tvResult = (TextView) findViewById(R.id.tvResult);

        //BUTTON
        Button bt0 = (Button) findViewById(R.id.bt0);
        // The pad has only digits, the fraction bar, result and backspace, so each box can hold
        // one whole number or one fraction.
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
        Button btResult = (Button) findViewById(R.id.btResult);
        btResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });
        Button btComparisonToMain = (Button) findViewById(R.id.btComparisonToMain);
        btComparisonToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comparisonToMain();
            }
        });

        //IMAGEBUTTON
        ImageButton ibBackSpace = (ImageButton) findViewById(R.id.ibBackspace);
        // Clears only the box chosen by the last touch. Returning true stops the short click
        // listener from also running backspace.
        ibBackSpace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (id == svInput1.getId()) {
                    sInput1 = "";
                    tvInput1.setText(sInput1);
                } else {
                    sInput2 = "";
                    tvInput2.setText(sInput2);
                }
                return true;
            }
        });
        ibBackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard(v);
            }
        });

        // Color.parseColor throws IllegalArgumentException on a malformed stored value. The status
        // bar colour is set only on API 21 and later, where Window.setStatusBarColor exists.
        SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        if (sharedpreferences.contains("Colour")) {
            rlParentComparison.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            }
        } else {
            rlParentComparison.setBackgroundColor(Color.parseColor("#20B2AA"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#20B2AA"));
            }
        }
    }

    /**
     * id holds the view id of the last touched scroll view and starts at 0. Android resource ids
     * are nonzero, so keys edit the second input until the first box is touched.
     */
    int id;
    View v;

    /**
     * Marks the touched box active by saving its id and painting it gray while the other box is
     * reset to white. Returning true consumes the event, so the ScrollView's own touch handling
     * does not run.
     */
    View.OnTouchListener otl = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            id = v.getId();
            if (v.getId() == svInput1.getId()) {
                svInput1.setBackgroundColor(Color.GRAY);
                svInput2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                svInput2.setBackgroundColor(Color.GRAY);
                svInput1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            return true;
        }
    };

    /**
     * Back starts MainActivity with a plain Intent instead of calling super, so this activity is
     * not finished by the back key.
     */
    @Override
    public void onBackPressed() {
        comparisonToMain();
    }

    private void comparisonToMain() {
        Intent intent = new Intent(Comparison.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Works on a copy s of the active input and writes it back afterwards, so the same cases serve
     * both boxes.
     */
    private void keyboard(View v) {

        String s;
        if (id == svInput1.getId()) {
            s = sInput1;
        } else {
            s = sInput2;
        }

        switch (v.getId()) {
            case R.id.bt0:
                s += "0";
                break;
            case R.id.bt1:
                s += "1";
                break;
            case R.id.bt2:
                s += "2";
                break;
            case R.id.bt3:
                s += "3";
                break;
            case R.id.bt4:
                s += "4";
                break;
            case R.id.bt5:
                s += "5";
                break;
            case R.id.bt6:
                s += "6";
                break;
            case R.id.bt7:
                s += "7";
                break;
            case R.id.bt8:
                s += "8";
                break;
            case R.id.bt9:
                s += "9";
                break;
            // cekInputSimbolFrac keeps each box to a single fraction bar: pressing the key again
            // on "1/2" leaves it unchanged.
            case R.id.btFrac:
                if (cekInputSimbolFrac(s) == 0) {
                    s += "/";
                }
                break;
            case R.id.btResult:
                result();
                break;
            // backspace() reads id itself and edits sInput1 or sInput2 directly, so s still holds
            // the text from before the deletion.
            case R.id.ibBackspace:
                backspace();
                break;
            default:
                break;
        }

        if (id == svInput1.getId()) {

            // Backspace is skipped here because writing the stale copy s back would restore the
            // deleted character.
            if (v.getId() != R.id.ibBackspace) {
                sInput1 = s;
            }

            tvInput1.setText(sInput1);
        } else {
            if (v.getId() != R.id.ibBackspace) {
                sInput2 = s;
            }

            tvInput2.setText(sInput2);
        }
        // sResult changes only on the result key, so an earlier verdict stays visible while either
        // box is edited.
        tvResult.setText(sResult);
    }

    /**
     * Both boxes must be non-empty, and neither may start or end with '/'. Any failure sets "
     * WRONG INPUT".
     */
    private void result() {

        if ((!sInput1.isEmpty()) && (!sInput2.isEmpty())) {

            if ((sInput1.charAt(0) != '/') &&
                    (sInput1.charAt(sInput1.length() - 1) != '/') &&
                    (sInput2.charAt(0) != '/') &&
                    (sInput2.charAt(sInput2.length() - 1) != '/')) {

                // f becomes true when either box contains '/'. A whole number can therefore be
                // compared with a fraction, such as "3" against "1/2", but two whole numbers are
                // rejected.
                boolean f = false;

                for (int i = 0; i < sInput1.length(); i++) {
                    if (sInput1.charAt(i) == '/') {
                        f = true;
                    }
                }

                for (int i = 0; i < sInput2.length(); i++) {
                    if (sInput2.charAt(i) == '/') {
                        f = true;
                    }
                }

                if (f) {

                    // When Formula.cekIntMax flags both inputs, " Big Number" is shown and the
                    // comparison is skipped.
                    if ((Formula.cekIntMax(sInput1) != 0) && (Formula.cekIntMax(sInput2) != 0)) {
                        sResult = " Big Number";
                        return;
                    }

                    // Formula.getAB is called once per element read. Its first two values for each
                    // box become a, b and c, d for Formula.compare, whose string is the result.
                    // Any exception from these calls is shown as " WRONG INPUT".
                    try {
                        int a, b, c, d;
                        a = Formula.getAB(sInput1)[0];
                        b = Formula.getAB(sInput1)[1];
                        c = Formula.getAB(sInput2)[0];
                        d = Formula.getAB(sInput2)[1];
                        sResult = Formula.compare(a, b, c, d);
                    } catch (Exception e) {
                        sResult = " WRONG INPUT";
                    }
                } else {
                    sResult = " WRONG INPUT";
                }
            } else {
                sResult = " WRONG INPUT";
            }
        } else {
            sResult = " WRONG INPUT";
        }
    }

    /**
     * Removes the last character of whichever box id selects and leaves an empty box unchanged. It
     * writes the field directly, which is why keyboard() does not copy s back after it.
     */
    private void backspace() {

        String s;
        if (id == svInput1.getId()) {
            s = sInput1;
        } else {
            s = sInput2;
        }

        if (!s.equals("")) {
            StringBuilder sb = new StringBuilder(s);
            sb.deleteCharAt(s.length() - 1);
            s = sb.toString();
        }

        if (id == svInput1.getId()) {
            sInput1 = s;
        } else {
            sInput2 = s;
        }

    }

    // returns 1 when s already contains '/'
    private int cekInputSimbolFrac(String s) {
        //FALSE
        int r = 0;
        // The loop scans the whole string instead of stopping at the first '/'. The returned flag
        // is the same either way.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '/') {
                r = 1;
            }
        }
        return r;
    }

}
