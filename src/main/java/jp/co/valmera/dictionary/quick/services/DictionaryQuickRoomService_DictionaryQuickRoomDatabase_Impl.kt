/*
 * Room database implementation over five tables: ja, kanji, ko_ja, radical and zh_ja. Each DAO
 * getter reads its own lazy, built on first access by a DaoInitializer given a fixed index, and
 * casts the result to the DAO interface. The table list appears twice, in clearAllTables and in
 * the invalidation tracker, and the two must stay in step. The database declares no
 * auto-migrations and no type converters. Opening and schema handling are delegated to
 * DictionaryQuickOpenDelegate.
 */
package jp.co.valmera.dictionary.quick.services

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

class DictionaryQuickRoomService_DictionaryQuickRoomDatabase_Impl : DictionaryQuickRoomService.DictionaryQuickRoomDatabase() {
                        /**
                         * Index to getter: 0 is Ja, 1 Kanji, 2 KoJa, 3 Radical and 4 ZhJa; the
                         * getters below depend on this order.
                         */
                        val firstDao = lazy(DaoInitializer(this, 0))
                        val secondDao = lazy(DaoInitializer(this, 1))
                        val thirdDao = lazy(DaoInitializer(this, 2))
                        val fourthDao = lazy(DaoInitializer(this, 3))
                        val fifthDao = lazy(DaoInitializer(this, 4))

            override fun clearAllTables() {
                // The same five table names as the invalidation tracker, so a clear covers every
                // table it observes.
                performClear(false, "ja", "kanji", "ko_ja", "radical", "zh_ja")
            }
        

            /**
             * The empty maps declare no shadow tables and no views, so only the five named tables
             * are tracked.
             */
            override fun createInvalidationTracker(): InvalidationTracker=
              InvalidationTracker(this, mutableMapOf<String, String>(), mutableMapOf<String, Set<String>>(), "ja", "kanji", "ko_ja", "radical", "zh_ja")
        

        override fun createOpenDelegate(): RoomOpenDelegateMarker =
            DictionaryQuickOpenDelegate(this)
        

              override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        	        return mutableSetOf()
    			}
    			

        	/**
        	 * Always returns an empty list, matching the empty spec set above.
        	 */
        	override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        		val _autoMigrations = arrayListOf<Migration>()
        		return _autoMigrations
}
        	
        /**
         * Every DAO maps to an empty list, meaning none requires a type converter.
         */
        public override fun getRequiredTypeConverterClasses(): Map<KClass<*>,List<KClass<*>>> {
        	return mapOf<KClass<*>,List<KClass<*>>>(JaInsertion::class to listOf(),KanjiInsertion::class to listOf(),KoJaInsertion::class to listOf(),RadicalInsertion::class to listOf(),ZhJaInsertion::class to listOf())
        }
        
        public override fun getJaDao(): JaInsertion {
            return firstDao.value as JaInsertion
        }
        public override fun getKanjiDao(): KanjiInsertion {
            return secondDao.value as KanjiInsertion
        }
        public override fun getKoJaDao(): KoJaInsertion {
            return thirdDao.value as KoJaInsertion
        }
        public override fun getRadicalDao(): RadicalInsertion {
            return fourthDao.value as RadicalInsertion
        }
        public override fun getZhJaDao(): ZhJaInsertion {
            return fifthDao.value as ZhJaInsertion
        }
}
