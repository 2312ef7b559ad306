/*
 * Stand-in for libPELib.so, the third-party player engine behind com.huawei.PELib.PowerEngine.
 *
 * It decodes nothing. It answers the PE* natives that PowerEngine calls and posts the engine
 * events to PowerEngine.PEChangeEventFunc(int) in the order PowerEngine expects, from one engine
 * thread per PEInit:
 *   PESetConfigInfoNative -> 24 SETCONFIG_OK
 *   PEOpen                -> 1 OPEN_OK, then 16 BUFFERING_TIME every tick with 1000 ms more
 *                            buffered, up to PowerEngine.mBufferTime, or 21 END_OF_BUFFER when
 *                            the rest of the media is buffered
 *   PEPlay                -> 13 PLAYBACK_START, then per tick a frame (renderCanvas) and
 *                            17 PLAYPOS_CHANGE with a rising play time; 15 END_OF_STREAM at the end
 *   PEPause               -> 14 PLAYBACK_STOP
 *   PESeek                -> 14 (only while playing), 18 SEEK_OK, then buffering as after PEOpen
 *   PEClose               -> 23 CLOSE_OK (queued events are dropped; delivered at once when
 *                            called on the engine thread itself)
 *   PERelease             -> returns 0 and ends the engine thread
 * The media is MEDIA_LENGTH_MS long and VIDEO_WIDTH x VIDEO_HEIGHT; a frame is a black canvas.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <time.h>

#define MEDIA_LENGTH_MS 30000
#define VIDEO_WIDTH 320
#define VIDEO_HEIGHT 240
#define TICK_MS 200
#define BUFFER_STEP_MS 1000
#define QUEUE_SIZE 64
#define EVENT_FRAME 0

enum { PHASE_IDLE, PHASE_BUFFERING, PHASE_PLAYING };

typedef struct Engine {
    pthread_t thread;
    pthread_cond_t cond;
    int quit;
    int queue[QUEUE_SIZE];
    int head, count;
    int opened, phase;
    int pos, buf, bufferTarget;
    long long lastMs, nextTick;
} Engine;

static JavaVM *jvm;
static jclass engineClass;
static jmethodID eventMethod, renderMethod;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static Engine *cur;

static long long nowMs(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

/* Callers hold mu. */
static void post(Engine *e, int event)
{
    if (e->count < QUEUE_SIZE) {
        e->queue[(e->head + e->count) % QUEUE_SIZE] = event;
        e->count++;
    }
    pthread_cond_signal(&e->cond);
}

static void setPhase(Engine *e, int phase)
{
    e->phase = phase;
    e->lastMs = nowMs();
    e->nextTick = e->lastMs + TICK_MS;
    pthread_cond_signal(&e->cond);
}

static void deliver(JNIEnv *env, int event)
{
    if (event == EVENT_FRAME)
        (*env)->CallStaticVoidMethod(env, engineClass, renderMethod);
    else
        (*env)->CallStaticVoidMethod(env, engineClass, eventMethod, event);
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionDescribe(env);
}

/* One step of the clock; callers hold mu. */
static void tick(Engine *e, long long now)
{
    if (e->phase == PHASE_BUFFERING) {
        int rest = MEDIA_LENGTH_MS - e->pos;
        e->buf += BUFFER_STEP_MS;
        if (e->buf >= rest) {
            e->buf = rest;
            post(e, 16);
            post(e, 21);
            e->phase = PHASE_IDLE;
        } else {
            post(e, 16);
            if (e->buf >= e->bufferTarget)
                e->phase = PHASE_IDLE;
        }
    } else if (e->phase == PHASE_PLAYING) {
        e->pos += (int)(now - e->lastMs);
        post(e, EVENT_FRAME);
        if (e->pos >= MEDIA_LENGTH_MS) {
            e->pos = MEDIA_LENGTH_MS;
            post(e, 17);
            post(e, 15);
            e->phase = PHASE_IDLE;
        } else {
            post(e, 17);
        }
    }
    e->lastMs = now;
    e->nextTick = now + TICK_MS;
}

