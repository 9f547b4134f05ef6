/*
 * Static helpers grouped in one object, most of them stateless and independent of each other. They
 * cover proxies, size clamping, component building, Compose navigation setup, camera id lookup,
 * translated-text substitution, HEVC level discovery, event pings, serializer lookup, bundle
 * writing and integer or UTF-16 arithmetic. The only shared state is testSuiteQueue, created on
 * first use under the object's lock. The serializer helpers chain: serializerOrThrow builds on
 * serializerOrNull, and serializersForParameters falls back on serializerForType when missing
 * serializers must throw.
 */
package app.util2

import actions.ItemClickAction
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Looper
import android.os.PersistableBundle
import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.camera2.internal.w1
import androidx.camera.camera2.interop.e_2
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.c_2
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import builtins.BuiltinSerializers
import callbacks.BatchRequestCallback
import com.google.common.base.y
import components.Component
import components.Dependency
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import kotlin.reflect.KClass
import kotlin.reflect.KType
import org.json.JSONArray
import requests.CacheDispatcher
import requests.NetworkDispatcher
import requests.RequestQueue
import resolver.SerializerResolver
import results.QuickResultGroup
import serialization.RemoteResponse
import serializers.CollectionSerializer
import serializers.KeyValueSerializer
import serializers.MapLikeSerializer
import serializers.PrimitiveSerializers
import serializers.SerializerErrors
import serializers.SerializerLookup
import serializers.TripleSerializer
import testsuite.TestSuiteState
import toolbox.RequestCache
import toolbox.StringRequest
import versions.LibraryVersion

object AppUtils {

