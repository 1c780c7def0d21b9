/*
 * Stand-in for the native SIP/media engine library behind the app's JNI wrappers
 * (com.valsaza.voip.*.impl), built for the machine the app runs on. The engine itself is the Java
 * StandInSipEngine (stubs/sdk); each native method here hands its handle and arguments to the
 * static method of com.valsaza.voip.sipenginev2.StandInNatives named <Class>_<method>.
 */
#include <jni.h>

static jclass natives;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *e;
    (*vm)->GetEnv(vm, (void **) &e, JNI_VERSION_1_6);
    natives = (*e)->NewGlobalRef(e, (*e)->FindClass(e, "com/valsaza/voip/sipenginev2/StandInNatives"));
    return JNI_VERSION_1_6;
}

#define SIP(cls, name) JNICALL Java_com_valsaza_voip_sipenginev2_impl_##cls##_##name(JNIEnv *e, jobject self, jlong h
#define MEDIA(cls, name) JNICALL Java_com_valsaza_voip_mediaengine_impl_##cls##_##name(JNIEnv *e, jobject self, jlong h
#define FWD(kind, name, sig, ...) (*e)->CallStatic##kind##Method(e, natives, \
        (*e)->GetStaticMethodID(e, natives, name, sig), h, ##__VA_ARGS__)

JNIEXPORT jstring SIP(CallImpl, GetUniqueId)) { return FWD(Object, "CallImpl_GetUniqueId", "(J)Ljava/lang/String;"); }
JNIEXPORT jstring SIP(CallImpl, GetCallerId)) { return FWD(Object, "CallImpl_GetCallerId", "(J)Ljava/lang/String;"); }
JNIEXPORT jboolean SIP(CallImpl, GetSupportVideo)) { return FWD(Boolean, "CallImpl_GetSupportVideo", "(J)Z"); }
JNIEXPORT jint SIP(CallImpl, GetDirection)) { return FWD(Int, "CallImpl_GetDirection", "(J)I"); }
JNIEXPORT jint SIP(CallImpl, GetCallState)) { return FWD(Int, "CallImpl_GetCallState", "(J)I"); }
JNIEXPORT void SIP(CallImpl, Accept)) { FWD(Void, "CallImpl_Accept", "(J)V"); }
JNIEXPORT void SIP(CallImpl, Accept2), jboolean media, jboolean video) { FWD(Void, "CallImpl_Accept2", "(JZZ)V", media, video); }
JNIEXPORT void SIP(CallImpl, Reject), jint code, jstring reason) { FWD(Void, "CallImpl_Reject", "(JILjava/lang/String;)V", code, reason); }
JNIEXPORT jint SIP(CallImpl, Hangup)) { return FWD(Int, "CallImpl_Hangup", "(J)I"); }
JNIEXPORT jlong SIP(CallImpl, GetMediaStream)) { return FWD(Long, "CallImpl_GetMediaStream", "(J)J"); }
JNIEXPORT jlong MEDIA(MediaStreamImpl, GetVideoStream)) { return FWD(Long, "MediaStreamImpl_GetVideoStream", "(J)J"); }
JNIEXPORT jint MEDIA(VideoStreamImpl, RegisterVideoStreamObserver), jobject observer) {
    return FWD(Int, "VideoStreamImpl_RegisterVideoStreamObserver", "(JLcom/valsaza/voip/mediaengine/VideoStreamObserver;)I", observer);
}
JNIEXPORT jint MEDIA(VideoStreamImpl, SetupVideoStream), jint type, jlong local, jlong remote, jint height, jint width,
        jint fps, jint bitrate, jint rotation) {
    return FWD(Int, "VideoStreamImpl_SetupVideoStream", "(JIJJIIIII)I", type, local, remote, height, width, fps, bitrate, rotation);
}
JNIEXPORT jint MEDIA(VideoStreamImpl, SetMediaDirection), jint dir) { return FWD(Int, "VideoStreamImpl_SetMediaDirection", "(JI)I", dir); }
JNIEXPORT jint MEDIA(VideoStreamImpl, ChangeCaptureRotation), jint rotation) { return FWD(Int, "VideoStreamImpl_ChangeCaptureRotation", "(JI)I", rotation); }
JNIEXPORT jlong MEDIA(MediaStreamImpl, GetAudioStream)) { return FWD(Long, "MediaStreamImpl_GetAudioStream", "(J)J"); }
JNIEXPORT jint MEDIA(AudioStreamImpl, MuteMic), jboolean mute) { return FWD(Int, "AudioStreamImpl_MuteMic", "(JZ)I", mute); }
