/*
 * Drives PowerControl through its public calls and checks the native state() text after each one.
 * That text reports what reached the library: the init flag, mode ordinal, frequency range,
 * weight, device mask, goal and last regulate input. Every test starts from a fresh session
 * because start() terminates and re-inits, so no mode or goal carries over between tests.
 */
package com.qualcomm.powersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.qualcomm.powersdk.PowerControl.DeviceSet;
import com.qualcomm.powersdk.PowerControl.Devices;
import com.qualcomm.powersdk.PowerControl.Mode;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 1-5: PowerControl as an app calls it, checked against what reached the libqspower-1.4 stand-in. */
public class PowerControlTest {
    /** What the stand-in holds now; stubs/qspower.c implements it for these tests. */
    private static native String state();

    @BeforeClass
    public static void load() {
        new PowerSDKJavaAPI();
    }

    @Before
    public void start() {
        // Terminate comes first so the previous test's mode or goal is dropped. The state then
        // reads just init=1, as startsAndStops shows.
        PowerControl.terminate();
        assertTrue(PowerControl.init());
    }

    @Test
    public void answersFromTheLoadedLibrary() {
        assertTrue(PowerControl.is_supported());
        assertEquals("1.4-stand-in", PowerControl.version());
    }

    @Test
    public void startsAndStops() {
        assertEquals("init=1", state());
        PowerControl.terminate();
        assertEquals("init=0", state());
    }

    @Test
    public void requestsPresetModesAsOrdinalsWithTheDeviceMask() {
        assertEquals(0, PowerControl.request_mode(Mode.EFFICIENT));
        // EFFICIENT arrives as ordinal 1. Fields that were not given read as zero, and mask 0x0
        // means no DeviceSet was passed.
        assertEquals("init=1 mode=1 min=0 max=0 weight=0 devices=0x0", state());
        assertEquals(0, PowerControl.request_mode(Mode.PERF_BURST, 50));
        assertEquals("init=1 mode=2 min=0 max=0 weight=50 devices=0x0", state());

        DeviceSet devices = new DeviceSet(Devices.CPU_BIG);
        devices.addDevice(Devices.GPU);
        // The mask ends at 0x9: the second GPU and ANY add no bit beyond CPU_BIG and GPU.
        devices.addDevice(Devices.GPU);
        devices.addDevice(Devices.ANY);
        assertEquals(0, PowerControl.request_mode(Mode.SAVER, 30, devices));
        assertEquals("init=1 mode=3 min=0 max=0 weight=30 devices=0x9", state());
    }

    @Test
    public void refusesWindowWithoutRangeBeforeTheDevice() {
        assertThrows(IllegalArgumentException.class, () -> PowerControl.request_mode(Mode.WINDOW));
        assertThrows(IllegalArgumentException.class, () -> PowerControl.request_mode(Mode.WINDOW, 50));
        assertThrows(IllegalArgumentException.class,
                () -> PowerControl.request_mode(Mode.WINDOW, 50, new DeviceSet(Devices.GPU)));
        // The state still reads init=1, so a WINDOW request without a range is rejected in Java
        // before anything reaches the library.
        assertEquals("init=1", state());
    }

    @Test
    public void requestsFrequencyWindows() {
        assertEquals(0, PowerControl.request_mode(Mode.WINDOW, 300000, 1800000));
        assertEquals("init=1 mode=4 min=300000 max=1800000 weight=0 devices=0x0", state());
        // Weight and DeviceSet are optional trailing arguments after min and max. Any that are
        // left out reach the library as 0.
        assertEquals(0, PowerControl.request_mode(Mode.WINDOW, 400000, 1900000, 70));
        assertEquals("init=1 mode=4 min=400000 max=1900000 weight=70 devices=0x0", state());
        assertEquals(0, PowerControl.request_mode(Mode.WINDOW, 500000, 2000000, 80,
                new DeviceSet(Devices.CPU_LITTLE)));
        assertEquals("init=1 mode=4 min=500000 max=2000000 weight=80 devices=0x2", state());
    }

    @Test
    public void worksToAPowerGoal() {
        assertTrue(PowerControl.set_goal(1.5f, 0.1f));
        assertEquals("init=1 goal=1.5 tolerance=0.1 devices=0x0", state());
        assertTrue(PowerControl.set_goal(2f, 0.2f, new DeviceSet(Devices.CPU_PRIME)));
        assertTrue(PowerControl.regulate(0.5f));
        // regulate records its input next to the goal. The second set_goal replaced the earlier
        // goal, tolerance and mask.
        assertEquals("init=1 goal=2 tolerance=0.2 devices=0x4 input=0.5", state());
        assertTrue(PowerControl.clear_goal());
        // clear_goal removes goal, tolerance and devices, but the last regulate input stays in the
        // state.
        assertEquals("init=1 input=0.5", state());
    }
}
