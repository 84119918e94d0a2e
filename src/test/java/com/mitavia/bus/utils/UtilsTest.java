/*
 * Exercises shared utilities under Robolectric: JSON to and from a plain object and maps,
 * SharedPreferences values in the default file and a named one, saved objects, the string checks,
 * and the zip helpers. Those helpers turn a package into a .zip, unpack it and read a manifest
 * field, and copy a file under a new extension. All files go into a TemporaryFolder.
 */
package com.mitavia.bus.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Has only fields and no getters or setters, yet the round trip below restores both values.
     */
    static class Card {
        String no;
        int fen;
    }

    @Test
    public void jsonToAndFromObjectsAndMaps() {
        Card card = new Card();
        card.no = "3100123456789012345";
        card.fen = 2000;
        String json = JsonUtils.toJson(card);
        Card back = (Card) JsonUtils.fromJson(json, Card.class);
        assertEquals(card.no, back.no);
        assertEquals(2000, back.fen);
        // A null object becomes the text null.
        assertEquals("null", JsonUtils.toJson(null));
        // Broken JSON gives null, not an exception.
        assertNull(JsonUtils.fromJson("{no:", Card.class));

        Map<String, Object> map = JsonUtils.jsonToMap(json);
        // jsonToMap returns the number as a Double, so fen 2000 comes back as 2000.0, while
        // jsonToMapString gives the text 2000.
        assertEquals(2000.0, map.get("fen"));
        assertEquals("2000", JsonUtils.jsonToMapString(json).get("fen"));
        // Broken or empty input gives an empty map, not null.
        assertTrue(JsonUtils.jsonToMap("[1,").isEmpty());
        assertTrue(JsonUtils.jsonToMapString("").isEmpty());
    }

    @Test
    public void sharedPreferencesValuesAndBase64Objects() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setIntKeyValue(context, SharedPreferencesUtils.APP_VERSION, 3);
        SharedPreferencesUtils.setStringKeyValue(context, SharedPreferencesUtils.USER_NAME, "erin001");
        SharedPreferencesUtils.setBooleanKeyValue(context, "other", SharedPreferencesUtils.PLATFORM, true);
        assertEquals(3, SharedPreferencesUtils.getIntKeyValue(context, SharedPreferencesUtils.APP_VERSION));
        assertEquals("erin001", SharedPreferencesUtils.getStringKeyValue(context, SharedPreferencesUtils.USER_NAME));
        assertTrue(SharedPreferencesUtils.getBooleanKeyValue(context, "other", SharedPreferencesUtils.PLATFORM));
        // PLATFORM was stored only in the file named other, so the default file reads false.
        assertFalse(SharedPreferencesUtils.getBooleanKeyValue(context, SharedPreferencesUtils.PLATFORM));
        SharedPreferencesUtils.delStringKey(context, SharedPreferencesUtils.USER_NAME);
        // A deleted string reads back as the empty string.
        assertEquals("", SharedPreferencesUtils.getStringKeyValue(context, SharedPreferencesUtils.USER_NAME));

        ArrayList<String> apps = new ArrayList<>(Arrays.asList("a", "b"));
        SharedPreferencesUtils.saveObject(context, SharedPreferencesUtils.UNI_APP_LIST, apps);
        assertEquals(apps, SharedPreferencesUtils.readObject(context, SharedPreferencesUtils.UNI_APP_LIST));
        // A key that was never saved reads as null.
        assertNull(SharedPreferencesUtils.readObject(context, SharedPreferencesUtils.USER_INFO));
    }

    @Test
    public void stringChecks() {
        // A string of only a space counts as empty.
        assertTrue(StringUtils.isEmptyString(" "));
        assertTrue(StringUtils.isNotEmptyString("a"));
        // null equals a blank string, yet a nonempty string does not equal null.
        assertTrue(StringUtils.isEqualsString(null, " "));
        assertFalse(StringUtils.isEqualsString("a", null));
        assertTrue(StringUtils.isEqualsString("a", "a"));
        assertTrue(StringUtils.isValidString(null));
    }

    @Test
    public void zipManifestIdAndCopyWithANewExtension() throws IOException {
        File xpk = folder.newFile("app.xpk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(xpk))) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write("{\"id\":\"__UNI__769118C\"}".getBytes(StandardCharsets.UTF_8));
        }
        Context context = RuntimeEnvironment.getApplication();
        String out = folder.getRoot() + "/out";
        // Leaves app.xpk.zip beside the source and unpacks it into out, where getNameFromJson
        // reads the manifest's id.
        ZipUtils.renameAndExtractZip(context, xpk, out);
        assertTrue(new File(xpk.getPath() + ".zip").exists());
        assertEquals("__UNI__769118C", ZipUtils.getNameFromJson(context, out + "/manifest.json", "id"));
        // Asking for an entry the archive lacks raises IOException.
        assertThrows(IOException.class, () -> ZipUtils.unzipFile(xpk.getPath() + ".zip", "missing.json", out));

        File source = folder.newFile("app.wgt");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // The copies folder does not exist yet, so the call creates it; the copy keeps the base
        // name app, swaps the wgt extension for v2 and keeps the bytes unchanged.
        ZipUtils.copyAndRenameFile(source, new File(folder.getRoot(), "copies"), "v2");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder.getRoot(), "copies/app.v2").toPath()));
    }
}
