/*
 * Reads a CSV stream into a list of rows, each a Dictionary keyed by column.
 */
package jp.co.valmera.appkit.utils

import csv.CsvReader
import java.io.InputStream
import java.util.Dictionary

/**
 * CSVの読み込み。ヘッダ行の項目名をキーにした行の一覧を返す。
 */
object CsvParser {
    fun parse(input: InputStream): ArrayList<Dictionary<String, String>> = ArrayList(CsvReader.read(input))
}
