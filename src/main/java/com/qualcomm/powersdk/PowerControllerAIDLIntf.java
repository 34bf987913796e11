/*
 * Lets callers acquire and release performance locks through a platform performance class that is
 * looked up by reflection at run time. Each constructor call resolves the class and its three
 * methods under a class-wide lock, until one attempt succeeds, and stores them in static fields
 * that all instances share. Each instance then creates its own target object. Every call method
 * returns -1 when its method was not resolved or the call throws, and logs the exception instead
 * of passing it on.
 */
package com.qualcomm.powersdk;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * The intent of the PowerControllerAIDLIntf class is the java mechanism to
 * access the Power Controller APIs of class com.qualcomm.qti.Performance
 * via reflection.
 */
public class PowerControllerAIDLIntf {
    private static final String TAG = "PowerControllerAIDLIntf";
    private final static String PERFORMANCE_JAR = "/system/framework/QPerformance.jar";
    private final static String PERFORMANCE_CLASS = "com.qualcomm.qti.Performance";

    // Reflected methods of the performance class
    private static Class<?> sPerfClass = null;
    private static Method sAcquireFunc = null;
    private static Method sReleaseFunc = null;
    private static Method sReleaseHandlerFunc = null;

    private static boolean sIsLoaded = false;
    /**
     * Stays null if the class is missing or cannot be instantiated; invoking an instance method on
     * a null target throws, so the call methods then return -1.
     */
    private Object mPerf = null;

    public PowerControllerAIDLIntf() {
        initFunctions();

        try {
            // newInstance needs an accessible no-argument constructor on the performance class.
            if (sPerfClass != null)
                mPerf = sPerfClass.newInstance();
        } catch (Exception e) {
            Log.e(TAG, "PowerControllerAIDLIntf() : Exception_2 = " + e);
        }

    }

    private void initFunctions() {
        synchronized (PowerControllerAIDLIntf.class) {
            if (!sIsLoaded) {
                try {
                    // Throws when the class is absent; the catch leaves sIsLoaded false, so the
                    // next constructor call tries again.
                    sPerfClass = Class.forName(PERFORMANCE_CLASS);

                    Class[] perfAcquireSignature = new Class[] {
                            int.class,
                            int[].class
                    };

                    sAcquireFunc = sPerfClass.getMethod("perfLockAcquire", perfAcquireSignature);

                    Class[] perfReleaseSignature = new Class[] {};
                    sReleaseFunc = sPerfClass.getMethod("perfLockRelease", perfReleaseSignature);

                    Class[] perfReleaseHandlerSignature = new Class[] { int.class };
                    // getDeclaredMethod finds methods of any access declared on this class itself,
                    // but not inherited ones.
                    sReleaseHandlerFunc = sPerfClass.getDeclaredMethod("perfLockReleaseHandler",
                            perfReleaseHandlerSignature);

                    // Set only after all three lookups succeed; a failure partway leaves the
                    // earlier Method fields set, so their calls still work.
                    sIsLoaded = true;
                } catch (Exception e) {
                    Log.e(TAG, "PowerControllerAIDLIntf() : Exception_1 = " + e);
                }
            }
        }
    }

    public int perfLockAcquire(int duration, int... args) {
        int handle = -1;
        try {
            if (sAcquireFunc != null)
                handle = ((Integer) sAcquireFunc.invoke(mPerf, duration, args)).intValue();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e);
        }
        return handle;
    }

    public int perfLockRelease() {
        int ret = -1;
        try {
            if (sReleaseFunc != null)
                ret = ((Integer) sReleaseFunc.invoke(mPerf)).intValue();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e);
        }
        return ret;
    }

    public int perfLockReleaseHandler(int handle) {
        int ret = -1;
        try {
            if (sReleaseHandlerFunc != null)
                ret = ((Integer) sReleaseHandlerFunc.invoke(mPerf, handle)).intValue();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e);
        }
        return ret;
    }
}
