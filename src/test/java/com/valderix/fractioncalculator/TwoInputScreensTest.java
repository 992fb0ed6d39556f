/*
 * Drives Comparison, GCF and LCF through Launcher. touch:svInput1 or touch:svInput2 sends a single
 * down event to that scroll view, which picks the field that later keys fill. Each test reads the
 * two input fields or tvResult back as text.
 */
package com.valderix.fractioncalculator;

import static com.valderix.fractioncalculator.Launcher.go;
import static com.valderix.fractioncalculator.Launcher.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comparison, GCF and LCF: two inputs, chosen by touch. */
@RunWith(RobolectricTestRunner.class)
public class TwoInputScreensTest {

    @Test
    public void comparisonOrdersTwoFractions() {
        // 1/2 goes to the first field and 3/4 to the second; unlike Simplifier, the result has no
        // " = " prefix.
        Activity screen = go("btComparison touch:svInput1 bt1 btFrac bt2 touch:svInput2 bt3 btFrac bt4 btResult", false);
        assertEquals("1/2 < 3/4", text(screen, "tvResult"));
    }

    @Test
    public void gcfAndLcfOfTwoNumbers() {
        // The GCF of 12 and 18 is 6, and the LCF of 4 and 6 is 12.
        assertEquals("6", text(go("btGCF touch:svInput1 bt1 bt2 touch:svInput2 bt1 bt8 btResult", false), "tvResult"));
        assertEquals("12", text(go("btLCF touch:svInput1 bt4 touch:svInput2 bt6 btResult", false), "tvResult"));
    }

    @Test
    public void beforeAnyTouchTheKeysGoToTheSecondInput() {
        for (String button : new String[] {"btComparison", "btGCF", "btLCF"}) {
            // With no touch first, the key lands in tvInput2 on each of the three screens.
            Activity screen = go(button + " bt5", false);
            assertEquals(button, "", text(screen, "tvInput1"));
            assertEquals(button, "5", text(screen, "tvInput2"));
        }
    }

    @Test
    public void theFractionKeyAddsOneSlashOnComparisonAndNoneOnGcfAndLcf() {
        // On Comparison the second btFrac adds nothing, as on Simplifier; on GCF and LCF even the
        // first is ignored.
        assertEquals("1/2", text(go("btComparison bt1 btFrac bt2 btFrac", false), "tvInput2"));
        assertEquals("1", text(go("btGCF bt1 btFrac", false), "tvInput2"));
        assertEquals("1", text(go("btLCF bt1 btFrac", false), "tvInput2"));
    }

    @Test
    public void comparisonRejectsAnEmptyInputAndInputsWithoutSlash() {
        // Without a touch both fractions went to the second field, so the first is empty.
        assertEquals(" WRONG INPUT", text(go("btComparison bt1 btFrac bt2 btResult", false), "tvResult"));
        // Both fields hold whole numbers without a slash.
        assertEquals(" WRONG INPUT", text(go("btComparison touch:svInput1 bt1 touch:svInput2 bt3 btResult", false), "tvResult"));
    }

    @Test
    public void gcfAndLcfRejectAnEmptyInputAndOneThatIsNoWholeNumber() {
        for (String button : new String[] {"btGCF", "btLCF"}) {
            // The second field is touched but left empty.
            assertEquals(button, " WRONG INPUT", text(go(button + " touch:svInput1 bt4 touch:svInput2 btResult", false), "tvResult"));
            // Past int range.
            String tooBig = button + " touch:svInput1 bt4 touch:svInput2 bt3" + " bt0".repeat(9) + " btResult";
            // A 3 with nine zeros is 3000000000, above 2147483647, the largest int.
            assertEquals(button, " WRONG INPUT", text(go(tooBig, false), "tvResult"));
        }
    }
}
