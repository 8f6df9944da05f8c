package com.galsavik.jiogamestore.contentProvider;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.util.Base64;

import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Job 4: the JS side's ContentProviderModule.addSubId and addData. */
@RunWith(RobolectricTestRunner.class)
public class ContentProviderModuleTest {
    private ReactApplicationContext context;
    private NativeModule module;

    @Before
    public void setUp() {
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        module = new ContentProviderPackage().createNativeModules(context).get(0);
    }

    @After
    public void tearDown() {
        System.clearProperty("host.aesKey");
    }

    @Test
    public void addSubIdInsertsARowIntoTheProvider() throws Exception {
        JavaModuleWrapper.invoke(module, "addSubId", "[\"sub-42\",\"asha\"]");

        assertEquals(ContentProviderClass.contentUri + "/1", ShadowToast.getTextOfLatestToast());
        try (Cursor cursor = context.getContentResolver().query(
                ContentProviderClass.contentUri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("sub-42", cursor.getString(cursor.getColumnIndexOrThrow("sub_id")));
            assertEquals("asha", cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
        }
    }

    @Test
    public void addDataWritesTheSubIdAndCookieEncrypted() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        byte[] key = generator.generateKey().getEncoded();
        System.setProperty("host.aesKey", Base64.encodeToString(key, Base64.DEFAULT));

        JavaModuleWrapper.invoke(module, "addData", "[\"sub-42\",\"ssotoken=abc\"]");

        File file = new File(context.getExternalFilesDir(".MyFileStorage"), "ValConfig.txt");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Base64.decode("w2wxkSnLg5b3d6xDFXG/0w==", Base64.DEFAULT)));
        byte[] stored = Base64.decode(new String(Files.readAllBytes(file.toPath())), Base64.DEFAULT);
        JSONObject data = new JSONObject(new String(cipher.doFinal(stored)));
        assertEquals("sub-42", data.getString("subId"));
        assertEquals("ssotoken=abc", data.getString("cookie"));
    }
}
