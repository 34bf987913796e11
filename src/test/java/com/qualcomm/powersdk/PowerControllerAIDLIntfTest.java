/*
 * Checks lock handles through PowerControllerAIDLIntf. A handle is at least 1 and releases only
 * once, so a second release gives -1. perfLockRelease drops every lock still held, so a later
 * release by handle fails.
 */
package com.qualcomm.powersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6 with the com.qualcomm.qti.Performance stand-in on the class path. */
public class PowerControllerAIDLIntfTest {
    @Test
    public void takesAndReleasesPerformanceLocks() {
        PowerControllerAIDLIntf perf = new PowerControllerAIDLIntf();
        int handle = perf.perfLockAcquire(100, 0x40C00000, 0x1);
        assertTrue(handle >= 1);
        assertEquals(0, perf.perfLockReleaseHandler(handle));
        assertEquals(-1, perf.perfLockReleaseHandler(handle));

        int other = perf.perfLockAcquire(200, 0x40800000, 0x5);
        assertEquals(0, perf.perfLockRelease());
        assertEquals(-1, perf.perfLockReleaseHandler(other));
    }
}
