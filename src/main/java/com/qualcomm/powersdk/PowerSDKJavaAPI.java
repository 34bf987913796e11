package com.qualcomm.powersdk;

/**
 * 
 * A simple helper class to load the native libraries
 * 
 */
public class PowerSDKJavaAPI 
{       static {
            System.out.println("PowerSDKJavaAPI static APIs  ...");
            // Runs once, on first use of this class; throws UnsatisfiedLinkError if the library is
            // absent.
            System.loadLibrary("qspower-1.4");
         }

         public PowerSDKJavaAPI() {
        	 System.out.println("PowerSDKJavaAPI loading library ...");
         }
}
