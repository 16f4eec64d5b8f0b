/*
 * Supplies nonce, timestamp and SHA-1 signature helpers through one lazily created shared
 * instance. The token request takes its nonce and timestamp from here. getSignature joins its
 * inputs and returns their SHA-1 digest as lowercase hex.
 */
package com.miroren.charge.app.zc

import java.security.MessageDigest
import java.util.Random

class ZCUtil {

    companion object {
        const val RANDOM_KEY = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        /**
         * The default lazy mode is synchronized, so concurrent first calls share one instance.
         */
        val instance: ZCUtil by lazy {
            Holder.instance
        }
    }

    private object Holder {
        val instance = ZCUtil()
    }

    /**
     * 产生随机字符串
     */
    fun generateNonce(): String {
        // Each of the 16 characters is picked uniformly from the 62 characters of RANDOM_KEY.
        val rand = Random()
        val sb = StringBuffer()
        val length = RANDOM_KEY.length
        for (i in 0 until 16) {
            sb.append(RANDOM_KEY[rand.nextInt(length)].toString())
        }
        return sb.toString()
    }

    /**
     * 获取当前的时间戳
     */
    fun getTimestamp(): Long {
        // Milliseconds since the epoch, not seconds.
        return System.currentTimeMillis()
    }


    /**
     * 将元素连接,获取签名信息
     */

    fun getSignature(vararg inputs: Any): String {
        val sb = StringBuffer()

        inputs.forEach {
            // Inputs whose text is empty add nothing, so ("ab", 12) joins to ab12.
            if (it.toString().length > 0) {
                sb.append(it.toString())
            }
        }
        val signature = sb.toString()

        var signatureByted: ByteArray = byteArrayOf()
        try {
            val md = MessageDigest.getInstance("SHA1")
            md.update(signature.toByteArray(Charsets.UTF_8))
            signatureByted = md.digest()

        } catch (e: Exception) {
            e.printStackTrace()
            // If SHA1 is unavailable, this returns an empty string instead of throwing.
            return ""
        }
        val pmdString = StringBuffer()
        val length = signatureByted.size
        for (i in 0 until length) {
            // The 0xff mask maps negative bytes to 0–255, and a single-digit hex value gets a
            // leading 0. So 0x0A becomes 0a, and the 20-byte digest yields 40 characters.
            val hex = Integer.toHexString(signatureByted[i].toInt() and 0xff)
            if (hex.length < 2) {
                pmdString.append(0)
            }
            pmdString.append(hex)
        }
        return pmdString.toString()
    }
}
