/*
 * Stand-in for SQLCipher's native library (net.zetetic:sqlcipher-android), which is built for
 * Android only. It lets System.loadLibrary("sqlcipher") succeed; the stand-in
 * SupportOpenHelperFactory in stubs/java opens the database with the framework's SQLite, without
 * encryption.
 */
void sqlcipher_stand_in(void) {
}
