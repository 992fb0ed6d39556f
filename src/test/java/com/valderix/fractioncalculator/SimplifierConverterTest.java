/*
 * Checks the Simplifier and Converter screens by the tvResult text left after a run of taps from a
 * fresh launch. A good result starts with " = " and a rejected one is " WRONG INPUT", both with
 * the leading space that result() writes.
 */
package com.valderix.fractioncalculator;

import static com.valderix.fractioncalculator.Launcher.go;
import static com.valderix.fractioncalculator.Launcher.text;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimplifierConverterTest {

    private static String result(String taps) {
        return text(go(taps, false), "tvResult");
    }

    @Test
    public void simplifierGivesLowestTerms() {
        // 6/8 reduces by 2 to 3/4.
        assertEquals(" = 3/4", result("btSimplifier bt6 btFrac bt8 btResult"));
    }

    @Test
    public void simplifierTakesOneSlashAndRejectsWhatFormulaCannotRead() {
        // The second btFrac is dropped because keyboard adds a slash only when cekTandaPer counts
        // none.
        assertEquals("6/", text(go("btSimplifier bt6 btFrac btFrac", false), "tvInput"));
        assertEquals(" WRONG INPUT", result("btSimplifier btResult"));
        assertEquals(" WRONG INPUT", result("btSimplifier bt6 btResult"));
        // "6/" passes the one-slash check, so its WRONG INPUT comes from the catch around getAB
        // and simplify.
        assertEquals(" WRONG INPUT", result("btSimplifier bt6 btFrac btResult"));
    }

    @Test
    public void converterGivesADecimalWithTheStoredPlaces() {
        // With no stored setting the pattern is #.#### and 1/3 shows 0.3333; two removals from 4
        // store 2, the pattern becomes #.##, and 1/3 shows 0.33.
        assertEquals(" = 0.3333", result("btConverter bt1 btFrac bt3 btResult"));
        assertEquals(" = 0.33", result("ibSettings btRemoveDecimal btRemoveDecimal ibSettingsToMain btConverter bt1 btFrac bt3 btResult"));
    }

    @Test
    public void converterGivesAFraction() {
        // 0.25 has a point and no slash, so it goes to Formula.toFrac.
        assertEquals(" = 1/4", result("btConverter bt0 btDot bt2 bt5 btResult"));
    }

    @Test
    public void converterRejectsEmptyInputTwoMarksAndWhatFormulaCannotRead() {
        assertEquals(" WRONG INPUT", result("btConverter btResult"));
        // "12" has neither '/' nor '.', so result() rejects it before calling Formula.
        assertEquals(" WRONG INPUT", result("btConverter bt1 bt2 btResult"));
        // A point and a slash in the same input are rejected.
        assertEquals(" WRONG INPUT", result("btConverter bt1 btDot bt5 btFrac bt2 btResult"));
        assertEquals(" WRONG INPUT", result("btConverter bt1 btFrac btResult"));
    }
}
