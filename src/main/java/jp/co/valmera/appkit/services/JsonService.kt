/*
 * Converts between JSON text and objects with one shared Jackson ObjectMapper.
 */
package jp.co.valmera.appkit.services

import com.fasterxml.jackson.databind.ObjectMapper

/**
 * JSONとの変換。
 */
object JsonService {
    private val mapper = ObjectMapper()

    fun <T> fromJson(json: String, clazz: Class<T>): T = mapper.readValue(json, clazz)

    fun toJson(value: Any): String = mapper.writeValueAsString(value)
}
