/*
 * Drives the calculator screen through Launcher.go, which launches the home activity afresh and
 * then clicks each named view in turn. The tests read tvInput and tvResult back as plain text, so
 * a fresh go call never carries input over from an earlier one.
 */
package com.valderix.fractioncalculator;

import static com.valderix.fractioncalculator.Launcher.go;
import static com.valderix.fractioncalculator.Launcher.tap;
import static com.valderix.fractioncalculator.Launcher.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Test
    public void addsTwoFractions() {
        // btCalculator leaves home for the calculator; the remaining taps type 1/2+1/3 and press
        // the result key.
        Activity screen = go("btCalculator bt1 btFrac bt2 btAdd bt1 btFrac bt3 btResult", false);
        assertEquals("1/2+1/3", text(screen, "tvInput"));
        // The expected text holds both the fraction and its full double, 5/6 with all its digits,
        // not rounded to the stored decimal places.
        assertEquals(" = 5/6 = 0.8333333333333334", text(screen, "tvResult"));
    }

    @Test
    public void anOperatorReplacesATrailingOneButMinusAfterTimesIsKept() {
        // After "3+", tapping × replaces the + instead of adding a second operator.
        Activity screen = go("btCalculator bt3 btAdd btMul", false);
        assertEquals("3×", text(screen, "tvInput"));
        // tap returns the same screen when no activity starts, so its text can be read at once; a
        // minus after × is appended instead of replacing it.
        assertEquals("3×-", text(tap(screen, "btSub"), "tvInput"));
    }

    @Test
    public void backspaceRemovesOneCharacterAndALongPressClears() {
        Activity screen = go("btCalculator bt1 bt2 ibBackspace", false);
        assertEquals("1", text(screen, "tvInput"));
        // The long: prefix makes tap call performLongClick, which empties the input here.
        assertEquals("", text(tap(screen, "long:ibBackspace"), "tvInput"));
    }

    @Test
    public void resultRejectsEmptyInputAndATrailingOperatorAndEchoesAPlainNumber() {
        Activity screen = go("btCalculator btResult", false);
        assertEquals(" WRONG INPUT", text(screen, "tvResult"));
        // A number with no operator is echoed back as the result.
        assertEquals(" = 12", text(go("btCalculator bt1 bt2 btResult", false), "tvResult"));
        // "1+" ends on an operator and is rejected.
        assertEquals(" WRONG INPUT", text(go("btCalculator bt1 btAdd btResult", false), "tvResult"));
    }
}
