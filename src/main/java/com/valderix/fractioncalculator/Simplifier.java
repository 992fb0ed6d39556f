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

/**
 * Screen for one fraction, shown in lowest terms through Formula.simplify. sInput holds the keys
 * typed so far and sResult the text shown after "=". Converter is this screen with its own layout,
 * a decimal point key and its own result().
 */
public class Simplifier extends Activity {

    //STRING
    String sInput, sResult;
    //TEXTVIEW
    TextView tvInput, tvResult;
    // The layout, its root and its button back to the main screen.
    private final int layout, rlParent, btToMain;

    public Simplifier() {
        this(R.layout.activity_simplifier, R.id.rlParentSimplifier, R.id.btSimplifierToMain);
    }

    Simplifier(int layout, int rlParent, int btToMain) {
        this.layout = layout;
        this.rlParent = rlParent;
        this.btToMain = btToMain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        //inisialisasi
        sInput = "";
        sResult = "";

        RelativeLayout rlParentScreen = (RelativeLayout) findViewById(rlParent);
        tvInput = (TextView) findViewById(R.id.tvInput);
        tvResult = (TextView) findViewById(R.id.tvResult);

        int[] keys = {R.id.bt0, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7,
                R.id.bt8, R.id.bt9, R.id.btFrac, R.id.btResult, R.id.ibBackspace};
        for (int key : keys) {
            findViewById(key).setOnClickListener(ocl);
        }
        findViewById(btToMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simplifierToMain();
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
        rlParentScreen.setBackgroundColor(colour);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colour);
        }
    }

    View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            keyboard(v);
        }
    };

    @Override
    public void onBackPressed() {
        simplifierToMain();
    }

    private void simplifierToMain() {
        Intent intent = new Intent(Simplifier.this, MainActivity.class);
        startActivity(intent);
    }

    void keyboard(View v) {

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
                if (Formula.cekTandaPer(sInput) == 0) {
                    sInput += "/";
                }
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
     * "6/8" gives " = 3/4". Input without '/', or that getAB or simplify cannot take, gives
     * WRONG INPUT.
     */
    void result() {
        if (Formula.cekTandaPer(sInput) == 1) {
            try {
                int[] AB = Formula.getAB(sInput);
                AB = Formula.simplify(AB[0], AB[1]);
                sResult = " = " + AB[0] + "/" + AB[1];
            } catch (Exception e) {
                sResult = " WRONG INPUT";
            }
        } else {
            sResult = " WRONG INPUT";
        }
    }
}
