/*
 * Hosts a two-field integer entry screen whose result comes from Formula.lcd. Touching either
 * ScrollView stores its view id in id and greys it, and that id decides which of sInput1 and
 * sInput2 later edits go to. Digit, result and backspace clicks all go through keyboard, which
 * edits a local copy of the selected text or calls result or backspace, then writes it back and
 * refreshes the selected input and tvResult. The background and status bar colour come from the
 * Prefs file, and the back key and a button both start MainActivity.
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

public class LCF extends Activity {

    /**
     * Looked up in onCreate right after setContentView; the listeners use them, so they must be
     * bound before any click or touch arrives.
     */
    TextView tvResult, tvInput1, tvInput2;
    ScrollView svInput1, svInput2;

    /**
     * The texts of both fields and the shown result; keyboard, backspace and result change these,
     * and the TextViews are refreshed from them.
     */
    String sInput1, sInput2, sResult;

    View v;
    /**
     * Id of the ScrollView touched last; until the first touch it is Java's default 0, and every
     * branch comparing it with svInput1's id then targets the second field unless the two match.
     */
    int id;

    /**
     * One handler for both fields: it stores the touched view's id and greys that field while
     * whitening the other, keeping a single field marked as selected.
     */
    View.OnTouchListener otl = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            id = v.getId();

            // Any touched view that is not svInput1 is treated as the second field; only the two
            // ScrollViews use this listener.
            if(v.getId()==svInput1.getId()){
                svInput1.setBackgroundColor(Color.GRAY);
                svInput2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                svInput2.setBackgroundColor(Color.GRAY);
                svInput1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Returning true consumes the touch event, so the ScrollView's own touch handling does
            // not run for it.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcf);

        // Empty strings rather than null let appends, isEmpty tests and setText work from the
        // first click.
        sInput1 = "";
        sInput2 = "";
        sResult = "";


        RelativeLayout rlParentLCF = (RelativeLayout) findViewById(R.id.rlParentLCF);

        //assign id
            svInput1 = (ScrollView) findViewById(R.id.svInput1);
            // The shared listener tells the two fields apart by view id.
            svInput1.setOnTouchListener(otl);
            svInput2 = (ScrollView) findViewById(R.id.svInput2);
            svInput2.setOnTouchListener(otl);

            tvInput1 = (TextView) findViewById(R.id.tvInput1);
            tvInput2 = (TextView) findViewById(R.id.tvInput2);
            tvResult = (TextView) findViewById(R.id.tvResult);


            //keyboard
            Button bt0 = (Button) findViewById(R.id.bt0);
            // Digit buttons all delegate to keyboard, which appends the digit matching the clicked
            // view's id.
            bt0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt1 = (Button) findViewById(R.id.bt1);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt2 = (Button) findViewById(R.id.bt2);
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt3 = (Button) findViewById(R.id.bt3);
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt4 = (Button) findViewById(R.id.bt4);
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt5 = (Button) findViewById(R.id.bt5);
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt6 = (Button) findViewById(R.id.bt6);
            bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt7 = (Button) findViewById(R.id.bt7);
            bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt8 = (Button) findViewById(R.id.bt8);
            bt8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button bt9 = (Button) findViewById(R.id.bt9);
            bt9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

            Button btFrac = (Button) findViewById(R.id.btFrac);
            btFrac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                }
            });

            Button btResult = (Button) findViewById(R.id.btResult);
            // Routed through keyboard so its final redraw shows the sResult that result just set.
            btResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

        Button btLCFToMain = (Button) findViewById(R.id.btLCFToMain);
        btLCFToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                LCFToMain();
            }
        });


        ImageButton ibBackSpace = (ImageButton) findViewById(R.id.ibBackspace);
        // Long press empties the selected field outright and redraws it without going through
        // keyboard; returning true consumes the long press, so no further click is delivered to
        // keyboard for the field just emptied.
        ibBackSpace.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View button) {
                    if(id == svInput1.getId()) {
                        sInput1 = "";
                        tvInput1.setText(sInput1);
                    }else {
                        sInput2 = "";
                        tvInput2.setText(sInput2);
                    }
                    return true;
                }
            });
        // A short press deletes one character through keyboard, which calls backspace.
        ibBackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                keyboard(button);
            }
        });


        // The colour string stored under Colour in the private Prefs file is parsed by
        // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
        SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);

        if(sharedpreferences.contains("Colour")){
            rlParentLCF.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            // Status bar colouring needs API 21 or later, and the window must be flagged to draw
            // system bar backgrounds before setStatusBarColor has any effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            }
        }else{
            // Without a stored colour, the default string used as getString's fallback is applied
            // directly.
            rlParentLCF.setBackgroundColor(Color.parseColor("#20B2AA"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#20B2AA"));
            }
        }

    }

    @Override
    public void onBackPressed() {
        LCFToMain();
    }

    private void LCFToMain(){
        // Explicit Intent to MainActivity carrying no extras; the entered values are not passed
        // on.
        Intent intent = new Intent(LCF.this, MainActivity.class);
        LCF.this.startActivity(intent);
    }

    /**
     * Single handler for digit, result and backspace clicks: a local copy of the selected text is
     * changed by the clicked id, then written back and shown. Example: first field selected with
     * sInput1 "4", pressing bt8 gives "48" in sInput1 and tvInput1.
     */
    private void keyboard(View button){
        String sInput;
        if(id == svInput1.getId()){
            sInput = sInput1;
        }else{
            sInput = sInput2;

        }

        //proses
        switch (button.getId()) {

            case R.id.bt0:
                sInput = sInput + "0";
                break;

            case R.id.bt1:
                sInput = sInput + "1";
                break;

            case R.id.bt2:
                sInput = sInput + "2";
                break;

            case R.id.bt3:
                sInput = sInput + "3";
                break;

            case R.id.bt4:
                sInput = sInput + "4";
                break;

            case R.id.bt5:
                sInput = sInput + "5";
                break;

            case R.id.bt6:
                sInput = sInput + "6";
                break;

            case R.id.bt7:
                sInput = sInput + "7";
                break;

            case R.id.bt8:
                sInput = sInput + "8";
                break;

            case R.id.bt9:
                sInput = sInput + "9";
                break;


            case R.id.btFrac:
                // The slash is appended only while cekInputSimbolFrac returns 0, i.e. the text has
                // no '/' yet: "7" becomes "7/", "7/2" is left alone.
                if(cekInputSimbolFrac(sInput) == 0) {
                    sInput = sInput + "/";
                }
                break;

            case R.id.btResult:
                // result works on sInput1 and sInput2 directly; the local copy is written back
                // unchanged.
                result();
                break;

            case R.id.ibBackspace:
                // backspace stores the shortened text directly into the field, so the local copy
                // no longer matches it.
                backspace();
                break;

            default:
                break;
        }


        //display
        if(id == svInput1.getId()){
            // Writing the local copy back after backspace would put the removed character back, so
            // that case only redraws.
            if(button.getId() != R.id.ibBackspace) {
                sInput1 = sInput;
            }
            tvInput1.setText(sInput1);
        }else{
            if(button.getId() != R.id.ibBackspace) {
                sInput2 = sInput;
            }
            tvInput2.setText(sInput2);
        }
        // The result view is refreshed on every click, so a previous result remains shown during
        // edits until result is run again.
        tvResult.setText(sResult);

    }

    /**
     * Parses both fields as int, passes them to Formula.lcd and stores its return value as text in
     * sResult, which keyboard then displays.
     */
    private void result() {

        // An empty field yields the error text straight away, without attempting a parse.
        if(!sInput1.isEmpty() && !sInput2.isEmpty()) {
            // A field such as "5/6" or "/", or digits above 2147483647 like "3000000000", makes
            // Integer.valueOf throw NumberFormatException; the catch maps that, and any exception
            // from Formula.lcd, to the error text.
            try {
                sResult = String.valueOf(Formula.lcd(Integer.valueOf(sInput1), Integer.valueOf(sInput2)));
            } catch (Exception e) {
                sResult = " WRONG INPUT";
            }
        }else{
            sResult = " WRONG INPUT";
        }

    }


    /**
     * Removes the last character of the selected field and stores the result straight into that
     * field; keyboard redraws afterwards. Example: "12/" becomes "12"; an empty field is skipped
     * by the guard, since deleteCharAt at index -1 would throw.
     */
    private void backspace() {
        String sInput = "";

        if(id == svInput1.getId()){
            sInput = sInput1;
        }else{
            sInput = sInput2;
        }

        if(!sInput.equals("")){
            StringBuilder sb = new StringBuilder(sInput);
            sb.deleteCharAt(sb.length()-1);
            sInput = sb.toString();
        }

        if(id == svInput1.getId()){
            sInput1 = sInput;
        }else{
            sInput2 = sInput;
        }
    }

    /**
     * Gives 1 when s holds at least one '/' and 0 otherwise; the loop always runs to the end, so
     * "" gives 0 and "/9/" gives 1.
     */
    private int cekInputSimbolFrac(String s){
        int symbol = 0;
        for (int i = 0; i < s.length(); i++) {

            char c = s.charAt(i);

            if (c == '/') {
                symbol = 1;
            }
        }

        return symbol;
    }
}