static void *run(void *arg)
{
    Engine *e = arg;
    JNIEnv *env;
    (*jvm)->AttachCurrentThread(jvm, (void **)&env, NULL);
    pthread_mutex_lock(&mu);
    while (!e->quit) {
        if (e->count > 0) {
            int event = e->queue[e->head];
            e->head = (e->head + 1) % QUEUE_SIZE;
            e->count--;
            pthread_mutex_unlock(&mu);
            deliver(env, event);
            pthread_mutex_lock(&mu);
        } else if (e->phase != PHASE_IDLE) {
            long long now = nowMs();
            if (now >= e->nextTick) {
                tick(e, now);
            } else {
                struct timespec ts;
                ts.tv_sec = e->nextTick / 1000;
                ts.tv_nsec = (e->nextTick % 1000) * 1000000;
                pthread_cond_timedwait(&e->cond, &mu, &ts);
            }
        } else {
            pthread_cond_wait(&e->cond, &mu);
        }
    }
    pthread_mutex_unlock(&mu);
    pthread_cond_destroy(&e->cond);
    free(e);
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    jvm = vm;
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_huawei_PELib_PowerEngine_PEInit(JNIEnv *env, jobject thiz)
{
    pthread_condattr_t attr;
    Engine *e = calloc(1, sizeof(Engine));
    if (engineClass == NULL) {
        engineClass = (*env)->NewGlobalRef(env, (*env)->GetObjectClass(env, thiz));
        eventMethod = (*env)->GetStaticMethodID(env, engineClass, "PEChangeEventFunc", "(I)V");
        renderMethod = (*env)->GetStaticMethodID(env, engineClass, "renderCanvas", "()V");
    }
    pthread_condattr_init(&attr);
    pthread_condattr_setclock(&attr, CLOCK_MONOTONIC);
    pthread_cond_init(&e->cond, &attr);
    pthread_condattr_destroy(&attr);
    pthread_mutex_lock(&mu);
    if (cur != NULL) {
        cur->quit = 1;
        pthread_cond_signal(&cur->cond);
    }
    cur = e;
    pthread_create(&e->thread, NULL, run, e);
    pthread_detach(e->thread);
    pthread_mutex_unlock(&mu);
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PESetConfigInfoNative(JNIEnv *env, jobject thiz, jobject params)
{
    int ret = 1;
    pthread_mutex_lock(&mu);
    if (cur != NULL) {
        post(cur, 24);
        ret = 0;
    }
    pthread_mutex_unlock(&mu);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEOpen(JNIEnv *env, jobject thiz, jstring url)
{
    int ret = 1;
    jint target = (*env)->GetStaticIntField(env, engineClass,
            (*env)->GetStaticFieldID(env, engineClass, "mBufferTime", "I"));
    pthread_mutex_lock(&mu);
    if (cur != NULL) {
        cur->opened = 1;
        cur->pos = 0;
        cur->buf = 0;
        cur->bufferTarget = target > 0 ? target : 3000;
        post(cur, 1);
        setPhase(cur, PHASE_BUFFERING);
        ret = 0;
    }
    pthread_mutex_unlock(&mu);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEPlay(JNIEnv *env, jobject thiz)
{
    int ret = 1;
    pthread_mutex_lock(&mu);
    if (cur != NULL && cur->opened) {
        post(cur, 13);
        setPhase(cur, PHASE_PLAYING);
        ret = 0;
    }
    pthread_mutex_unlock(&mu);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEPause(JNIEnv *env, jobject thiz)
{
    int ret = 1;
    pthread_mutex_lock(&mu);
    if (cur != NULL && cur->opened) {
        setPhase(cur, PHASE_IDLE);
        post(cur, 14);
        ret = 0;
    }
    pthread_mutex_unlock(&mu);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PESeek(JNIEnv *env, jobject thiz, jint msec)
{
    int ret = 1;
    pthread_mutex_lock(&mu);
    if (cur != NULL && cur->opened) {
        if (cur->phase == PHASE_PLAYING)
            post(cur, 14);
        cur->pos = msec < 0 ? 0 : (msec > MEDIA_LENGTH_MS ? MEDIA_LENGTH_MS : msec);
        cur->buf = 0;
        post(cur, 18);
        setPhase(cur, PHASE_BUFFERING);
        ret = 0;
    }
    pthread_mutex_unlock(&mu);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEClose(JNIEnv *env, jobject thiz)
{
    int now = 0;
    pthread_mutex_lock(&mu);
    if (cur == NULL) {
        pthread_mutex_unlock(&mu);
        return 1;
    }
    cur->opened = 0;
    cur->count = 0;
    setPhase(cur, PHASE_IDLE);
    /* PowerEngine.stop() waits for CLOSE_OK; on the engine thread nobody else would deliver it. */
    if (pthread_equal(pthread_self(), cur->thread))
        now = 1;
    else
        post(cur, 23);
    pthread_mutex_unlock(&mu);
    if (now)
        deliver(env, 23);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PERelease(JNIEnv *env, jobject thiz)
{
    pthread_mutex_lock(&mu);
    if (cur != NULL) {
        cur->quit = 1;
        pthread_cond_signal(&cur->cond);
        cur = NULL;
    }
    pthread_mutex_unlock(&mu);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEResume(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PESuspend(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEWriteFrameNative(JNIEnv *env, jobject thiz)
{
    deliver(env, EVENT_FRAME);
    return 0;
}

static jint query(int what)
{
    jint value = 0;
    pthread_mutex_lock(&mu);
    if (cur != NULL && cur->opened) {
        switch (what) {
        case 0: value = MEDIA_LENGTH_MS; break;
        case 1: value = VIDEO_WIDTH; break;
        case 2: value = VIDEO_HEIGHT; break;
        case 3: value = cur->pos; break;
        case 4: value = cur->buf; break;
        }
    }
    pthread_mutex_unlock(&mu);
    return value;
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEGetMediaTimeLen(JNIEnv *env, jobject thiz)
{
    return query(0);
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEGetMediaVideoWidth(JNIEnv *env, jobject thiz)
{
    return query(1);
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEGetMediaVideoHeight(JNIEnv *env, jobject thiz)
{
    return query(2);
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEGetPlayTime(JNIEnv *env, jobject thiz)
{
    return query(3);
}

JNIEXPORT jint JNICALL Java_com_huawei_PELib_PowerEngine_PEGetBufferingTime(JNIEnv *env, jobject thiz)
{
    return query(4);
}

/* A frame is a black picture: nothing is decoded. */
JNIEXPORT void JNICALL Java_com_huawei_PELib_PECanvasVideoRenderer_Write(JNIEnv *env, jobject thiz, jobject canvas)
{
    jmethodID drawColor = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, canvas), "drawColor", "(I)V");
    (*env)->CallVoidMethod(env, canvas, drawColor, (jint)0xFF000000);
}
