/*
 * Downloads a URL through a Retrofit download API on an IO thread, streams the body into a ".tmp"
 * file beside the target path, and renames that file into place when the stream ends.
 * startDownload cancels any earlier subscription and bumps a generation counter. The write loop
 * captures that counter and stops as soon as the counter changes or stopDownload sets the stop
 * flag. Progress and finish callbacks are posted to a Handler, while start, error and completion
 * arrive through the subscription observed on the main thread.
 */
package com.obvalio.provider.MBase.Utils

import android.content.Context
import android.os.Handler
import com.obvalio.commongroup.Utils.api.RetrofitClient
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.provider.MBase.API.Common.Api.DownloadApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileDownload(private val context: Context,
                   private val url: String,
                   private val saveFilePath: String,
                   private val downloadListener: IFileDownloadListener) {
    interface IFileDownloadListener {
        fun onStart()
        fun onFinish(path: String)
        fun onProgress(p: Int)
        fun onComplete()
        fun onError(msg: String)
    }

    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    private var disposable: Disposable? = null
    /**
     * The Handler takes the constructing thread's Looper, so this object must be built on a thread
     * that has one, and posted callbacks run on that thread.
     */
    private val handler = Handler()
    private var downloadStopped = false
    @Volatile
    private var downloadGeneration = 0

    fun startDownload() {
        Logger.debug("====download=${url}", LogTags.levelCommon)
        downloadListener.onStart()
        // Reset before the new subscription so that a previous stop does not abort this run.
        downloadStopped = false
        downloadGeneration++

        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }

        disposable = downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    override fun onNext(it: Boolean) {
                        handleResult(it)
                    }

                    override fun onError(e: Throwable) {
                        Logger.debug("====download onError=${e.message}", LogTags.levelCommon)
                        // Errors that arrive after stopDownload or after disposal are not
                        // reported.
                        if (!isDisposed && !downloadStopped) {
                            downloadListener.onError("${e.message}")
                        }
                    }

                    override fun onComplete() {
                        if (!isDisposed) {
                            downloadListener.onComplete()
                        }
                    }

                    fun handleResult(result: Boolean) {

                    }

                })
    }

    private fun downloadFile(videoUrl: String): Observable<Boolean> {
        val downloadApi = RetrofitClient.create2(context, DownloadApi::class.java)
        return downloadApi
                .downloadFile(videoUrl)
                .map {
                    return@map writeResponseBodyToDisk(it)
                }
    }

    /**
     * Synchronized on this object, so a newer download's write waits until an older loop has seen
     * the changed generation and released the lock.
     */
    @Synchronized
    private fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        val generation = downloadGeneration
        try {
            // 目标文件
            val saveFile = File(saveFilePath + ".tmp")
            // Leftover partial data from an earlier run is discarded first.
            if (saveFile.exists()) saveFile.delete()
            saveFile.createNewFile()

            try {
                val fileReader = ByteArray(4096)

                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(saveFile)
                Logger.debug("====download readbuff=", LogTags.levelCommon)

                while (true) {
                    // Checked before every 4096-byte read, so a stop takes effect within one
                    // buffer.
                    if (downloadStopped || generation != downloadGeneration) {
                        inputStream?.close()
                        inputStream = null
                        outputStream?.close()
                        outputStream = null
                        return false
                    }
                    val read = inputStream!!.read(fileReader)
                    if (read == -1) {
                        inputStream?.close()
                        inputStream = null
                        outputStream?.close()
                        outputStream = null

                        // Only the renamed file, never the .tmp file, is handed to onFinish.
                        saveFile.renameTo(File(saveFilePath))
                        handler.post { downloadListener.onFinish(saveFilePath) }
                        outputStream?.flush()
                        return true
                    }

                    outputStream?.write(fileReader, 0, read)

                    fileSizeDownloaded += read.toLong()

                    // The percentage is bytes so far over Content-Length, so 2048 of 8192 bytes
                    // gives 100*2048/8192 = 25.
                    handler.post { downloadListener.onProgress((100 * fileSizeDownloaded / fileSize).toInt()) }
                }
            } catch (e: IOException) {
                // A read failure from a cancelled or superseded run stays silent.
                if (!downloadStopped && generation == downloadGeneration) {
                    handler.post { downloadListener.onError("${e.message}") }
                }
                return false
            } finally {
                inputStream?.close()
                inputStream = null
                outputStream?.close()
                outputStream = null
            }
        } catch (e: IOException) {
            throw e
        }

    }

    fun stopDownload() {
        downloadStopped = true

        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }

        // Removes only the partial file, and a file already renamed to saveFilePath is kept.
        val saveFile = File("${saveFilePath}.tmp")
        if (saveFile.exists()) saveFile.delete()
    }
}
