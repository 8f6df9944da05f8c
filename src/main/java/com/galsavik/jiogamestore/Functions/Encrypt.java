/*
 * Encrypts a byte array with AES in CBC mode and PKCS5 padding, rebuilding an AES key from the
 * given key's encoded bytes and using the caller's IV, which must be 16 bytes.
 */
package com.galsavik.jiogamestore.Functions;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class  Encrypt {


    public static byte[] encryptAes(byte[] data, SecretKey key, byte[] iv) throws Exception
    {
        Cipher attacker1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKey attacker1Key = new SecretKeySpec(key.getEncoded(), "AES");
        attacker1.init(Cipher.ENCRYPT_MODE, attacker1Key, new IvParameterSpec(iv));
        return attacker1.doFinal(data);
    }
}