    /**
     * Builds a proxy that implements only type, loaded through AppUtils's class loader, and sends
     * every call to handler. A null handler gives null instead of a proxy. type must be an
     * interface, as Proxy.newProxyInstance requires.
     */
    @JvmStatic
    fun <T> newProxyInstance(type: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) {
            return null
        }
        val proxy = Proxy.newProxyInstance(
            AppUtils::class.java.classLoader,
            arrayOf<Class<*>>(type),
            handler
        )
        // type.cast checks the proxy against type at run time, which yields the typed result.
        return type.cast(proxy)
    }


    /**
     * Bounds value below by min and above by 1073741823 (2^30 - 1). For example, clampSize(5, 10)
     * gives 10 and clampSize(2_000_000_000, 10) gives 1073741823.
     */
    @JvmStatic
    fun clampSize(value: Int, min: Int): Int {
        y.d(min, 1073741823, "min (%s) must be less than or equal to max (%s)", min <= 1073741823)
        return Math.min(Math.max(value, min), 1073741823)
    }


    /**
     * Builds a Component registered under LibraryVersion. Its factory wraps a LibraryVersion that
     * holds name and version, and type 1 is set on the builder before build.
     */
    @JvmStatic
    fun createRegisteredComponent(
        name: String?,
        version: String?,
    ): Component {
        val factory = LibraryVersion(name, version)
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.factory = c_2(factory)
        return builder.build()
    }

    /**
     * Registers the graph, composable and dialog Compose navigators on a new controller's
     * provider, so it can show all three kinds of destination.
     */
    @JvmStatic
    fun createNavHostController(context: Context): NavHostController {
        val navController = NavHostController(context)
        // The graph navigator receives the provider itself so it can look up the navigators added
        // on the next lines.
        navController.navigatorProvider.addNavigator(ComposeNavGraphNavigator(navController.navigatorProvider))

        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.navigatorProvider.addNavigator(DialogNavigator())
        return navController
    }


    /*
     * With both ids "0" and "1" present, returns the other id when the camera checked
     * already has the requested lens facing; otherwise null.
     */
    @JvmStatic
    @Throws(CameraAccessExceptionCompat::class)
    fun findCameraIdByLensFacing(
        compat: CameraManagerCompat,
        lensFacing: Int?,
        cameraIdList: List<String>,
    ): String? {
        // With no lens facing requested there is nothing to look up.
        if (lensFacing == null) {
            return null
        }
        if (cameraIdList.contains("0") && cameraIdList.contains("1")) {
            // Only BACK and FRONT are handled; any other facing value falls through to null.
            // Example: BACK requested and camera "0" reports BACK, so "1" is returned.
            if (lensFacing == CameraMetadata.LENS_FACING_BACK) {
                val characteristics = compat.getCameraCharacteristicsCompat("0")
                // The !! throws if the characteristics carry no LENS_FACING entry. A failed lookup
                // surfaces as the declared CameraAccessExceptionCompat.
                val facingCharacteristics = characteristics[CameraCharacteristics.LENS_FACING]!!
                if (facingCharacteristics == CameraMetadata.LENS_FACING_BACK) {
                    return "1"
                }
            } else if (lensFacing == CameraMetadata.LENS_FACING_FRONT) {
                val characteristics = compat.getCameraCharacteristicsCompat("1")
                val facingCharacteristics = characteristics[CameraCharacteristics.LENS_FACING]!!
                if (facingCharacteristics == CameraMetadata.LENS_FACING_FRONT) {
                    return "0"
                }
            }
        }
        return null
    }



    /**
     * For each translated virtual view, passes the translated text to the SetTextSubstitution
     * action of the matching semantics node.
     */
    @JvmStatic
    fun applyTranslationResponses(
        manager: AndroidContentCaptureManager,
        values: LongSparseArray<ViewTranslationResponse>,
    ) {
        // The loop indexes the array so each key, a virtual view id, can be read with its
        // response.
        for (i in 0 until values.size()) {
            val virtualId = values.keyAt(i)
            val response = values[virtualId]
            if (response != null) {
                // A response is used only when w1.o gives a value that carries text.
                val responseValue = w1.o(response)

                if (responseValue != null && responseValue.text != null) {
                    // The Long id is narrowed to Int to index currentSemanticsNodes. Ids with no
                    // current node, or nodes without the action, are skipped.
                    val node = manager.currentSemanticsNodes[virtualId.toInt()]?.semanticsNode
                    val textSubstitution =
                        node?.unmergedConfig?.getOrNull(SemanticsActions.SetTextSubstitution)?.action
                    if (textSubstitution != null) {
                        val substitution = AnnotatedString(responseValue.text.toString())
                        val success = textSubstitution(substitution)
                    }
                }
            }
        }
    }


    /**
     * Builds a Component for LibraryVersion that declares a required Context dependency, so the
     * container must supply a Context. Its factory is built from name and object_.
     */
    @JvmStatic
    fun createObjectMapperClient(
        name: String?,
        object_: com.fasterxml.jackson.core.a_2,
    ): Component {
        val builder = Component.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.add(Dependency.required(Context::class.java))
        builder.factory = e_2(17, name, object_)
        return builder.build()
    }

    /**
     * Collects the distinct HEVC level names reported by every non-alias decoder and returns them
     * as a JSONArray. Each level number is named by matching it against the HEVC level constants
     * of CodecProfileLevel through reflection. Duplicates collapse in a HashSet, so the array
     * follows the set's iteration order, not codec order.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSupportedHevcLevels(): JSONArray {
        val profileLevels: MutableSet<String> = HashSet<String>()
        // ALL_CODECS lists every codec, not only the regular ones.
        val mediaCodecList =
            MediaCodecList(MediaCodecList.ALL_CODECS)
        for (codecInfo in mediaCodecList.codecInfos) {
            // Only get decoders
            if (!codecInfo.isEncoder()) {
                // Avoid aliases
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && codecInfo.isAlias()) {
                    continue
                }
                // Check codec type
                for (type in codecInfo.getSupportedTypes()) {
                    // Check mime type
                    if (type == MediaFormat.MIMETYPE_VIDEO_HEVC) {
                        // Capabilities are fetched only after the HEVC type matched, for that type
                        // alone.
                        val capabilities = codecInfo
                            .getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                        if (capabilities != null) {
                            for (profileLevel in capabilities.profileLevels) {
                                val level = profileLevel.level
                                val profileLevelFields =
                                    MediaCodecInfo.CodecProfileLevel::class.java.fields
                                // Falls back to the numeric level when no HEVC constant matches
                                var rateString = "" + level
                                // Profile and level constants both contain "HEVC", so profile
                                // constants are skipped to keep only level names. getFields
                                // order is unspecified, so which name wins may vary.
                                for (field in profileLevelFields) {
                                    val fieldName = field.name
                                    // Only int fields can be compared with getInt, so other fields
                                    // are passed over.
                                    if (field.type != Int::class.javaPrimitiveType) continue
                                    if (!fieldName.contains("HEVC") || fieldName.contains("Profile")) continue
                                    try {
                                        // getInt(null) reads the static constant's value. A field
                                        // that cannot be accessed is ignored and the search goes
                                        // on.
                                        if (field.getInt(null) == level) {
                                            rateString = fieldName
                                            break
                                        }
                                    } catch (ignored: IllegalAccessException) {
                                    }
                                }
                                // A level that matches a constant adds that constant's name; an
                                // unmatched level adds its number as text.
                                profileLevels.add(rateString)
                            }
                        }
                    }
                }
            }
        }
        val levelsJson = JSONArray()
        for (profileLevel in profileLevels) {
            levelsJson.put(profileLevel)
        }
        return levelsJson
    }

    /**
     * True only when the caller runs on the thread of the main Looper.
     */
    @JvmStatic
    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }


    /**
     * Event parameters are merged last, so they override base keys of the same name. event_type is
     * appended on its own, after the map entries. All calls share one request queue.
     */
    private var testSuiteQueue: RequestQueue? = null

    /**
     * Sends one event as a query-string ping: fixed identifiers, the package name, app and session
     * ids and the current time in milliseconds become parameters. The request then goes onto the
     * shared queue.
     */
    @JvmStatic
    fun sendTestSuiteEvent(event: com.google.android.ads.mediationtestsuite.utils.logging.a_2, context: Context) {
        val paramMap = HashMap<String, String?>()
        // getInstance is dereferenced with !!, so the call throws if no state exists yet.
        val state = TestSuiteState.getInstance()
        paramMap["id"] = "gmob-apps"
        paramMap["application_id"] = context.packageName
        paramMap["admob_app_id"] = state!!.appId
        paramMap["test_suite_version"] = "3.0.0"
        paramMap["session_id"] = TestSuiteState.sessionId
        paramMap["timestamp"] = Date().time.toString()
        TestSuiteState.getInstance()!!
        val currentState = TestSuiteState.getInstance()
        // With a suffix "x" this yields mediationtestsuite_android_x; without a suffix it is the
        // bare name.
        paramMap["user_agent"] =
            if (currentState!!.userAgentSuffix == null) "mediationtestsuite_android" else "mediationtestsuite_android_" + currentState.userAgentSuffix
        paramMap.putAll(event.parameters!!)
        val uriBuilder: Uri.Builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204").buildUpon()
        // HashMap has no key order, so the order of query parameters may vary between calls.
        for (key in paramMap.keys) {
            uriBuilder.appendQueryParameter(key, paramMap[key])
        }
        uriBuilder.appendQueryParameter("event_type", event.eventType)
        val uri: Uri = uriBuilder.build()
        // The queue is built once under this object's lock, so concurrent first calls create a
        // single queue and later calls reuse it.
        val queue = synchronized(this) {
            testSuiteQueue ?: createRequestQueue(context).also { testSuiteQueue = it }
        }
        queue.add(StringRequest(uri.toString(), ItemClickAction(8), QuickResultGroup(8)))
    }

    /**
     * Builds a RequestQueue with a cache tied to the application context. It starts one cache
     * dispatcher and one network dispatcher for each slot already in networkDispatchers.
     */
    @JvmStatic
    fun createRequestQueue(context: Context): RequestQueue {
        val diskBasedCache = BatchRequestCallback(ItemClickAction(24))
        // The application context keeps the cache from holding onto a shorter-lived caller
        // context.
        val applicationContext = context.applicationContext
        val queue = RequestQueue(
            RequestCache(BatchRequestCallback(applicationContext, 29)), diskBasedCache
        )
        // Stop any running dispatchers before starting new ones
        val cacheDispatcher = queue.cacheDispatcher
        if (cacheDispatcher != null) {
            // quit is set before interrupt so that the woken thread sees it and stops.
            cacheDispatcher.quit = true
            cacheDispatcher.interrupt()
        }
        for (dispatcher in queue.networkDispatchers) {
            if (dispatcher != null) {
                dispatcher.quit = true
                dispatcher.interrupt()
            }
        }
        // All dispatchers share the queue's cache queue, network queue, cache and delivery, so a
        // request moves from cache to network within one queue.
        val newCacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
        queue.cacheDispatcher = newCacheDispatcher
        newCacheDispatcher.start()
        // The thread count equals the length of the existing networkDispatchers array, whose slots
        // are replaced in place.
        for (i in queue.networkDispatchers.indices) {
            val networkDispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
            queue.networkDispatchers[i] = networkDispatcher
            networkDispatcher.start()
        }
        return queue
    }


    /**
     * Maps a built-in collection, map, entry, pair, triple or array class to a serializer built
     * from the already resolved type-argument serializers. Any other class, or a null branch, goes
     * to SerializerLookup.constructSerializer with the same arguments. childrenSerializers must
     * hold one entry for collections and arrays, two for maps, entries and pairs, and three for
     * Triple, or the indexing throws.
     */
    @JvmStatic
    fun createSerializer(
        kc: KClass<*>,
        childrenSerializers: ArrayList<RemoteResponse<*>>,
        elementClass: () -> KClass<*>,
    ): RemoteResponse<*>? {
        return when {
            // The collection flag is 0 for list-like classes, 1 for HashSet and 2 for other sets.
            kc == Collection::class || kc == List::class || kc == List::class ||
                    kc == ArrayList::class -> CollectionSerializer(childrenSerializers[0], 0)
            kc == HashSet::class -> CollectionSerializer(childrenSerializers[0], 1)
            kc == Set::class || kc == Set::class || kc == LinkedHashSet::class ->
                CollectionSerializer(childrenSerializers[0], 2)

            kc == HashMap::class -> MapLikeSerializer(childrenSerializers[0], childrenSerializers[1], 0)

            kc == Map::class || kc == Map::class || kc == LinkedHashMap::class ->
                MapLikeSerializer(childrenSerializers[0], childrenSerializers[1], 1)

            kc == Map.Entry::class -> KeyValueSerializer(
                childrenSerializers[0],
                childrenSerializers[1], 0)
            kc == Pair::class -> KeyValueSerializer(childrenSerializers[0],
                childrenSerializers[1], 1)
            kc == Triple::class -> TripleSerializer(
                childrenSerializers[0],
                childrenSerializers[1],
                childrenSerializers[2])

            // elementClass is invoked only in this branch. Array<String>, for example, passes
            // String's KClass together with the String serializer.
            kc.java.isArray -> BuiltinSerializers.arraySerializer(elementClass(),
                childrenSerializers[0])

            else -> null
        } ?: SerializerLookup.constructSerializer(kc, *childrenSerializers.toTypedArray())
    }

    /**
     * Returns the same lookup as serializerOrNull, but hands kc to
     * SerializerErrors.serializerNotRegistered when nothing is found.
     */
    @JvmStatic
    fun serializerOrThrow(kc: KClass<*>): RemoteResponse<*> {
        return serializerOrNull(kc) ?: SerializerErrors.serializerNotRegistered(kc)
    }

    /**
     * Writes one value into a PersistableBundle by its runtime type. null is stored as a null
     * String, primitives and their arrays use the matching typed setters, and nested bundles are
     * stored as they are.
     */
    @JvmStatic
    fun putValue(bundle: PersistableBundle, key: String, data: Any?) {
        when (data) {
            null -> (bundle as BaseBundle).putString(key, null)
            is Boolean -> (bundle as BaseBundle).putBoolean(key, data)
            is BooleanArray -> (bundle as BaseBundle).putBooleanArray(key, data)
            is Double -> (bundle as BaseBundle).putDouble(key, data)
            is DoubleArray -> (bundle as BaseBundle).putDoubleArray(key, data)
            is Int -> (bundle as BaseBundle).putInt(key, data)
            is IntArray -> (bundle as BaseBundle).putIntArray(key, data)
            is Long -> (bundle as BaseBundle).putLong(key, data)
            is LongArray -> (bundle as BaseBundle).putLongArray(key, data)
            is String -> (bundle as BaseBundle).putString(key, data)
            is PersistableBundle -> bundle.putPersistableBundle(key, data)
            is Array<*> -> {
                // The element type is erased in this branch, so the runtime component class
                // decides. An Array<Any> that holds only strings is still rejected, because Object
                // is not assignable to String.
                val componentType = data::class.java.componentType!!
                if (String::class.java.isAssignableFrom(componentType)) {
                    val stringArray = data as Array<String>
                    (bundle as BaseBundle).putStringArray(key, stringArray)
                } else {
                    // Arrays of unsupported types are passed to b_2.a with a message that names
                    // the component type and the key.
                    androidx.core.os.b_2.a(34, "Unsupported value array type ", componentType.canonicalName,
                        " for key \"", key)
                }
            }
            else -> {
                androidx.core.os.b_2.a(34, "Unsupported value type ", data::class.java.canonicalName,
                    " for key \"", key)
            }
        }
    }

    /**
     * Saturates a Long into the Int range instead of wrapping. For example, 3_000_000_000L gives
     * Int.MAX_VALUE, while toInt() alone would give -1294967296.
     */
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE") // Syntax sugar.
    inline fun Long.clampToInt(): Int {
        if (this > Int.MAX_VALUE.toLong()) {
            return Int.MAX_VALUE
        }
        if (this < Int.MIN_VALUE.toLong()) {
            return Int.MIN_VALUE
        }
        return toInt()
    }

    /**
     * Tries SerializerLookup.compiledSerializer first, and only then the PrimitiveSerializers map.
     * Gives null when neither knows kc.
     */
    @JvmStatic
    fun serializerOrNull(kc: KClass<*>): RemoteResponse<*>? =
        SerializerLookup.compiledSerializer(kc) ?: PrimitiveSerializers.serializers[kc]

    /**
     * Resolves with the third argument set to true. A null result is reported through
     * SerializerErrors with the class taken from type.
     */
    @JvmStatic
    fun serializerForType(module: kotlinx.serialization.modules.e_2, type: KType): RemoteResponse<*> =
        SerializerResolver.resolve(module, type, true)
            ?: SerializerErrors.serializerNotRegistered(SerializerErrors.typeClass(type))

    /**
     * Resolves one serializer per type, in order. When failOnMissingTypeArgSerializer is true, a
     * missing serializer takes serializerForType's error path. When it is false, the first
     * unresolved type makes the whole result null, so callers get all serializers or none.
     */
    @JvmStatic
    fun serializersForParameters(module: kotlinx.serialization.modules.e_2, types: List<KType>, failOnMissingTypeArgSerializer: Boolean): ArrayList<RemoteResponse<*>>? {
        return if (failOnMissingTypeArgSerializer) {
            ArrayList(types.map { serializerForType(module, it) })
        } else {
            val result = ArrayList<RemoteResponse<*>>(types.size)
            for (t in types) {
                // This return leaves serializersForParameters itself and discards the partial
                // list.
                result += SerializerResolver.resolve(module, t, false) ?: return null
            }
            result
        }
    }

    /**
     * Splits a supplementary code point into its UTF-16 high and low surrogates. Example: U+1F600
     * gives temp 0xF600, high 0xD800 + 0x3D = 0xD83D and low 0xDC00 + 0x200 = 0xDE00.
     */
    @JvmStatic
    fun toSurrogatePair(codePoint: Int): Pair<Int, Int> {
        // Only code points from 0x10000 to 0x10FFFF give valid surrogates; smaller inputs make
        // temp negative.
        val temp = codePoint - 0x1_0000
        return Pair(0xD800 + (temp / 0x400), 0xDC00 + (temp % 0x400))
    }
}
