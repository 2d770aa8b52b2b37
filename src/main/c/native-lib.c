/* native-lib: the data server's base URLs for BaseFragment. The URLs are build settings
 * (Maven properties app.*.url, passed in as defines by pom.xml). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_baseURL(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, BASE_URL);
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_newsURL(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, NEWS_URL);
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_teamURL(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, TEAM_URL);
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_sgcricket_fragments_BaseFragment_imageURL(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, IMAGE_URL);
}
