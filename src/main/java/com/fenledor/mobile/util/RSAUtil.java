/*
 * Turns the params map into JSON text, encrypts it in blocks with a built-in RSA public key, and
 * returns one Base64 string without line breaks; any failure gives an empty string.
 */
package com.fenledor.mobile.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * 支付请求加密: 参数转为JSON, 用支付服务器的RSA公钥分段加密(PKCS#1), 再Base64
 */
public class RSAUtil {

    /**
     * X.509 SubjectPublicKeyInfo in Base64, decoded again on every call.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCcuqxtNV4/KHFGXUB+M1TJGUUTm2iA8gFKh1EMTGTVpfaOaIC3AY4W1Gw2LPSMdUSG7r14DUkkTBzmP4nfrwF5zVmm6HLwTMFFijDTR5fuo+xWvY8LsPlRrwvGbtUYm+3+kTNi6qhIf29Cu5CH/XLWsQ4EEgV8wdEVdvbqOCz77QIDAQAB";

    public static String RSAData(HashMap<String, String> params) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The map's iteration order fixes the JSON key order, so it is unspecified.
            byte[] data = new JSONObject(params).toString().getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 1024位密钥每段最多117字节
            for (int i = 0; i < data.length; i += 117) {
                // Each block is encrypted on its own and the results are joined; with the 1024-bit
                // key every block gives 128 bytes, so 300 bytes of JSON split into 117, 117 and 66
                // and produce 384 bytes.
                out.write(cipher.doFinal(data, i, Math.min(117, data.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
