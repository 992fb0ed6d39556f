package com.valderix.fractioncalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Screen that turns a fraction into a decimal and a decimal into a fraction. sInput holds the keys
 * typed so far and sResult the text shown after "=".
 */
public class Converter extends Simplifier {

    public Converter() {
        super(R.layout.activity_converter, R.id.rlParentConverter, R.id.btConverterToMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btDot).setOnClickListener(ocl);
    }

    @Override
    void keyboard(View v) {
        if (v.getId() == R.id.btDot) {
            sInput += ".";
        }
        super.keyboard(v);
    }

    /**
     * A fraction gives its decimal with at most the number of places stored by Settings (4 when
     * none is stored); a decimal gives its fraction through Formula.toFrac. Input with neither or
     * more than one '/' or '.', or that Formula cannot read, gives WRONG INPUT.
     */
    @Override
    void result() {
        if ((sInput.contains("/") || sInput.contains(".")) && Formula.cekTandaPerTitikBerulang(sInput) == 0) {
            try {
                if (Formula.cekTandaPer(sInput) == 1) {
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
