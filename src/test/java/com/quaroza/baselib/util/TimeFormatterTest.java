/*
 * Checks that TimeFormatter.format shows a clock time for an instant on the current day and a
 * year-month-day date for an earlier day.
 */
package com.quaroza.baselib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void todayShowsTheClockEarlierDaysTheDate() {
        Calendar today = Calendar.getInstance();
        // Hour 0, minute 5 stays within today whenever the test runs and checks the zero padding
        // of "00:05".
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 5);
        assertEquals("00:05", TimeFormatter.format(today.getTimeInMillis()));

        Calendar earlier = Calendar.getInstance();
        earlier.set(2024, Calendar.MARCH, 17, 23, 59);
        assertEquals("2024-03-17", TimeFormatter.format(earlier.getTimeInMillis()));
    }
}
