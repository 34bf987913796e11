/*
 * Stand-in for the device's native power library libqspower-1.4 (a device part; this is not that
 * library). It exports the native methods that com.qualcomm.powersdk.PowerControl declares, keeps
 * what a device would (initialised or not, the last mode request, the goal, the last regulate
 * input) and prints each call with its arguments and result to stderr.
 */
#include <jni.h>
#include <stdio.h>

#define F(name) Java_com_qualcomm_powersdk_PowerControl_##name
#define LOG(...) fprintf(stderr, "libqspower-1.4 stand-in: " __VA_ARGS__)
#define VERSION "1.4-stand-in"
#define MODES 5 /* PowerControl.Mode: NORMAL, EFFICIENT, PERF_BURST, SAVER, WINDOW */

static int initialised, has_request, has_goal, has_input;
static int mode, min_khz, max_khz, weight, devices, goal_devices;
static float goal, tolerance, input;

JNIEXPORT jboolean JNICALL F(is_1supported)(JNIEnv *env, jclass cls)
{
    LOG("is_supported() = true\n");
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL F(version)(JNIEnv *env, jclass cls)
{
    LOG("version() = %s\n", VERSION);
    return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT jboolean JNICALL F(init)(JNIEnv *env, jclass cls)
{
    initialised = 1;
    LOG("init() = true\n");
    return JNI_TRUE;
}

JNIEXPORT void JNICALL F(terminate)(JNIEnv *env, jclass cls)
{
    initialised = has_request = has_goal = has_input = 0;
    LOG("terminate()\n");
}

JNIEXPORT jint JNICALL F(request_1mode)(JNIEnv *env, jclass cls, jint m, jint min, jint max,
                                        jint w, jint d)
{
    int ok = initialised && m >= 0 && m < MODES;
    if (ok) {
        has_request = 1;
        mode = m, min_khz = min, max_khz = max, weight = w, devices = d;
    }
    LOG("request_mode(mode=%d, min_khz=%d, max_khz=%d, weight=%d, devices=0x%x) = %d\n",
        m, min, max, w, d, ok ? 0 : -1);
    return ok ? 0 : -1;
}

JNIEXPORT jboolean JNICALL F(set_1goal)(JNIEnv *env, jclass cls, jfloat level, jfloat tol, jint d)
{
    if (initialised) {
        has_goal = 1;
        goal = level, tolerance = tol, goal_devices = d;
    }
    LOG("set_goal(goal=%g, tolerance=%g, devices=0x%x) = %s\n", level, tol, d,
        initialised ? "true" : "false");
    return initialised;
}

JNIEXPORT jboolean JNICALL F(clear_1goal)(JNIEnv *env, jclass cls)
{
    if (initialised)
        has_goal = 0;
    LOG("clear_goal() = %s\n", initialised ? "true" : "false");
    return initialised;
}

JNIEXPORT jboolean JNICALL F(regulate)(JNIEnv *env, jclass cls, jfloat in)
{
    if (has_goal) {
        has_input = 1;
        input = in;
    }
    LOG("regulate(input=%g) = %s\n", in, has_goal ? "true" : "false");
    return has_goal;
}

/* For the tests only; nothing in src/main calls it: what the stand-in holds now. */
JNIEXPORT jstring JNICALL Java_com_qualcomm_powersdk_PowerControlTest_state(JNIEnv *env, jclass cls)
{
    char buf[256], *p = buf;
    p += sprintf(p, "init=%d", initialised);
    if (has_request)
        p += sprintf(p, " mode=%d min=%d max=%d weight=%d devices=0x%x",
                     mode, min_khz, max_khz, weight, devices);
    if (has_goal)
        p += sprintf(p, " goal=%g tolerance=%g devices=0x%x", goal, tolerance, goal_devices);
    if (has_input)
        sprintf(p, " input=%g", input);
    return (*env)->NewStringUTF(env, buf);
}
