/*
 * Bridges React Native to two kinds of storage: addSubId inserts a sub_id and user_name row
 * through the app's content provider, and addData writes an AES-encrypted JSON record to a file in
 * app-specific external storage. addData puts the two values into the shared obj, hands its text
 * to encodeFile, and writes the Base64 ciphertext that comes back. encodeFile builds the key and
 * IV, calls Encrypt.encryptAes, and uses the decoderfun and encoderfun Base64 helpers on both
 * sides. Key, IV and ciphertext live in fields, so their values persist between calls.
 */
package com.galsavik.jiogamestore.contentProvider;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galsavik.jiogamestore.Functions.Encrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentProviderModule extends ReactContextBaseJavaModule {
byte[] secretKeyen;
byte[] cipherText;
String strSecretKey;
String TAG="TAG";
String myData = "";
byte[] IV=new byte[16];
private String filename = "ValConfig.txt";
private String filepath = ".MyFileStorage";
/**
 * Field initializers run after the super(reactContext) call, so the application context is already
 * available when this path is resolved.
 */
File myExternalFile = new File(getReactApplicationContext().getExternalFilesDir(filepath), filename);
SecureRandom random;
KeyGenerator keyGenerator;
SecretKey secretKey;
/**
 * One object reused by every addData call, so each call overwrites the same two keys instead of
 * starting from an empty object.
 */
JSONObject obj = new JSONObject();
public ContentProviderModule(ReactApplicationContext reactContext) {
    super(reactContext);
}

@Override
public String getName() {
    // The name under which JavaScript reaches this module.
    return "ContentProviderModule";
}
// Content provider insert function
@ReactMethod
public void addSubId(String id, String userName){
   // Add a new row built from the id value
    ContentValues values = new ContentValues();
    values.put("sub_id",id);
    values.put("user_name",userName);

    // The resolver routes this to ContentProviderClass.insert, whose returned row URI ending in
    // the new id is shown in the toast; an exception from insert propagates to the caller.
    Uri uri = getReactApplicationContext().getContentResolver().insert(ContentProviderClass.contentUri, values);
    Toast.makeText(getReactApplicationContext().getBaseContext(), uri.toString(), Toast.LENGTH_SHORT).show();
}

/**
 * Returns the Base64 ciphertext of the trimmed input, or null when encryption throws.
 */
public String encodeFile(String dataToEncrypt) {
    try {
        keyGenerator = KeyGenerator.getInstance("AES");
    } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
    }
    keyGenerator.init(256);
    secretKey = keyGenerator.generateKey();
    secretKeyen = secretKey.getEncoded();
    strSecretKey = encoderfun(secretKeyen);
    new StringBuilder().append("btnEncodeClick: secretkey ").append(strSecretKey);
    random = new SecureRandom();
    random.nextBytes(IV);
    IV = decoderfun("w2wxkSnLg5b3d6xDFXG/0w==");
    String sonuc;
    String ivstr;
    // The key is deployment configuration: the setting host.aesKey, the placeholder by default.
    String aesKey = System.getProperty("host.aesKey", "BASE64_AES_KEY_PLACEHOLDER");
    // The configured value is Base64-decoded and its full byte length is used as the AES key.
    secretKey = new SecretKeySpec(decoderfun(aesKey), 0, decoderfun(aesKey).length, "AES");
    try {
        // trim drops surrounding whitespace, and getBytes uses the platform default charset.
        cipherText = Encrypt.encryptAes(dataToEncrypt.trim().getBytes(), secretKey, IV);
        sonuc = encoderfun(cipherText);
        new StringBuilder().append("btnEncodeClick: sonuc ").append(sonuc);
        ivstr = encoderfun(IV);
        new StringBuilder().append("btnEncodeClick: IV ").append(ivstr);
    } catch (Exception e) {
        e.printStackTrace();
        return null;
    }
    return sonuc;
}

@ReactMethod
public void addData(String appName, String appSsoToken) {
    try {
        // Opening the stream truncates the file, so each call replaces the previous record rather
        // than appending.
        FileOutputStream fos = new FileOutputStream(myExternalFile);
        try {
            obj.put("subId", appName);
            obj.put("cookie", appSsoToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fos.write(encodeFile(obj.toString()).getBytes());
        fos.close();
    } catch (IOException e) {
        e.printStackTrace();
    }
}

public static byte[] decoderfun(String decoder) {
    return Base64.decode(decoder, Base64.DEFAULT);
}

public static String encoderfun(byte[] encoder) {
    // Base64.DEFAULT wraps output every 76 characters and ends it with a newline, so encoded
    // strings, including what addData writes, contain line breaks.
    return Base64.encodeToString(encoder, Base64.DEFAULT);
}

}
