/*
 * Checks that, without the performance class on the class path, every PowerControllerAIDLIntf call
 * returns -1 instead of failing. It also checks that something is logged under the
 * PowerControllerAIDLIntf tag, read back through Robolectric's ShadowLog.
 */
package com.qualcomm.powersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 6 where com.qualcomm.qti.Performance cannot be found: pom.xml runs this without the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PowerControllerAIDLIntfFallbackTest {
    @Test
    public void everyCallReturnsMinusOneAndLogs() {
        PowerControllerAIDLIntf perf = new PowerControllerAIDLIntf();
        assertEquals(-1, perf.perfLockAcquire(100, 0x40C00000, 0x1));
        assertEquals(-1, perf.perfLockReleaseHandler(1));
        assertEquals(-1, perf.perfLockRelease());
        assertFalse(ShadowLog.getLogsForTag("PowerControllerAIDLIntf").isEmpty());
    }
}
