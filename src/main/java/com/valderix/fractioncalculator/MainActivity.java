/*
 * Main menu screen: six buttons and a settings icon each start another activity through an
 * explicit Intent built in a small private helper per target. onCreate wires these listeners
 * first, then paints the layout, the settings icon and, on Lollipop or later, the status bar with
 * the colour stored under Colour in the Prefs file, falling back to a default colour string when
 * none is stored.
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

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        RelativeLayout rlParentMain = (RelativeLayout) findViewById(R.id.rlParentMain) ;

        ImageButton ibSettings = (ImageButton) findViewById(R.id.ibSettings);
        // Each listener only calls a helper, so changing a target activity touches one helper
        // method.
        ibSettings.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                MainToSettings();
            }
        });

        Button btCalculator = (Button) findViewById(R.id.btCalculator);
        btCalculator.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                calculator();
            }
        });

        Button btSimplifier = (Button) findViewById(R.id.btSimplifier);
        btSimplifier.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                simplifier();
            }
        });

        Button btConverter = (Button) findViewById(R.id.btConverter);
        btConverter.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                converter();
            }
        });

        Button btComparison = (Button) findViewById(R.id.btComparison);
        btComparison.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                comparison();
            }
        });

        Button btLCF = (Button) findViewById(R.id.btLCF);
        btLCF.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                LCF();
            }
        });

        Button btGCF = (Button) findViewById(R.id.btGCF);
        btGCF.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View button){
                GCF();
            }
        });

        // Same private Prefs file and Colour key that the other screens read, so a stored choice
        // applies everywhere; Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        SharedPreferences sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);

        if(sharedpreferences.contains("Colour")){
            rlParentMain.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            // The settings icon gets the same colour as the layout behind it.
            ibSettings.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            // setStatusBarColor needs API 21 or later and takes effect only after
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added to the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            }
        }else{
            // No stored colour: the default string, also used as getString's fallback above, is
            // applied to all three surfaces.
            rlParentMain.setBackgroundColor(Color.parseColor("#20B2AA"));
            ibSettings.setBackgroundColor(Color.parseColor("#20B2AA"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#20B2AA"));
            }
        }

    }

    private void MainToSettings (){
        // Each helper starts its target with a plain explicit Intent and no extras, leaving this
        // activity running beneath it.
        Intent intent = new Intent(MainActivity.this, Settings.class);
        MainActivity.this.startActivity(intent);
    }

    private void GCF (){
        Intent intent = new Intent(MainActivity.this, GCF.class);
        MainActivity.this.startActivity(intent);
    }

    private void LCF (){
        Intent intent = new Intent(MainActivity.this, LCF.class);
        MainActivity.this.startActivity(intent);
    }

    private void comparison (){
        Intent intent = new Intent(MainActivity.this, Comparison.class);
        MainActivity.this.startActivity(intent);
    }

    private void converter (){
        Intent intent = new Intent(MainActivity.this, Converter.class);
        MainActivity.this.startActivity(intent);
    }

    private void simplifier (){
        Intent intent = new Intent(MainActivity.this, Simplifier.class);
        MainActivity.this.startActivity(intent);
    }

    private void calculator (){
        Intent intent = new Intent(MainActivity.this, Calculator.class);
        MainActivity.this.startActivity(intent);
    }
}
