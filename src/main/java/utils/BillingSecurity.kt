package utils

import android.util.Base64
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.InvalidKeyException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a Play purchase: the signature is SHA1withRSA over the purchase JSON, made with the app's
 * Play key, which is given as a base64 X.509 public key.
 */
object BillingSecurity {

    /**
     * True only when the signature verifies. An empty argument or a signature that is not base64
     * gives false; a key that cannot be read throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun verifySignature(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (base64PublicKey.isEmpty() || signedData.isEmpty() || signature.isEmpty()) {
            return false
        }
        val key = generatePublicKey(base64PublicKey)
        val signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return try {
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            verifier.update(signedData.toByteArray())
            verifier.verify(signatureBytes)
        } catch (e: InvalidKeyException) {
            false
        } catch (e: SignatureException) {
            false
        }
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: IllegalArgumentException) {
            throw IOException("Public key is not base64", e)
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid public key", e)
        }
    }
}
