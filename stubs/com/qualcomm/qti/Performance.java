/*
 * Stand-in for com.qualcomm.qti.Performance from the device's /system/framework/QPerformance.jar
 * (a device part; this is not that class). It hands out lock handles, keeps the locks each object
 * holds and prints each call with its arguments and result to stderr.
 */
package com.qualcomm.qti;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Performance {
    private static int sLastHandle = 0;
    private final Set<Integer> mHandles = new HashSet<>();

    public int perfLockAcquire(int duration, int[] args) {
        int handle;
        synchronized (Performance.class) {
            handle = ++sLastHandle;
        }
        mHandles.add(handle);
        System.err.println("Performance stand-in: perfLockAcquire(" + duration + ", "
                + Arrays.toString(args) + ") = " + handle);
        return handle;
    }

    public int perfLockRelease() {
        System.err.println("Performance stand-in: perfLockRelease() released " + mHandles + " = 0");
        mHandles.clear();
        return 0;
    }

    public int perfLockReleaseHandler(int handle) {
        int ret = mHandles.remove(handle) ? 0 : -1;
        System.err.println("Performance stand-in: perfLockReleaseHandler(" + handle + ") = " + ret);
        return ret;
    }
}
