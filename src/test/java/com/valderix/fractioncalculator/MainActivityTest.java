/*
 * Checks the theme colour and navigation across the seven screens reachable from home. Each
 * SCREENS row gives the home button, the simple class name of the activity it must start, the root
 * layout whose background carries the colour, and the button back home. Launcher.tap opens any
 * activity of this package that a click starts and returns it, so each assertion reads the new
 * screen.
 */
package com.valderix.fractioncalculator;

import static com.valderix.fractioncalculator.Launcher.go;
import static com.valderix.fractioncalculator.Launcher.tap;
import static com.valderix.fractioncalculator.Launcher.view;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Home button, screen it starts, that screen's root layout and its way home. */
    static final String[][] SCREENS = {
            {"btCalculator", "Calculator", "rlParentCalculator", "btCalculatorToMain"},
            {"btSimplifier", "Simplifier", "rlParentSimplifier", "btSimplifierToMain"},
            {"btConverter", "Converter", "rlParentConverter", "btConverterToMain"},
            {"btComparison", "Comparison", "rlParentComparison", "btComparisonToMain"},
            {"btLCF", "LCF", "rlParentLCF", "btLCFToMain"},
            {"btGCF", "GCF", "rlParentGCF", "btGCFToMain"},
            {"ibSettings", "Settings", "rlParentSettings", "ibSettingsToMain"}};

    /**
     * The cast throws if the root's background is not a plain ColorDrawable.
     */
    static int background(Activity screen, String root) {
        return ((ColorDrawable) view(screen, root).getBackground()).getColor();
    }

    /**
     * One home screen is opened and each of its buttons is tapped in turn, because tap starts the
     * next screen without closing home.
     */
    private static void assertEachScreenTakes(String colour) {
        Activity home = go("", false);
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(Color.parseColor(colour), background(home, "rlParentMain"));
        for (String[] screen : SCREENS) {
            Activity opened = tap(home, screen[0]);
            assertEquals(screen[1], opened.getClass().getSimpleName());
            // The class name is the assertion message, so a failure names the screen that failed.
            assertEquals(screen[1], Color.parseColor(colour), background(opened, screen[2]));
        }
    }

    @Test
    public void launcherOpensHomeWhoseButtonsStartEachScreenInTheDefaultColour() {
        assertEachScreenTakes("#20B2AA");
    }

    @Test
    public void screensTakeTheStoredColour() {
        // commit writes at once, so the colour is stored before go opens home and each screen
        // reads it when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                .edit().putString("Colour", "#800000").commit();
        assertEachScreenTakes("#800000");
    }

    @Test
    public void everyScreenGoesHomeByItsButtonAndByTheBackKey() {
        Activity home = go("", false);
        for (String[] screen : SCREENS) {
            Activity opened = tap(home, screen[0]);
            // The way home opens a new MainActivity, so opened stays usable for the back key on
            // the next line.
            assertEquals(screen[1], MainActivity.class, tap(opened, screen[3]).getClass());
            assertEquals(screen[1], MainActivity.class, tap(opened, "back").getClass());
        }
    }
}
