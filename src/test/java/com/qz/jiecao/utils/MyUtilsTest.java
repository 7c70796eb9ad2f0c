/*
 * Pins down MyUtils.conversion and isPhoneNumber with a table of cases. Counts below 10000 print
 * as they are, and from 10000 they print in 万 with one decimal. A phone number must be exactly
 * eleven digits beginning with 1.
 */
package com.qz.jiecao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyUtilsTest {

    @Test
    public void countsFromTenThousandShowInWanAndPhonesAreElevenDigitsFromOne() {
        assertEquals("0", MyUtils.conversion(0));
        assertEquals("9999", MyUtils.conversion(9999));
        assertEquals("1.0万", MyUtils.conversion(10000));
        // 123456 / 10000 = 12.3456, shown as "12.3万".
        assertEquals("12.3万", MyUtils.conversion(123456));
        assertTrue(MyUtils.isPhoneNumber("13800138000"));
        // Ten digits, twelve digits, a leading 2, a letter and the empty string are all refused.
        assertFalse(MyUtils.isPhoneNumber("1380013800"));
        assertFalse(MyUtils.isPhoneNumber("138001380001"));
        assertFalse(MyUtils.isPhoneNumber("23800138000"));
        assertFalse(MyUtils.isPhoneNumber("1380013800a"));
        assertFalse(MyUtils.isPhoneNumber(""));
    }
}
