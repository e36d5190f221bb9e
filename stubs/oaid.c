/* Stand-in for the device's OAID service behind com.bun.miitmdid.c.d.a's natives: the first
   isSupported fills field b with a random id and sets e; getOAID returns b; shutDown clears them. */
#include <jni.h>
#include <stdio.h>

static jfieldID field(JNIEnv *env, jobject self, const char *name, const char *sig) {
	return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), name, sig);
}

static void set(JNIEnv *env, jobject self, const char *id, jboolean on) {
	(*env)->SetObjectField(env, self, field(env, self, "b", "Ljava/lang/String;"), (*env)->NewStringUTF(env, id));
	(*env)->SetBooleanField(env, self, field(env, self, "e", "Z"), on);
}

JNIEXPORT jboolean JNICALL Java_com_bun_miitmdid_c_d_a_isSupported(JNIEnv *env, jobject self) {
	if (!(*env)->GetBooleanField(env, self, field(env, self, "e", "Z"))) {
		unsigned char r[16];
		char id[33];
		FILE *f = fopen("/dev/urandom", "rb");
		size_t n = f ? fread(r, 1, sizeof r, f) : 0;
		if (f) fclose(f);
		if (n != sizeof r) return JNI_FALSE;
		for (int i = 0; i < 16; i++) sprintf(id + 2 * i, "%02x", r[i]);
		set(env, self, id, JNI_TRUE);
	}
	return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_bun_miitmdid_c_d_a_getOAID(JNIEnv *env, jobject self) {
	return (*env)->GetObjectField(env, self, field(env, self, "b", "Ljava/lang/String;"));
}

JNIEXPORT void JNICALL Java_com_bun_miitmdid_c_d_a_shutDown(JNIEnv *env, jobject self) {
	set(env, self, "", JNI_FALSE);
}
