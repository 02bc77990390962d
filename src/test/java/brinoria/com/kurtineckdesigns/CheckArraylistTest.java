/*
 * Checks the process-wide counters and lists in CheckArraylist. They are static, so values left by
 * earlier code carry into this test.
 */
package brinoria.com.kurtineckdesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

import brinoria.com.kurtineckdesigns.Check.CheckArraylist;
import brinoria.com.kurtineckdesigns.Model.ModelFileRead;

/** The process-wide state. */
public class CheckArraylistTest {
    @Test
    public void setAdshowCountsItsCallsAndSetFileReadsReplacesTheList() {
        // Reads the starting value instead of assuming zero, since the count survives between
        // tests in one run.
        int before = CheckArraylist.getAdshow();
        CheckArraylist.setAdshow();
        CheckArraylist.setAdshow();
        assertEquals(before + 2, CheckArraylist.getAdshow());
        ArrayList<ModelFileRead> reads = new ArrayList<ModelFileRead>();
        CheckArraylist.setFileReads(reads);
        // Added after the list was handed over; assertSame shows the same instance is kept, not a
        // copy.
        reads.add(new ModelFileRead());
        assertSame(reads, CheckArraylist.getFileReads());
    }
}
