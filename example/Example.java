/*
 * Runs each PowerControl call once in the order an app would and prints every result. It loads the
 * library, then checks support and initialises. It requests modes and a power goal, takes a
 * performance lock and releases it by its handle, and ends with terminate.
 */
import com.qualcomm.powersdk.PowerControl;
import com.qualcomm.powersdk.PowerControl.DeviceSet;
import com.qualcomm.powersdk.PowerControl.Devices;
import com.qualcomm.powersdk.PowerControl.Mode;
import com.qualcomm.powersdk.PowerControllerAIDLIntf;
import com.qualcomm.powersdk.PowerSDKJavaAPI;

/** The library as an app uses it; the README says how to run it with the stand-ins in stubs/. */
public class Example {
    public static void main(String[] args) {
        // The object is thrown away. It is created before any PowerControl call, just as the tests
        // do in their class setup.
        new PowerSDKJavaAPI();
        System.out.println("is_supported: " + PowerControl.is_supported());
        System.out.println("version: " + PowerControl.version());
        System.out.println("init: " + PowerControl.init());

        System.out.println("request_mode(EFFICIENT): " + PowerControl.request_mode(Mode.EFFICIENT));
        // DeviceSet starts with CPU_BIG and addDevice widens it, so the burst request with weight
        // 80 covers both devices.
        DeviceSet bigAndGpu = new DeviceSet(Devices.CPU_BIG);
        bigAndGpu.addDevice(Devices.GPU);
        System.out.println("request_mode(PERF_BURST, 80, CPU_BIG+GPU): "
                + PowerControl.request_mode(Mode.PERF_BURST, 80, bigAndGpu));
        System.out.println("request_mode(WINDOW, 300000, 1800000): "
                + PowerControl.request_mode(Mode.WINDOW, 300000, 1800000));

        System.out.println("set_goal(1.5, 0.1): " + PowerControl.set_goal(1.5f, 0.1f));
        System.out.println("regulate(1.2): " + PowerControl.regulate(1.2f));
        System.out.println("clear_goal: " + PowerControl.clear_goal());

        PowerControllerAIDLIntf perf = new PowerControllerAIDLIntf();
        // perfLockReleaseHandler needs the returned handle. The handle is -1 when the performance
        // class cannot be found, as the fallback test shows.
        int handle = perf.perfLockAcquire(2000, 0x40C00000, 0x1);
        System.out.println("perfLockAcquire: " + handle);
        System.out.println("perfLockReleaseHandler: " + perf.perfLockReleaseHandler(handle));

        PowerControl.terminate();
        System.out.println("terminated");
    }
}
