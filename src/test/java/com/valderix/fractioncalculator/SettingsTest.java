/*
 * Drives the settings screen through its theme list, store link and decimal-places counter, and
 * checks that each choice is shown, stored in Prefs and used later. Simplifier reads Colour from
 * Prefs when it is created, and Converter reads the decimal places when a result is asked for.
 */
package com.valderix.fractioncalculator;

import static com.valderix.fractioncalculator.Launcher.go;
import static com.valderix.fractioncalculator.Launcher.tap;
import static com.valderix.fractioncalculator.Launcher.text;
import static com.valderix.fractioncalculator.Launcher.view;
import static com.valderix.fractioncalculator.MainActivityTest.background;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void aPickedColourIsShownStoredAndTakenByTheNextScreen() {
        // ibSettingsExpandsTheme opens the theme list; Launcher.view reads "5" as a numeric id, so
        // it names a view whose id was set from code and not from resources.
        Activity settings = go("ibSettings ibSettingsExpandsTheme 5", false);
        assertEquals("Theme : Orange", text(settings, "tvSettingsTheme"));
        SharedPreferences prefs = settings.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Both the colour value and its display name are stored, under separate keys.
        assertEquals("#FFA500", prefs.getString("Colour", ""));
        assertEquals("Orange", prefs.getString("ColourName", ""));
        // Going home and opening the calculator creates a new screen, which must read the stored
        // colour again.
        Activity calculator = tap(tap(settings, "ibSettingsToMain"), "btCalculator");
        assertEquals(Color.parseColor("#FFA500"), background(calculator, "rlParentCalculator"));
    }

    @Test
    public void moreAppsOpensTheStoreLink() {
        Activity settings = go("ibSettings", false);
        view(settings, "btMoreApps").performClick();
        // Robolectric records the started intent instead of carrying it out, so its action and
        // data can be checked.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://developer?id=ExampleDeveloper", intent.getDataString());
    }

    @Test
    public void addingADecimalPlaceIsShownAndKept() {
        Activity settings = go("ibSettings", false);
        assertEquals("Decimal Places : 4", text(settings, "tvSettingsDecimal"));
        // The preview shows 1.2345 for four places, and each added place shows one more digit of
        // 1.23456789.
        assertEquals("1.2345", text(settings, "tvDecimalView"));
        tap(settings, "btAddDecimal");
        assertEquals("Decimal Places : 5", text(settings, "tvSettingsDecimal"));
        assertEquals("1.23456", text(settings, "tvDecimalView"));
        // A new Settings screen shows 5, so the count was stored and not only kept on the old
        // screen.
        Activity again = tap(tap(settings, "ibSettingsToMain"), "ibSettings");
        assertEquals("Decimal Places : 5", text(again, "tvSettingsDecimal"));
    }

    @Test
    public void decimalPlacesStopAtEightAndAtOne() {
        // Five adds from the default 4 would reach 9, but the count stops at 8.
        Activity settings = go("ibSettings" + " btAddDecimal".repeat(5), false);
        assertEquals("Decimal Places : 8", text(settings, "tvSettingsDecimal"));
        assertEquals("1.23456789", text(settings, "tvDecimalView"));
        // Eight removes from 8 would reach 0, but the count stops at 1.
        for (int i = 0; i < 8; i++) {
            tap(settings, "btRemoveDecimal");
        }
        assertEquals("Decimal Places : 1", text(settings, "tvSettingsDecimal"));
        assertEquals("1.2", text(settings, "tvDecimalView"));
    }
}
