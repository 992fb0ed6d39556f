/*
 * Hosts a two-field integer entry screen whose result comes from Formula.gcd. Touching one of the
 * two ScrollViews records its view id in id and shades it. Every keypad, result and backspace
 * click then goes through keyboard, which edits a copy of the selected field's text or calls
 * result or backspace, then redraws that field and tvResult. The strings sInput1, sInput2 and
 * sResult are the state these methods share; the TextViews only mirror them. The background and
 * status bar take a colour from the shared preferences, and both the back key and a button start
 * MainActivity.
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

public class GCF extends Activity {

    /**
     * Bound in onCreate after setContentView; every listener dereferences them, so they are usable
     * only once onCreate has run that far.
     */
    TextView tvResult, tvInput1, tvInput2;
    ScrollView svInput1, svInput2;

    /**
     * Text of the two entry fields and of the last result; these strings, not the TextViews, hold
     * the values, and each redraw copies them onto the views.
     */
    String sInput1, sInput2, sResult;

    View v;
    /**
     * View id of the entry field last touched, set by otl; it holds Java's default 0 until a field
     * is touched, and input goes to the second field whenever id differs from svInput1's id.
     */
    int id;

    /**
     * Selection handler shared by both ScrollViews: it records which one was touched, greys it and
     * whitens the other, so one field at a time looks selected.
     */
    View.OnTouchListener otl = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            id = v.getId();

            // Any view other than svInput1 counts as the second field; only the two ScrollViews
            // register this listener.
            if(v.getId()==svInput1.getId()){
                svInput1.setBackgroundColor(Color.GRAY);
                svInput2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                svInput2.setBackgroundColor(Color.GRAY);
                svInput1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Returning true consumes the touch, so the ScrollView's own touch handling does not
            // run for it.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcf);

        // Every string starts empty, so keyboard, backspace and result can append to or test them
        // without null checks.
        sInput1 = "";
        sInput2 = "";
        sResult = "";


        RelativeLayout rlParentGCF = (RelativeLayout) findViewById(R.id.rlParentGCF);

        //assign id
            svInput1 = (ScrollView) findViewById(R.id.svInput1);
            // Both fields share one listener, which tells them apart by view id.
            svInput1.setOnTouchListener(otl);
            svInput2 = (ScrollView) findViewById(R.id.svInput2);
            svInput2.setOnTouchListener(otl);

            tvInput1 = (TextView) findViewById(R.id.tvInput1);
            tvInput2 = (TextView) findViewById(R.id.tvInput2);
            tvResult = (TextView) findViewById(R.id.tvResult);


            //keyboard
            Button bt0 = (Button) findViewById(R.id.bt0);
            // Each digit button forwards to keyboard, whose switch on the clicked view's id picks
            // the digit to append.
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
            // Result clicks also pass through keyboard, so the redraw at its end shows the new
            // sResult.
            btResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    keyboard(button);
                }
            });

        Button btGCFToMain = (Button) findViewById(R.id.btGCFToMain);
        btGCFToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                GCFToMain();
            }
        });


        ImageButton ibBackSpace = (ImageButton) findViewById(R.id.ibBackspace);
        // A long press clears the whole selected field and redraws it here, bypassing keyboard;
        // returning true marks the long press handled, so the platform does not also deliver a
        // click that would call keyboard and backspace on the now empty field.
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
        // A short press removes one character through keyboard and backspace.
        ibBackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                keyboard(button);
            }
        });


        // Reads the string stored under Colour in the private Prefs file; Color.parseColor throws
        // IllegalArgumentException if it cannot parse that string.
        SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);

        if(sharedpreferences.contains("Colour")){
            rlParentGCF.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            // setStatusBarColor exists from Lollipop (API 21) and takes effect only once the
            // window draws the system bar backgrounds, hence the flag first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            }
        }else{
            // No stored colour: the same default string used as getString's fallback above is
            // applied.
            rlParentGCF.setBackgroundColor(Color.parseColor("#20B2AA"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#20B2AA"));
            }
        }

    }

    @Override
    public void onBackPressed() {
        GCFToMain();
    }

    private void GCFToMain(){
        // Explicit Intent naming MainActivity with no extras, so nothing entered here is passed
        // on.
        Intent intent = new Intent(GCF.this, MainActivity.class);
        GCF.this.startActivity(intent);
    }

    /**
     * Central handler for keypad, result and backspace clicks: it copies the selected field's text
     * into a local, changes the copy according to the clicked id, then writes it back and redraws.
     * Example: with the first field selected and sInput1 "12", pressing bt5 leaves sInput1 "125"
     * and tvInput1 showing it.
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
                // cekInputSimbolFrac returns 1 once the text holds a '/', so a field gets at most
                // one slash: "3" becomes "3/", while "3/4" stays as it is.
                if(cekInputSimbolFrac(sInput) == 0) {
                    sInput = sInput + "/";
                }
                break;

            case R.id.btResult:
                // result reads the fields directly, so the local copy is written back unchanged.
                result();
                break;

            case R.id.ibBackspace:
                // backspace writes the shortened text straight into sInput1 or sInput2, leaving
                // the local copy stale.
                backspace();
                break;

            default:
                break;
        }


        //display
        if(id == svInput1.getId()){
            // Skipping the write-back after backspace matters: copying the stale local back would
            // restore the character just deleted.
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
        // Redrawn on every click, so an older result stays visible while the inputs are edited
        // until result runs again.
        tvResult.setText(sResult);

    }

    /**
     * Parses both fields as int and stores the value returned by Formula.gcd as text in sResult;
     * keyboard displays it afterwards.
     */
    private void result() {

        // If either field is empty, the error text is set without any parsing.
        if(!sInput1.isEmpty() && !sInput2.isEmpty()) {
            // Integer.valueOf throws NumberFormatException for text such as "3/4" or "/", or for
            // digits beyond 2147483647 such as "99999999999"; the catch turns that, and any
            // exception from Formula.gcd, into the error text.
            try {
                sResult = String.valueOf(Formula.gcd(Integer.valueOf(sInput1), Integer.valueOf(sInput2)));
            } catch (Exception e) {
                sResult = " WRONG INPUT";
            }
        }else{
            sResult = " WRONG INPUT";
        }

    }


    /**
     * Drops the last character of the selected field and stores it straight back; keyboard redraws
     * it afterwards. Example: "3/4" becomes "3/"; an empty field stays empty because the guard
     * skips deleteCharAt, which would throw at index -1.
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
     * Returns 1 if s contains any '/' and 0 otherwise; the loop scans the whole string without
     * stopping early, so "" gives 0 and "1/2/" gives 1.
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
