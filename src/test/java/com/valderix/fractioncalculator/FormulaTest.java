/*
 * Calls Formula's static methods directly, with no activity, and pins the exact strings and codes
 * they return.
 */
package com.valderix.fractioncalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormulaTest {

    @Test
    public void operationsTakesTimesAndDivideBeforePlusAndMinus() {
        // 1/3×3/4 is taken first and gives 1/4, then 1/2+1/4 gives 3/4.
        assertEquals("3/4 = 0.75", Formula.operations("1/2+1/3×3/4"));
        // 1/2:1/4 gives 2, so 1+2 gives 3, written as 3/1 and then its decimal.
        assertEquals("3/1 = 3", Formula.operations("1+1/2:1/4"));
    }

    @Test
    public void operationsFoldsTheSigns() {
        assertEquals("-2/1 = -2", Formula.operations("1+2-5"));
        // 5-1-2 must give 2 and not 5-(1-2)=6, so the minus signs apply from left to right.
        assertEquals("2/1 = 2", Formula.operations("5-1-2"));
        assertEquals("5/1 = 5", Formula.operations("5-0-0"));
    }

    @Test
    public void cekTandaAwalAkhirRejectsATrailingMinusButNotALeadingOne() {
        assertEquals(1, Formula.cekTandaAwalAkhir("5-"));
        assertEquals(0, Formula.cekTandaAwalAkhir("-5"));
    }

    @Test
    public void toFracGivesNinthsForRepeatingDecimalsOnly() {
        // 0.333 and 0.667 come back as unreduced ninths, while 0.343 and 1.333 stay over 1000.
        assertEquals("3/9", Formula.toFrac("0.333"));
        assertEquals("6/9", Formula.toFrac("0.667"));
        assertEquals("343/1000", Formula.toFrac("0.343"));
        assertEquals("1333/1000", Formula.toFrac("1.333"));
    }

    @Test
    public void compareOrdersByValue() {
        assertEquals("3/4 > 1/2", Formula.compare(3, 4, 1, 2));
        assertEquals("1/2 = 2/4", Formula.compare(1, 2, 2, 4));
    }
}
