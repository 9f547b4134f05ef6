/*
 * Turns raw string codes for a kanji's character variant, JIS level and grade into display text.
 * Each label comes from a string resource through localizedString or localizedFormat. Every enum
 * keeps its code in rawValue, and some labels pass that code, or a number computed from it, into a
 * format string.
 */
package jp.co.valmera.dictionary.service

import jp.co.valmera.dictionary.R

class DictionaryKanjiService {

    /**
     * Unknown has an empty code and gives empty text instead of a resource.
     */
    enum class VariantEnum(val rawValue: String) {

        New("1"),
        ExpansionNew("2"),
        Old("3"),
        Unknown("");

        val text: String
            get() {
                return when (this) {
                    New -> R.string.appkit_new_character.localizedString
                    ExpansionNew -> R.string.appkit_expansion_new_character.localizedString
                    Old -> R.string.appkit_old_character.localizedString
                    Unknown -> ""
                }
            }

        companion object

    }

    enum class JisLevelEnum(val rawValue: String) {

        Level1("1"),
        Level2("2"),
        Level3("3"),
        Level4("4"),
        /**
         * Levels 1 to 4 pass their own digit to the format, so Level3 formats with "3". OutOfRange
         * has an empty code and its own resource.
         */
        OutOfRange("");

        val text: String
            get() {
                return when (this) {
                    OutOfRange -> R.string.appkit_out_of_range.localizedString
                    else -> R.string.appkit_jis_level_s.localizedFormat(rawValue)
                }
            }

        /**
         * True for every case except Level1, and this includes OutOfRange.
         */
        val isSendStrokeData: Boolean
            get() {
                return this != Level1
            }

        companion object

    }

    enum class GradeEnum(val rawValue: String) {

        Grade1("1"),
        Grade2("2"),
        Grade3("3"),
        Grade4("4"),
        Grade5("5"),
        Grade6("6"),
        Grade7("7"),
        Grade8("8"),
        Grade9("9"),
        Grade10("10"),
        Grade11("11"),
        Grade12("12"),
        Grade13("13");

        /**
         * Grades 1 to 6 put their number into the elementary school text, so Grade4 formats with
         * "4". Grades 11 to 13 fall to the else branch.
         */
        val school: String
            get() {
                return when (this) {
                    Grade1, Grade2, Grade3, Grade4, Grade5, Grade6 -> R.string.appkit_elementary_school_s.localizedFormat(
                        rawValue
                    )
                    Grade7, Grade8 -> R.string.appkit_junior_high_school.localizedString
                    Grade9, Grade10 -> R.string.appkit_high_school.localizedString
                    else -> R.string.appkit_university_or_general.localizedString
                }
            }

        /**
         * Uses the same split as school, except that grades 7 to 10 share one label.
         */
        val category: String
            get() {
                return when (this) {
                    Grade1, Grade2, Grade3, Grade4, Grade5, Grade6 -> R.string.appkit_educational_kanji.localizedString
                    Grade7, Grade8, Grade9, Grade10 -> R.string.appkit_common_use_kanji.localizedString
                    else -> R.string.appkit_uncommon_use_kanji.localizedString
                }
            }

        val kanken: String
            get() {
                return when (this) {
                    // The Kanken level is 11 minus the grade, so Grade8 gives level 3.
                    Grade1, Grade2, Grade3, Grade4, Grade5, Grade6, Grade7, Grade8 -> {
                        var grade = rawValue.toInt()
                        grade = 11 - grade   // Grade1 -> Kanken Level 10, ...
                        R.string.appkit_kanken_grade_s.localizedFormat(grade)
                    }
                    // Grades 9 to 12 alternate between semi and full levels, first 2 and then 1.
                    // Grade13 gives the out-of-range text.
                    Grade9 -> R.string.appkit_kanken_grade_semi_s.localizedFormat(2)
                    Grade10 -> R.string.appkit_kanken_grade_s.localizedFormat(2)
                    Grade11 -> R.string.appkit_kanken_grade_semi_s.localizedFormat(1)
                    Grade12 -> R.string.appkit_kanken_grade_s.localizedFormat(1)
                    else -> R.string.appkit_out_of_range.localizedString
                }
            }

        companion object

    }

}
