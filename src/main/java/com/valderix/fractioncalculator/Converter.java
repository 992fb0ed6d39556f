package com.valderix.fractioncalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Screen that turns a fraction into a decimal and a decimal into a fraction. sInput holds the keys
 * typed so far and sResult the text shown after "=".
 */
public class Converter extends Activity {

    //STRING
    String sInput, sResult;
    //TEXTVIEW
    TextView tvInput, tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter);

        //inisialisasi
        sInput = "";
        sResult = "";

        RelativeLayout rlParentConverter = (RelativeLayout) findViewById(R.id.rlParentConverter);
        tvInput = (TextView) findViewById(R.id.tvInput);
        tvResult = (TextView) findViewById(R.id.tvResult);

        int[] keys = {R.id.bt0, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7,
                R.id.bt8, R.id.bt9, R.id.btFrac, R.id.btDot, R.id.btResult, R.id.ibBackspace};
        for (int key : keys) {
            findViewById(key).setOnClickListener(ocl);
        }
        findViewById(R.id.btConverterToMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                converterToMain();
            }
        });
        // A long press clears the input; returning true keeps the click from also removing a
        // character.
        findViewById(R.id.ibBackspace).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sInput = "";
                tvInput.setText(sInput);
                return true;
            }
        });

        // The theme colour stored under "Colour" in "Prefs", or "#20B2AA" when none is stored.
        SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        int colour = Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA"));
        rlParentConverter.setBackgroundColor(colour);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colour);
        }
    }

    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            keyboard(v);
        }
    };

    @Override
    public void onBackPressed() {
        converterToMain();
    }

    private void converterToMain() {
        Intent intent = new Intent(Converter.this, MainActivity.class);
        startActivity(intent);
    }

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
            case R.id.btFrac:
                // At most one '/'.
                if (Formula.cek2(sInput) == 0) {
                    sInput += "/";
                }
                break;
            case R.id.btDot:
                sInput += ".";
                break;
            case R.id.btResult:
                result();
                break;
            case R.id.ibBackspace:
                if (!sInput.isEmpty()) {
                    sInput = sInput.substring(0, sInput.length() - 1);
                }
                break;
            default:
                break;
        }

        tvInput.setText(sInput);
        tvResult.setText(sResult);
    }

    /**
     * A fraction gives its decimal with at most the number of places stored by Settings (4 when
     * none is stored); a decimal gives its fraction through Formula.toFrac. Empty input, more
     * than one '/' or '.', or input that Formula cannot read gives WRONG INPUT.
     */
    private void result() {
        if (!sInput.isEmpty() && Formula.cek1(sInput) == 0) {
            try {
                if (Formula.cek2(sInput) == 1) {
                    SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
                    int decimal = Integer.valueOf(sharedpreferences.getString(Settings.SInputdecimal, "4"));
                    String pattern = "#.";
                    for (int i = 0; i < decimal; i++) {
                        pattern += "#";
                    }
                    int[] AB = Formula.getAB(sInput);
                    sResult = " = " + new DecimalFormat(pattern).format((double) AB[0] / AB[1]);
                } else {
                    sResult = " = " + Formula.toFrac(sInput);
                }
            } catch (Exception e) {
                sResult = " WRONG INPUT";
            }
        } else {
            sResult = " WRONG INPUT";
        }
    }
}
