/*
 * Shows and stores the calculator's settings screen: how many decimal places to use, which theme
 * colour to apply, and a link to the developer's store page. onCreate wires every button, reads
 * the private "Prefs" file, paints the stored colour and decimal preview, and builds one
 * radio-button row per theme colour. The add and remove decimal handlers and the shared colour
 * listener each write back to the same "Prefs" file and then repaint the views they affect. The
 * colour list lives in a scroll view that starts detached; onClickSettingsExpandsTheme attaches it
 * or removes it again.
 */
package com.valderix.fractioncalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Settings extends Activity {

    /**
     * Tracks the theme list state: 0 means scSettingsTheme is detached (collapsed) and 1 means it
     * is attached. Only onCreate and onClickSettingsExpandsTheme change it.
     */
    int expandsTheme;
    TextView tvDecimalView, tvShowColour, tvSettingsTheme;
    RelativeLayout rlParentSettings, rlSettings, rlSettings1;
    ScrollView scSettingsTheme;
    String SDecimalView;
    SharedPreferences sharedpreferences;
    /**
     * Parallel tables: color[i] is the display name for the hex code in Scolor[i]. For example,
     * index 35 pairs "LightSeaGreen" with "#20B2AA", the default theme. Editing one table without
     * the other shifts names against colours.
     */
    String[] color, Scolor;
    TextView tvSettingsDecimal;
    String Sdecimal = "Decimal Places : ";
    /**
     * Indexed by the same number that each button gets as its view id, so the colour listener can
     * uncheck every other entry by index.
     */
    RadioButton[] cbColour;

    public static final String mypreference = "mypref";
    public static final String mypreference2 = "mypref2";
    /**
     * This is the preference key the decimal-place count is stored under, not a default value. The
     * count itself defaults to "4" wherever it is read.
     */
    public static final String SInputdecimal = "4";


    public static final String myprefs_Matrix_BackUp = "com.example.matrix.preferences";
    public static final String matrix_Name = "matrix_Name";
    public static final String matrix_Data = "matrix_Data";
    public static final String matrix_Sum = "matrix_Sum";
    public static final String matrix_Row = "matrix_Row";
    public static final String matrix_Column = "matrix_Column";
    public static final String matrix_Name_BackUp = "matrix_Name_BackUp";
    public static final String matrix_Data_BackUp = "matrix_Data_BackUp";
    public static final String matrix_Sum_BackUp = "matrix_Sum_BackUp";
    public static final String matrix_Row_BackUp = "matrix_Row_BackUp";
    public static final String matrix_Column_BackUp = "matrix_Column_BackUp";

    public static final String myprefs_Equation_BackUp = "com.example.Equation.preferences";
    public static final String equation_Name = "equation_Name";
    public static final String equation_Data = "equation_Data";
    public static final String Sequation_Sum = "equation_Sum";
    public static final String equation_Row = "equation_Row";
    public static final String equation_Column = "equation_Column";
    public static final String Equation_Name_BackUp = "Equation_Name_BackUp";
    public static final String Equation_Data_BackUp = "Equation_Data_BackUp";
    public static final String Equation_Sum_BackUp = "Equation_Sum_BackUp";
    public static final String Equation_Row_BackUp = "Equation_Row_BackUp";
    public static final String Equation_Column_BackUp = "Equation_Column_BackUp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ImageButton ibSettingsToMain = (ImageButton) findViewById(R.id.ibSettingsToMain);
        ibSettingsToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle clicks for ibSettingsToMain
                onClickSettingsBack();

            }
        });

        Button btAddDecimal = (Button) findViewById(R.id.btAddDecimal);
        btAddDecimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddDecimal();
            }
        });

        Button btRemoveDecimal = (Button) findViewById(R.id.btRemoveDecimal);
        btRemoveDecimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRemoveDecimal();
            }
        });

        // Tries the market: URI first. If no app can handle it, startActivity throws
        // ActivityNotFoundException and the same developer page opens as an https link instead.
        Button btMoreApps = (Button) findViewById(R.id.btMoreApps);
        btMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleDeveloper")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                }
            }
        });

        final ImageButton ibSettingsExpandsTheme = (ImageButton) findViewById(R.id.ibSettingsExpandsTheme);
        ibSettingsExpandsTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle clicks for ibSettingsExpandsTheme
                onClickSettingsExpandsTheme();


            }
        });

        // Every preference read and write in this class goes through this one private file: the
        // decimal count, "Colour" and "ColourName".
        sharedpreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        rlParentSettings = findViewById(R.id.rlParentSettings);
        rlSettings = findViewById(R.id.rlSettings);
        scSettingsTheme = findViewById(R.id.scSettingsTheme);
        rlSettings1 = findViewById(R.id.rlSettings1);
        tvSettingsTheme = findViewById(R.id.tvSettingsTheme);
        tvShowColour = findViewById(R.id.tvShowColour);
        tvSettingsDecimal = findViewById(R.id.tvSettingsDecimal);
        tvDecimalView = findViewById(R.id.tvDecimalView);

        // The stored count and its preview, as onClickAddDecimal writes them; 4 when none is
        // stored.
        tvSettingsDecimal.setText(Sdecimal + sharedpreferences.getString(SInputdecimal, "4"));
        // Builds a sample number with one digit per decimal place, starting at 2. A stored count
        // of 4 gives "1.2345", and the maximum of 8 gives "1.23456789".
        SDecimalView = "1.";
        for (int i = 0; i < Integer.valueOf(sharedpreferences.getString(SInputdecimal, "4")); i++) {
            SDecimalView = SDecimalView + String.valueOf(i + 2);
        }
        tvDecimalView.setText(SDecimalView);

        // A stored colour is applied to the two layouts, the swatch and, on Lollipop and later,
        // the status bar. With nothing stored, only the three views get the default #20B2AA.
        if (sharedpreferences.contains("Colour")) {

            rlParentSettings.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            rlSettings1.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            tvShowColour.setBackgroundColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(sharedpreferences.getString("Colour", "#20B2AA")));
            }

        } else {

            rlParentSettings.setBackgroundColor(Color.parseColor("#20B2AA"));
            rlSettings1.setBackgroundColor(Color.parseColor("#20B2AA"));
            tvShowColour.setBackgroundColor(Color.parseColor("#20B2AA"));

        }

        // Falls back to "LightSeaGreen", the name that matches the default #20B2AA.
        if (sharedpreferences.contains("ColourName")) {
            tvSettingsTheme.setText("Theme : " + sharedpreferences.getString("ColourName", ""));
        } else {
            tvSettingsTheme.setText("Theme : " + "LightSeaGreen");
        }

        tvSettingsTheme.setTextSize(20);
        tvSettingsTheme.setTextColor(Color.BLACK);

        int j = 0;

        // Only indices 0 to 43 are filled, and the row loop below reads indices 1 to 43 of this
        // table.
        color = new String[47];
        color[j++] = "White";
        color[j++] = "Yellow";
        color[j++] = "LemonChiffon";
        color[j++] = "Gold";
        color[j++] = "Pink";
        color[j++] = "Orange";
        color[j++] = "LightSalmon";
        color[j++] = "DarkOrange";
        color[j++] = "DeepPink";
        color[j++] = "Magenta";
        color[j++] = "Red";
        color[j++] = "LightGoldenrodYellow";
        color[j++] = "Salmon";
        color[j++] = "Violet";
        color[j++] = "Lavender";
        color[j++] = "Goldenrod";
        color[j++] = "Chocolate";
        color[j++] = "Silver";
        color[j++] = "DarkGoldenrod";
        color[j++] = "FireBrick";
        color[j++] = "GreenYellow";
        color[j++] = "LightBlue";
        color[j++] = "Brown";
        color[j++] = "YellowGreen";
        color[j++] = "DarkViolet";
        color[j++] = "MediumPurple";
        color[j++] = "LightGreen";
        color[j++] = "DarkRed";
        color[j++] = "BlueViolet";
        color[j++] = "LightSkyBlue";
        color[j++] = "SkyBlue";
        color[j++] = "Gray";
        color[j++] = "Olive";
        color[j++] = "Purple";
        color[j++] = "Maroon";
        color[j++] = "LightSeaGreen";
        color[j++] = "Aqua";
        color[j++] = "Cyan";
        color[j++] = "Lime";
        color[j++] = "MediumSpringGreen";
        color[j++] = "Green";
        color[j++] = "DarkGreen";
        color[j++] = "Blue";
        color[j++] = "Navy";


        j = 0;

        // Must stay in the same order as color. Both cyan entries use the same hex value
        // "#00FFFF".
        Scolor = new String[45];
        Scolor[j++] = "#FFFFFF";
        Scolor[j++] = "#FFFF00";
        Scolor[j++] = "#FFFACD";
        Scolor[j++] = "#FFD700";
        Scolor[j++] = "#FFC0CB";
        Scolor[j++] = "#FFA500";
        Scolor[j++] = "#FFA07A";
        Scolor[j++] = "#FF8C00";
        Scolor[j++] = "#FF1493";
        Scolor[j++] = "#FF00FF";
        Scolor[j++] = "#FF0000";
        Scolor[j++] = "#FAFAD2";
        Scolor[j++] = "#FA8072";
        Scolor[j++] = "#EE82EE";
        Scolor[j++] = "#E6E6FA";
        Scolor[j++] = "#DAA520";
        Scolor[j++] = "#D2691E";
        Scolor[j++] = "#C0C0C0";
        Scolor[j++] = "#B8860B";
        Scolor[j++] = "#B22222";
        Scolor[j++] = "#ADFF2F";
        Scolor[j++] = "#ADD8E6";
        Scolor[j++] = "#A52A2A";
        Scolor[j++] = "#9ACD32";
        Scolor[j++] = "#9400D3";
        Scolor[j++] = "#9370DB";
        Scolor[j++] = "#90EE90";
        Scolor[j++] = "#8B0000";
        Scolor[j++] = "#8A2BE2";
        Scolor[j++] = "#87CEFA";
        Scolor[j++] = "#87CEEB";
        Scolor[j++] = "#808080";
        Scolor[j++] = "#808000";
        Scolor[j++] = "#800080";
        Scolor[j++] = "#800000";
        Scolor[j++] = "#20B2AA";
        Scolor[j++] = "#00FFFF";
        Scolor[j++] = "#00FFFF";
        Scolor[j++] = "#00FF00";
        Scolor[j++] = "#00FA9A";
        Scolor[j++] = "#008000";
        Scolor[j++] = "#006400";
        Scolor[j++] = "#0000FF";
        Scolor[j++] = "#000080";


        LinearLayout llSettingsTheme = findViewById(R.id.llSettingsTheme);
        LinearLayout[] llh = new LinearLayout[44];
        RelativeLayout[] rlh = new RelativeLayout[44];
        LinearLayout llv = new LinearLayout(this);
        llv.setOrientation(LinearLayout.VERTICAL);
        TextView[] tvColourName = new TextView[44];
        TextView[] tvColour = new TextView[44];
        cbColour = new RadioButton[44];
        TextView[] llLine = new TextView[44];

        // One instance of each params object is shared by every row. A margin or rule change here
        // therefore applies to all 43 rows.
        RelativeLayout.LayoutParams
                params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(5, 0, 0, 0);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30);
        j = 0;

        // Builds one row per colour for indices 1 through 43. Each row holds a square colour
        // swatch and its name inside a horizontal LinearLayout, with the radio button aligned to
        // the right of a RelativeLayout.
        for (int i = 1; i < 44; i++) {

            llh[i] = new LinearLayout(this);
            llh[i].setOrientation(LinearLayout.HORIZONTAL);
            llh[i].setLayoutParams(params2);

            rlh[i] = new RelativeLayout(this);

            tvColour[i] = new TextView(this);
            tvColour[i].setBackgroundColor(Color.parseColor(Scolor[i]));
            tvColour[i].setHeight(40);
            tvColour[i].setWidth(40);

            tvColourName[i] = new TextView(this);
            tvColourName[i].setText(color[i]);
            tvColourName[i].setTextColor(Color.BLACK);
            tvColourName[i].setTextSize(20);
            tvColourName[i].setPadding(10, 10, 0, 10);

            cbColour[i] = new RadioButton(this);
            // The view id doubles as the array index: ocl reads v.getId() to pick the hex code,
            // the name and which buttons to uncheck. Changing the id scheme breaks that lookup.
            cbColour[i].setId(i);
            cbColour[i].setPadding(0, 0, 5, 0);
            cbColour[i].setLayoutParams(params3);
            cbColour[i].setOnClickListener(ocl);

            llLine[j] = new TextView(this);
            llLine[j].setLayoutParams(params4);
            llLine[j++].setBackgroundColor(Color.parseColor("#808080"));


            llh[i].addView(tvColour[i]);
            llh[i].addView(tvColourName[i]);
            rlh[i].addView(cbColour[i]);
            rlh[i].addView(llh[i]);
            llSettingsTheme.addView(rlh[i]);
        }

        // The theme list is fully built but then detached, so the screen opens collapsed. The
        // field scSettingsTheme keeps the view so it can be re-added later.
        expandsTheme = 0;
        rlSettings.removeView(scSettingsTheme);
    }


    /**
     * Shared by every colour radio button. It applies the tapped colour to the screen at once and
     * persists both the hex code and the name, so the next onCreate restores the same theme.
     */
    private View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The buttons are not in a RadioGroup, so exclusivity is kept by hand: every button
            // except the tapped one is unchecked.
            for (int i = 1; i < 44; i++) {
                if (i != v.getId())
                    cbColour[i].setChecked(false);
            }
            rlParentSettings.setBackgroundColor(Color.parseColor(Scolor[v.getId()]));
            rlSettings1.setBackgroundColor(Color.parseColor(Scolor[v.getId()]));
            tvShowColour.setBackgroundColor(Color.parseColor(Scolor[v.getId()]));
            tvSettingsTheme.setText("Theme : " + color[v.getId()]);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(Scolor[v.getId()]));
            }

            // commit writes synchronously, so the stored "Colour" is in place before any later
            // read of this file.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("Colour", Scolor[v.getId()]);
            editor.putString("ColourName", color[v.getId()]);
            editor.commit();
        }
    };

    /**
     * Opens MainActivity, the same as the back arrow.
     */
    private void settingsToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Starts MainActivity as a new activity rather than calling the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Raises the stored decimal count by one, up to a limit of 8, then shows the new count and
     * preview. With nothing stored, it starts from 4, so the first press stores 5.
     */
    public void onClickAddDecimal() {

        int Idecimal = 4;

        if (sharedpreferences.contains(SInputdecimal)) {
            // Integer.valueOf throws NumberFormatException if the stored text is not a number. The
            // handlers here store only String.valueOf of an int.
            Idecimal = Integer.valueOf(sharedpreferences.getString(SInputdecimal, ""));
        }

        // Clamps the count at 8. With 8 stored, a press rewrites 8 and the preview stays
        // "1.23456789".
        if (Idecimal < 8) {
            Idecimal++;
        }
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(SInputdecimal, String.valueOf(Idecimal));

        editor.commit();

        // Reads the value back from the file just committed instead of using Idecimal, so the
        // views show what was actually stored.
        if (sharedpreferences.contains(SInputdecimal)) {
            tvSettingsDecimal.setText(Sdecimal + sharedpreferences.getString(SInputdecimal, ""));
            SDecimalView = "1.";

            // Sets the text on every pass through the loop. Only the last pass, holding the full
            // preview, remains visible.
            for (int i = 0; i < Integer.valueOf(sharedpreferences.getString(SInputdecimal, "")); i++) {
                SDecimalView = SDecimalView + String.valueOf(i + 2);
                tvDecimalView.setText(SDecimalView);
            }

        }


    }

    /**
     * Mirrors onClickAddDecimal but lowers the count by one, with a floor of 1. With nothing
     * stored, the first press stores 3.
     */
    public void onClickRemoveDecimal() {


        int Idecimal = 4;

        if (sharedpreferences.contains(SInputdecimal)) {
            Idecimal = Integer.valueOf(sharedpreferences.getString(SInputdecimal, ""));
        }

        // Clamps the count at 1. With 1 stored, a press keeps 1 and the preview stays "1.2".
        if (Idecimal > 1) {
            Idecimal--;
        }

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(SInputdecimal, String.valueOf(Idecimal));

        editor.commit();

        if (sharedpreferences.contains(SInputdecimal)) {
            tvSettingsDecimal.setText(Sdecimal + sharedpreferences.getString(SInputdecimal, ""));
            SDecimalView = "1.";
            // A count of 3 makes three passes, appending "2", "3" and "4" to give "1.234".
            for (int i = 0; i < Integer.valueOf(sharedpreferences.getString(SInputdecimal, "")); i++) {
                SDecimalView = SDecimalView + String.valueOf(i + 2);
            }
            tvDecimalView.setText(SDecimalView);
        }


    }

    public void onClickSettingsBack() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles the theme list by attaching or detaching scSettingsTheme under rlSettings and
     * swapping the arrow icon. expandsTheme must stay in step with whether the view is attached,
     * because the add and remove calls here act on that flag.
     */
    public void onClickSettingsExpandsTheme() {

        ImageButton ibSettingsExpandsTheme = (ImageButton) findViewById(R.id.ibSettingsExpandsTheme);


        // When collapsed, the list is added and the up arrow is shown. Otherwise the list is
        // removed and the down arrow comes back.
        if (expandsTheme == 0) {
            expandsTheme = 1;
            ibSettingsExpandsTheme.setImageResource(R.drawable.ic_drop_up);
            rlSettings.addView(scSettingsTheme);
        } else {
            expandsTheme = 0;
            ibSettingsExpandsTheme.setImageResource(R.drawable.ic_drop_down);
            rlSettings.removeView(scSettingsTheme);
        }
    }
}
