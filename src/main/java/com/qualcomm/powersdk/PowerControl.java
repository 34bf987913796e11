package com.qualcomm.powersdk;

/**
 * The intent of the PowerControl class is to utilize the power controller Java SDK to set 
 * power management and control settings on an Android device.
 */

public class PowerControl 
{
    
	
    /**
     * The ordinal of each constant is the mode code passed to the native layer, so reordering or
     * inserting constants changes what every request sends.
     */
    public enum Mode 
    {
        NORMAL,       // default mode
        EFFICIENT,    // higher efficiency
        PERF_BURST,   // rapidly ramp up to max performance
        SAVER,        // maximize device battery savings
        WINDOW,       // binds to a custom window given by min and max parameters
    };

    
	
	/**
	 * Values are single-bit flags so they can be ORed into one int; ANY is 0 and adds no bit.
	 */
	public enum Devices
	{
		ANY(  0x0 ),
		CPU_BIG( 0x1 ),
		CPU_LITTLE( 0x2 ),
		CPU_PRIME( 0x4 ),
		GPU( 0x8 );
		
		private int _value;
		
		private Devices( int type ) 
		{ 
			_value = type; 
		}
		
		public int value() { return _value; }
		
	}
	
	/**
	 * Holds the OR of its devices; for example CPU_BIG plus GPU gives 0x1 | 0x8 = 0x9. Adding the
	 * same device twice or adding ANY leaves the set unchanged.
	 */
	public static class DeviceSet
	{
		private int _bitSet;
		
		public DeviceSet( Devices type ) 
		{ 
			_bitSet = type.value();
		}
		
		public void addDevice( Devices type )
		{
			_bitSet |= type.value();
		}
		
		public int getDeviceSet()
		{
			return _bitSet;
		}
	}
	
    
    
    /**
     * Method that determines if the current device supports power controller
     */
    public static native boolean is_supported();

    /**
     * Method that returns the version of the power controller SDK
     */
    public static native String version();
    
    /**
     * Method that initializes power controller
     */
    public static native boolean init();
    
    /**
     * Method that closes/terminates power controller
     */
    public static native void terminate();
    
    /**
     * Method that clears any previously defined power goals
     */ 
    public static native boolean clear_goal();
    

    /**
     * Method used to change device power settings. No window is specified, 
     * making this the default mode on the device. 
     * Only non-window modes can be utilized.
     */
    public static int request_mode(Mode mode)
    {
    	// WINDOW needs a frequency range, which this overload cannot supply.
    	if ( mode == Mode.WINDOW )
    		throw new IllegalArgumentException( "WINDOW mode requires min and max parameters" );
    		
    	// Range and weight are sent as 0.
    	return request_mode( mode.ordinal(), 0, 0, 0, Devices.ANY.value() );
    }
    
    /**
     * Method used to change device power settings. No window is specified, 
     * making this the default mode on the device. 
     * Only non-window modes can be utilized.
     */
    public static int request_mode(Mode mode, int weight)
    {
    	if ( mode == Mode.WINDOW )
    		throw new IllegalArgumentException( "WINDOW mode requires min and max parameters" );
    		
    	return request_mode( mode.ordinal(), 0, 0, weight, Devices.ANY.value() );
    }
    
    /**
     * Method used to change device power settings on the specified hardware . No window is specified, 
     * making this the default mode on the specified hardware. 
     * Only non-window modes can be utilized.
     */
    public static int request_mode(Mode mode, int weight, DeviceSet devices )
    {
    	if ( mode == Mode.WINDOW )
    		throw new IllegalArgumentException( "WINDOW mode requires min and max parameters" );
    		
    	// A null devices argument throws NullPointerException before the native call.
    	return request_mode( mode.ordinal(), 0, 0, weight, devices.getDeviceSet() );
    }

    /**
     * Method used to change device power settings in a custom window. A weight is not defined for the window mode
     */
    public static int request_mode(Mode mode, int min_khz, int max_khz)
    {
        // The mode is not checked here, so non-WINDOW modes also pass the given range through.
        return request_mode( mode.ordinal(), min_khz, max_khz, 0, Devices.ANY.value() );
    }
    
    /**
     * Method used to change device power settings on the default hardware in the custom window with the specified weight.
     */
    public static int request_mode(Mode mode, int min_khz, int max_khz, int weight)
    {
        return request_mode( mode.ordinal(), min_khz, max_khz, weight, Devices.ANY.value() );
    }
    
    /**
     * Method used to change device power settings on the specified hardware in the custom window with the specified weight.
     */
    public static int request_mode(Mode mode, int min_khz, int max_khz, int weight, DeviceSet devices)
    {
        return request_mode( mode.ordinal(), min_khz, max_khz, weight, devices.getDeviceSet() );
    }

    /**
     * Method for setting a user-provided power awareness goal on the default hardware.
     */
    public static boolean set_goal(float goalLevel, float tolerance)
    {
    	return set_goal( goalLevel, tolerance, Devices.ANY.value() );
    }
    
    /**
     * Method for setting a user-provided power awareness goal on the specified hardware.
     */
    public static boolean set_goal(float goalLevel, float tolerance, DeviceSet devices)
    {
    	return set_goal( goalLevel, tolerance, devices.getDeviceSet() );
    }
    
    /**
     * Method used to regulate power with the given input.
     */
    public static native boolean regulate(float input);
	
	
	/* JNI definitions */
	private static native boolean set_goal(float goalLevel, float tolerance, int monitoredDevices);
	
    /**
     * The name and parameter list must match the native library's JNI symbol; changing either
     * leaves the call unresolved at run time.
     */
    private static native int request_mode(int mode, int min_khz, int max_khz, int weight, int devices);

}
