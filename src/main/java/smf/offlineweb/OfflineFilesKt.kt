package smf.offlineweb

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

fun InputStream.openSource(): BufferedSource =
    source().buffer()

fun File.openSink(): BufferedSink =
    sink().buffer()

fun File.openFileSource(): BufferedSource =
    source().buffer()

//ignore_security_alert
fun File.unzipFile(outputPath: String): Boolean {
    return FileInputStream(this).unzipStream(outputPath)
}

//ignore_security_alert
fun InputStream.unzipStream(outputPath: String): Boolean {
    val zipInputStream = ZipInputStream(this)
    var entry = zipInputStream.nextEntry
    // One 1 MiB (1,048,576-byte) buffer is reused for every entry.
    val buffer = ByteArray(1024 * 1024)
    try {
        while (entry != null) {
            // Skipped entries write nothing and do not make the call return false.
            if (entry.name.contains("../")!!) {
                //zip压缩包中包含 ../ 路径，可能被攻击
                entry = zipInputStream.nextEntry
                continue
            }
            // Entry names are appended as they are, so "a/b.js" under "out" becomes "out/a/b.js".
            val path = outputPath + File.separator + entry.name
            val file = File(path)
            if (entry.isDirectory) {
                if (!file.exists()) {
                    file.mkdirs()
                }
            } else {
                if (!file.exists()) {
                    file.absoluteFile.parentFile?.mkdirs()
                    file.createNewFile()
                }
                // Opened without append, so an existing file's old content is replaced.
                val outputStream = FileOutputStream(file)
                var length = zipInputStream.read(buffer)
                while (length > 0) {
                    outputStream.write(buffer, 0, length)
                    outputStream.flush()
                    length = zipInputStream.read(buffer)
                }
                outputStream.close()
            }
            entry = zipInputStream.nextEntry
        }
        zipInputStream.close()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    return true
}

fun File.deleteRecursively(): Boolean {
    if (!exists()) return true
    if (isFile) return delete()
    // A null from listFiles counts as failure, and all() stops at the first child that cannot be
    // deleted.
    val operateSuccess = listFiles()?.all { it?.deleteRecursively() ?: true } ?: return false
    return operateSuccess && delete()
}
