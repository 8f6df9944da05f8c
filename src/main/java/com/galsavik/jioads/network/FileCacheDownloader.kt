package com.galsavik.jioads.network

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.PreferenceHelper
import com.galsavik.jioads.util.Utility
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * mFileUrls maps each result key to the URL to load for it; cacheKey, when non-empty, replaces the
 * URL as the preference key for a newly cached file.
 */
class FileCacheDownloader(
    private val mContext: Context,
    private val mFileUrls: Map<String, String?>,
    private val mAdId: String,
    private val mDirName: String,
    private val checkCacheControl: Boolean,
    private val mMediaType: JioAds.MediaType,
    private val callback: DownloadCallback?,
    private val runInBackground: Boolean,
    private val cacheKey: String?
) {

    /**
     * Set to true when writing the body to disk fails, and reset before each write in fetchHttp,
     * so each file's cleanup depends only on its own write.
     */
    private var partialDownload = false
    /**
     * Set only when start runs on the main looper without runInBackground, so that the result is
     * posted back to the main thread after the executor finishes.
     */
    private var postResultToMain = false

    /**
     * data is null when nothing was read. Otherwise it holds the bytes, or, for a VIDEO or AUDIO
     * file newly cached under cache control, a "path#adId" string.
     */
    inner class CacheEntry(private val key: String, private val data: Any?, private val errorMessage: String?) {
        fun getData(): Any? = data
        fun getKey(): String = key
    }

    interface DownloadCallback {
        fun onDownloadComplete(downloads: Map<String, CacheEntry>?)
    }

    /**
     * Called from a worker thread with runInBackground false, the downloads and the callback both
     * run there, before start returns.
     */
    fun start() {
        if (runInBackground) {
            createExecutor().submit(Runnable { downloadFiles() })
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            postResultToMain = true
            createExecutor().submit(Runnable { downloadFiles() })
        } else {
            downloadFiles()
        }
    }

    /**
     * Each call makes a new single-thread executor.
     */
    private fun createExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    private fun downloadFiles() {
        val results = HashMap<String, CacheEntry>()
        // Only VIDEO uses video_cache_pref; every other type, AUDIO included, is looked up and
        // stored in image_cache_pref.
        val dataPreferences = if (mMediaType == JioAds.MediaType.VIDEO) {
            PreferenceHelper.getPreferences(mContext, "video_cache_pref")
        } else {
            PreferenceHelper.getPreferences(mContext, "image_cache_pref")
        }
        // An IOException, such as a malformed URL, ends the loop. Entries built so far are still
        // delivered, and later keys get no entry.
        try {
            for (key in mFileUrls.keys) {
                val url: String? = mFileUrls[key]
                // The URL is parsed before the cache check, so even a cached entry needs a valid
                // URL string.
                val parsedUrl = URL(url)
                var filePath: Any? = null
                var errorMessage: String? = null
                val localFile = Utility.isFileCached(url, dataPreferences, cacheKey)
                if (localFile != null) {
                    Logger.d("File already fetched during cache.")
                    // When checkCacheControl is set, a locally cached file is not read, so its
                    // entry carries null data.
                    if (!checkCacheControl) {
                        filePath = readLocalFile(localFile)
                        Logger.d("image picked from local storage")
                    }
                } else if (url != null && url.lowercase(Locale.getDefault()).contains("file:///")) {
                    if (!checkCacheControl) {
                        filePath = readUrlBytes(parsedUrl)
                        Logger.d("image picked from local storage2")
                    }
                } else {
                    // A response that must not be cached gives an entry with null data
                    val pair = fetchHttp(url, dataPreferences) ?: Pair(null, null)
                    filePath = pair.first
                    errorMessage = pair.second
                }
                // Every key reached in the loop gets an entry, including entries with null data
                // and an error message.
                results[key] = CacheEntry(key, filePath, errorMessage)
            }
        } catch (e: IOException) {
            Logger.d("Exception while downloading file: ${Utility.printStacktrace(e)}")
        }
        
        // Both flags mean the loop ran on an executor thread, so the callback is moved to the main
        // looper.
        if (runInBackground || postResultToMain) {
            Handler(Looper.getMainLooper()).post {
                notifyCallback(results)
            }
        } else {
            notifyCallback(results)
        }
    }

    private fun notifyCallback(results: Map<String, CacheEntry>) {
        callback?.onDownloadComplete(results)
    }

    /**
     * Any read failure is printed and gives null. The stream is closed in finally whether or not
     * the read succeeded.
     */
    private fun readLocalFile(path: String): Any? {
        var stream: FileInputStream? = null
        var data: Any? = null
        try {
            stream = FileInputStream(File(path))
            data = Utility.readBytes(stream)
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        } finally {
            stream?.close()
        }
        return data
    }

    private fun readUrlBytes(url: URL): Any? {
        var stream: InputStream? = null
        var data: Any? = null
        try {
            val connection = url.openConnection() as URLConnection
            stream = connection.inputStream
            data = Utility.readBytes(stream)
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        } finally {
            stream?.close()
        }
        return data
    }

    /**
     * Reads the body of an already connected HTTP response, returning null if opening or reading
     * the stream fails.
     */
    private fun readConnectionBytes(connection: HttpURLConnection): Any? {
        var stream: InputStream? = null
        var data: Any? = null
        try {
            stream = connection.inputStream
            data = Utility.readBytes(stream)
        } catch (e: Exception) {
            Utility.printStacktrace(e)
        } finally {
            stream?.close()
        }
        return data
    }

    // Returns the max-age in milliseconds, or 0 when caching is not allowed
    private fun parseMaxAge(header: List<String>?): Long {
        if (header == null) return 0
        var maxAgeValue: Long = 0
        // Header values are checked in order and later ones overwrite earlier results, so a
        // max-age after a no-cache value wins.
        for (s: String in header) {
            try {
                if (s.contains("no-cache") || s.contains("no-store") ||
                    s.contains("must-revalidate") || s.contains("proxy-revalidate")
                ) {
                    maxAgeValue = 0
                } else if (s.contains("max-age")) {
                    // The number after "max-age=" is read up to the next comma, so
                    // "max-age=600, public" gives 600000 ms.
                    val substring = s.substring(s.indexOf("=", s.indexOf("max-age")) + 1).substringBefore(",").trim()
                    maxAgeValue = substring.toLong() * 1000
                    Logger.d("Media Max Age value = $maxAgeValue")
                }
            } catch (ignored: Exception) {
                // A non-numeric max-age, such as "max-age=abc", makes toLong throw. The loop then
                // stops and keeps the value found so far.
                break
            }
        }
        return maxAgeValue
    }

    /**
     * Returns Pair(data, null) on success, Pair(data, message) on an exception, and null when
     * caching is not allowed under cache control.
     */
    private fun fetchHttp(url: String?, dataPreferences: SharedPreferences?): Pair<Any?, String?>? {
        var data: Any? = null
        var conn: HttpURLConnection? = null
        try {
            val parsedUrl = URL(url)
            // 86400000 ms is 24 hours. It applies when Cache-Control is absent and also caps any
            // larger max-age.
            val defaultCacheDuration = 86400000L
            conn = parsedUrl.openConnection() as HttpURLConnection
            conn.setRequestMethod("GET")
            conn.setReadTimeout(20000)
            conn.setConnectTimeout(20000)
            conn.setInstanceFollowRedirects(true)
            conn.doOutput = false
            conn.connect()

            // Without cache control, the body is read only for HTTP 200 and nothing is written to
            // disk. Any other status gives null data.
            if (!checkCacheControl) {
                val responseCode = conn.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    data = readConnectionBytes(conn)
                    conn.disconnect()
                }
                conn.disconnect()
                return Pair(data, null)
            }

            val headers = conn.headerFields
            val cacheControl: Long = if (headers.containsKey("Cache-Control")) {
                parseMaxAge(headers["Cache-Control"])
            } else {
                Logger.d("cache-control header absent")
                defaultCacheDuration
            }

            // A zero from parseMaxAge leads downloadFiles to store an entry with null data and no
            // error.
            if (cacheControl == 0L) {
                conn.disconnect()
                return null
            }

            // For example, max-age=172800 gives 172800000 ms, which is capped to 86400000.
            val maxDuration = if (cacheControl > defaultCacheDuration) defaultCacheDuration else cacheControl
            var effectiveKey = cacheKey
            if (TextUtils.isEmpty(effectiveKey)) {
                effectiveKey = url
                if (url != null && url.contains("?")) {
                    effectiveKey = url.substring(0, url.indexOf("?"))
                }
            }

            val dir = File(mContext.filesDir?.absolutePath + File.separator + mDirName)
            if (!dir.exists()) {
                // mkdir creates only the last level, relying on filesDir to exist already.
                dir.mkdir()
            }

            // The millisecond prefix gives each fetch of the same path a distinct file name.
            val file = File(dir, System.currentTimeMillis().toString() + "__" + Utility.getName(parsedUrl.path))
            partialDownload = false
            var outStream: BufferedOutputStream? = null
            var inStream: InputStream? = null
            try {
                outStream = BufferedOutputStream(FileOutputStream(file))
                inStream = conn.inputStream
                data = Utility.readBytes(inStream)
                // If readBytes returns null, write receives null and throws. That failure marks
                // the download as partial.
                outStream.write(data as ByteArray?)
                outStream.flush()
            } catch (e: Exception) {
                // Marks this file as partial so it is deleted below.
                partialDownload = true
                Utility.printStacktrace(e)
            } finally {
                outStream?.close()
                inStream?.close()
            }

            conn.disconnect()
            if (!partialDownload) {
                Logger.d("$mMediaType File Cached at : $effectiveKey")
                // The expiry is an absolute time: now plus the capped max-age.
                val expiryTime = maxDuration + System.currentTimeMillis()
                if (effectiveKey != null) {
                    Utility.storeCachedFileDetail(file.absolutePath, expiryTime, dataPreferences, effectiveKey)
                }
                if (mMediaType == JioAds.MediaType.VIDEO || mMediaType == JioAds.MediaType.AUDIO) {
                    // For VIDEO and AUDIO the caller gets the file path tagged with mAdId instead
                    // of the bytes. Other types keep the bytes.
                    data = "${file.absolutePath}#$mAdId"
                }
            } else {
                Logger.d("file was partially downloaded, deleting from ${file.absolutePath}")
                // data is still returned as read, so a failed write can still deliver bytes that
                // are not cached.
                file.delete()
            }
            conn.disconnect()
            return Pair(data, null)
        } catch (e: Exception) {
            Logger.e("Exception while downloading file: ${Utility.printStacktrace(e)}")
            // data may already hold bytes read before the failure, and these are returned with the
            // message.
            val errorMessage = e.message
            // The error message is returned with the entry, and the run continues.
            conn?.disconnect()
            return Pair(data, errorMessage)
        }
    }
}
