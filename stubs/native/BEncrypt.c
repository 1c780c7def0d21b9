/*
 * Stand-in for the door SDK's native signing library libBEncrypt (com.jalnelix.sdk.encrypt.Encrypt),
 * built for the machine the app runs on. sign2 signs the sorted request parameters: a 64-bit
 * FNV-1a hash, in hex, of "key=value&" for each pair (values as the caller encoded them).
 */
#include <jni.h>
#include <stdio.h>

static unsigned long long mix(unsigned long long h, const char *s) {
    for (; *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

JNIEXPORT jstring JNICALL Java_com_jalnelix_sdk_encrypt_Encrypt_sign2(JNIEnv *env, jclass cls,
        jobject context, jobjectArray keys, jobjectArray values) {
    unsigned long long h = 1469598103934665603ULL;
    jsize n = (*env)->GetArrayLength(env, keys);
    for (jsize i = 0; i < n; i++) {
        for (int part = 0; part < 2; part++) {
            jstring s = (jstring) (*env)->GetObjectArrayElement(env, part ? values : keys, i);
            if (s != NULL) {
                const char *c = (*env)->GetStringUTFChars(env, s, NULL);
                h = mix(h, c);
                (*env)->ReleaseStringUTFChars(env, s, c);
            }
            h = mix(h, part ? "&" : "=");
        }
    }
    char out[17];
    snprintf(out, sizeof out, "%016llx", h);
    return (*env)->NewStringUTF(env, out);
}
