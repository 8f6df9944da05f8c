/*
 * Computes SHA-256 fingerprints of an installed package's signing certificates and returns them as
 * upper-case, colon-separated hex strings. getSignatureHashes reads the certificates through
 * PackageManager, using signingInfo on Android 9 (API 28) and later and the older signatures field
 * before that. It then hashes each certificate and passes each digest to getSha256Formatted. Any
 * exception is logged and turned into an empty list.
 */
package app.payment.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import java.util.Locale

object PackageSignatureHelper {

    // Method call to determine the SHA-2 (SHA-256) signatures for a given application
    // package on the device.
    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureHashes(context: Context, packageName: String): List<String> {
        try {
            val sha256SignatureList: ArrayList<String>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AppLogger.log(message = "Build of device is equal of greater than pie")
                val installingPackageSignatures = context.packageManager.getPackageInfo(
                    packageName, PackageManager.GET_SIGNING_CERTIFICATES
                )
                // Get history of signatures in case signing cert has rotated.
                val signingInfo = installingPackageSignatures.signingInfo!!
                val hasMultipleSigners = signingInfo.hasMultipleSigners()

                val signatures: Array<Signature>
                // With several signers the current signers are used; with one signer the
                // certificate history is used instead, so a rotated key yields one fingerprint per
                // certificate in its lineage.
                if (hasMultipleSigners) {
                    // Application is signed by multiple signers.
                    signatures = signingInfo.apkContentsSigners
                } else {
                    // Application is signed by a single signer.
                    signatures = signingInfo.signingCertificateHistory
                }

                // Convert each signature to an SHA-2 (SHA-256) fingerprint.
                val sha256Signatures = MessageDigest.getInstance("SHA256")
                val digestList = arrayOfNulls<ByteArray>(signatures.size)
                for (x in signatures.indices) {
                    // The same MessageDigest is reused; digest() resets it after each call, so
                    // every entry hashes one certificate's bytes alone rather than a running
                    // total.
                    sha256Signatures.update(signatures[x].toByteArray())
                    digestList[x] = sha256Signatures.digest()
                }

                // Format the digests as colon-separated hex strings.
                sha256SignatureList = ArrayList(digestList.size)
                for (i in digestList.indices) {
                    sha256SignatureList.add(getSha256Formatted(digestList[i]!!))
                }
            } else {
                AppLogger.log(message = "Build of device is less than pie")
                val packageInfo = context.packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo.signatures

                val messgaeDigist = MessageDigest.getInstance("SHA256")
                // A null signatures field makes this throw a NullPointerException, which the
                // generic handler below catches, so the result is an empty list.
                val digests = arrayOfNulls<ByteArray>(signatures!!.size)

                for (x in signatures.indices) {
                    messgaeDigist.update(signatures[x].toByteArray())
                    digests[x] = messgaeDigist.digest()
                }

                sha256SignatureList = ArrayList(digests.size)
                for (i in digests.indices) {
                    sha256SignatureList.add(getSha256Formatted(digests[i]!!))
                }
            }
            return sha256SignatureList

        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.error(e)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
        // Reached only after one of the handlers above has logged an exception, including
        // NameNotFoundException for an absent package.
        return emptyList()
    }

    private fun getSha256Formatted(input: ByteArray): String {
        // Convert the digest bytes to upper-case hex pairs separated by ':'.
        val sb = StringBuilder(input.size * 2)
        for (i in input.indices) {
            val v: Int = input[i].toInt()
            // Byte.toInt sign-extends, so a negative byte such as -100 gives ffffff9c, of which
            // the last two characters, 9c, are kept below; a positive byte such as 5 gives 5,
            // which is padded to 05.
            var value: String = Integer.toHexString(v)
            val length: Int = value.length
            if (length == 1) {
                value = "0$value"
            }
            if (length > 2) {
                value = value.substring(length - 2, length)
            }
            sb.append(value.uppercase(Locale.ROOT))
            // No colon follows the last pair, so a 32-byte SHA-256 digest becomes 32 pairs and 31
            // colons, 95 characters in all.
            if (i < input.size - 1) sb.append(':')
        }
        return sb.toString()
    }
}
