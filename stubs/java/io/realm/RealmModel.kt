/* Stand-in for Realm's model types (see Realm.kt): the classes a Realm stores. */
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel
