/*
 * Checks under Robolectric that the packaged resources hold the values the app expects: the
 * manifest's launcher label and icons, the window flags of each theme, distinct non-empty Play
 * Games strings, the analytics settings, the file_paths XML, and the type and name of every field
 * in four resource id classes. THEMES and PLAY_GAMES_IDS are package-private, so Example prints
 * the same sets that these tests assert on.
 */
package com.garmerex.blast.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Of these styles, only UnityThemeSelector_Translucent is expected to be translucent; all of
     * them must be full-screen with no title.
     */
    static final int[] THEMES = {R.style.BaseUnityTheme, R.style.UnityThemeSelector,
            R.style.UnityThemeSelector_Translucent, R.style.VrActivityTheme};
    static final int[] PLAY_GAMES_IDS = {R.string.app_id, R.string.achievement_simple_achievement_example,
            R.string.achievement_hidden_achievement_example, R.string.achievement_incremental_achievement_example,
            R.string.achievement_first_play_service_auth, R.string.achievement_score_submit,
            R.string.leaderboard_best_scores, R.string.event_open_play_service_tab,
            R.string.quest_play_service_intro, R.string.quest_test3, R.string.quest_t3,
            R.string.quest_rt, R.string.quest_rt2, R.string.quest_rt3};

    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void launcherShowsTheLabelAndIconsOfTheManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        // labelRes holds the label's resource id, and loadLabel on the next line resolves it to
        // the displayed text.
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals("Blast Puzzle", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.app_icon, info.icon);
        assertEquals(R.mipmap.app_icon_round, info.roundIconRes);
        assertNotNull(res.getDrawable(R.mipmap.app_icon, null));
        assertNotNull(res.getDrawable(R.mipmap.app_icon_round, null));
    }

    @Test
    public void themesAreFullScreenWithoutTitleAndOnlyTranslucentIsTranslucent() {
        for (int id : THEMES) {
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(id, true);
            // Attribute values come back in array order: 0 full-screen, 1 no title, 2 translucent.
            TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen,
                    android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent});
            String name = res.getResourceEntryName(id);
            assertTrue(name, a.getBoolean(0, false));
            assertTrue(name, a.getBoolean(1, false));
            // The expected value is true only for the Translucent style; the other styles fail if
            // they set translucency or if it resolves to true.
            assertEquals(name, id == R.style.UnityThemeSelector_Translucent, a.getBoolean(2, false));
            a.recycle();
        }
    }

    @Test
    public void playGamesIdsResolveEachToItsOwnId() {
        // A set drops duplicates, so with 14 ids the size check fails, at 13, if any two ids
        // resolve to the same string.
        Set<String> values = new HashSet<>();
        for (int id : PLAY_GAMES_IDS) {
            String value = res.getString(id);
            // The entry name is the failure message, so a failure names the empty string.
            assertFalse(res.getResourceEntryName(id), value.isEmpty());
            values.add(value);
        }
        assertEquals(PLAY_GAMES_IDS.length, values.size());
    }

    @Test
    public void googleServicesSettingsResolve() {
        assertEquals("UA-00000000-0", res.getString(R.string.ga_trackingId));
        assertTrue(res.getBoolean(R.bool.ga_autoActivityTracking));
        assertTrue(res.getBoolean(R.bool.ga_reportUncaughtExceptions));
        assertEquals(0, res.getInteger(R.integer.google_play_services_version));
    }

    @Test
    public void filePathsIsAPathsFileWithItsEntry() throws Exception {
        XmlResourceParser xml = res.getXml(R.xml.file_paths);
        // Events before the root element, such as the start of the document, are skipped.
        while (xml.next() != XmlPullParser.START_TAG) { }
        assertEquals("paths", xml.getName());
        // The next start tag is the root's first child; any text between the two tags is skipped.
        while (xml.next() != XmlPullParser.START_TAG) { }
        assertEquals("external-path", xml.getName());
        assertEquals("external_files", xml.getAttributeValue(null, "name"));
        assertEquals(".", xml.getAttributeValue(null, "path"));
    }

    @Test
    public void everyRClassNamesPackagedResources() throws Exception {
        Class<?>[] rs = {R.class, com.unity3d.ads.R.class, com.zenbevio.purchasing.R.class,
                com.zenbevio.purchasing.googleplay.R.class};
        int fields = 0;
        for (Class<?> r : rs) {
            // getClasses yields the public nested classes, and each nested class's simple name
            // must equal the resource type name of every id it holds.
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // The fields are static, so getInt is given null in place of an instance.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    // Dots in entry names become underscores before comparing, so an entry named
                    // A.B matches a field named A_B.
                    assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    fields++;
                }
            }
        }
        // The total across all four classes is pinned, so adding or removing any resource field
        // fails this assertion.
        assertEquals(4 * 26, fields);
    }
}
