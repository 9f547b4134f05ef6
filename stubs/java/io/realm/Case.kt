/* Stand-in for Realm's string comparison mode (see Realm.kt). */
package io.realm

enum class Case { SENSITIVE, INSENSITIVE }
