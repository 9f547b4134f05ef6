/*
 * Stand-in for libhwr_u_jni_ss, the native handwriting engine behind
 * corp.pux.rakuhira.rakuhira.HWR, which ships only with the licensed engine. It refuses every
 * licence at JNI_RT_Init, so the engine never runs: every other call answers that the engine is
 * not initialised, and recognition yields no candidates.
 */
#include <jni.h>

#define HWR_IF_NG (-1)

JNIEXPORT jshort JNICALL Java_corp_pux_rakuhira_rakuhira_HWR_JNI_1RT_1Init(
    JNIEnv *env, jobject hwr, jshort w, jshort h, jbyteArray tbl, jobject license) {
  return HWR_IF_NG;
}

JNIEXPORT jshort JNICALL Java_corp_pux_rakuhira_rakuhira_HWR_JNI_1RT_1Mode(
    JNIEnv *env, jobject hwr, jshort mode) {
  return HWR_IF_NG;
}

JNIEXPORT jshort JNICALL Java_corp_pux_rakuhira_rakuhira_HWR_JNI_1RT_1Exec(
    JNIEnv *env, jobject hwr, jobject recgData) {
  return HWR_IF_NG;
}

JNIEXPORT jshort JNICALL Java_corp_pux_rakuhira_rakuhira_HWR_JNI_1RT_1Term(JNIEnv *env, jobject hwr) {
  return HWR_IF_NG;
}
