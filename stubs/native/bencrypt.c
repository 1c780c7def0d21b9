/*
 * Stand-in for the door SDK's native signing library BEncrypt (loaded by
 * com.jalnelix.sdk.encrypt.Encrypt). Encrypt.sign2 signs the sorted request parameters:
 * MD5 (lower-case hex) of "k1=v1&k2=v2&..." where each value is the Base64 text that
 * SignatureTools passes in; a null value is left out. The digest comes from the JVM's
 * java.security.MessageDigest. Built for the machine's own architecture (x86 or Arm) by the
 * build, into target/native/libBEncrypt.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring md5_hex(JNIEnv *env, const char *text, size_t len) {
    jclass digest_class = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID get_instance = (*env)->GetStaticMethodID(env, digest_class, "getInstance",
            "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, digest_class, "digest", "([B)[B");
    jobject md = (*env)->CallStaticObjectMethod(env, digest_class, get_instance, (*env)->NewStringUTF(env, "MD5"));
    jbyteArray input = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, input, 0, (jsize) len, (const jbyte *) text);
    jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, input);
    jbyte bytes[16];
    (*env)->GetByteArrayRegion(env, hash, 0, 16, bytes);
    char hex[33];
    for (int i = 0; i < 16; i++) {
        snprintf(hex + i * 2, 3, "%02x", (unsigned char) bytes[i]);
    }
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_jalnelix_sdk_encrypt_Encrypt_sign2(JNIEnv *env, jclass clazz,
        jobject context, jobjectArray keys, jobjectArray values) {
    jsize count = (*env)->GetArrayLength(env, keys);
    size_t cap = 256, len = 0;
    char *text = malloc(cap);
    text[0] = 0;
    for (jsize i = 0; i < count; i++) {
        jstring key = (jstring) (*env)->GetObjectArrayElement(env, keys, i);
        jstring value = (jstring) (*env)->GetObjectArrayElement(env, values, i);
        if (key == NULL || value == NULL) {
            continue;
        }
        const char *k = (*env)->GetStringUTFChars(env, key, NULL);
        const char *v = (*env)->GetStringUTFChars(env, value, NULL);
        size_t need = len + strlen(k) + strlen(v) + 3;
        if (need > cap) {
            cap = need * 2;
            text = realloc(text, cap);
        }
        len += (size_t) sprintf(text + len, "%s%s=%s", len ? "&" : "", k, v);
        (*env)->ReleaseStringUTFChars(env, key, k);
        (*env)->ReleaseStringUTFChars(env, value, v);
    }
    jstring sign = md5_hex(env, text, len);
    free(text);
    return sign;
}
