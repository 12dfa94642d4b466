/*
 * Turns a local file into an upload. The callable runs on subscription, resolves the path and, for
 * images, writes a compressed JPEG copy. flatMap then sends that file through the common client's
 * upload call, and the whole stream is passed through onMain. Videos are sent unchanged.
 */
package com.evratix.thinksnsplus.data.source.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evratix.thinksnsplus.data.beans.UploadTaskResult
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import rx.Observable
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Uploads files to the server's file store.
 */
class UpLoadRepository @Inject constructor(serviceManager: ServiceManager) {

    private val mClient = serviceManager.commonClient

    /**
     * Uploads the file at [path] to [storage]; an image is first compressed to a JPEG in the cache
     * folder. [mimeType] is the type sent, or null for the one of the file sent. The result is the
     * stored file's node.
     */
    fun doUpLoadImageTaskWithCompress(context: Context, path: String?, storage: String, isVideo: Boolean,
                                      mimeType: String?): Observable<UploadTaskResult> =
            Observable.fromCallable {
                // A null path makes the callable throw, and the subscriber receives this through
                // onError rather than as a thrown exception.
                val source = File(path ?: throw IllegalArgumentException("no file"))
                if (isVideo) source else compress(context, source)
            }.flatMap { file ->
                val type = mimeType ?: if (isVideo) "video/mp4" else "image/jpeg"
                mClient.upload(storage, file.name, file.asRequestBody(type.toMediaType()))
            }.onMain()

    private fun compress(context: Context, source: File): File {
        // decodeFile returns null for a file it cannot read as an image, and that null becomes an
        // error of the stream.
        val bitmap = BitmapFactory.decodeFile(source.absolutePath) ?: throw IllegalArgumentException("not an image: $source")
        val target = File(context.cacheDir, "upload_" + System.currentTimeMillis() + ".jpg")
        // Writes the bitmap at JPEG quality 80 of 100; use closes the stream even when compress
        // throws.
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return target
    }
}
