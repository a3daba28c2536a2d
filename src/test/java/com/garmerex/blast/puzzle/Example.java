/*
 * Prints, under Robolectric, the resolved launcher label and icon size, the full-screen and
 * translucent flags of each style in ResourcesTest.THEMES, each string in
 * ResourcesTest.PLAY_GAMES_IDS, the analytics settings and the child entries of the file_paths
 * XML. It reuses ResourcesTest's id arrays, so the printout covers the same resources that those
 * assertions check. Nothing is asserted; the test only writes to standard output.
 */
package com.garmerex.blast.puzzle;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Loads the app in its Android host and prints what each R handle resolves to. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void print() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        ApplicationInfo info = app.getApplicationInfo();
        // The drawable is loaded with no theme; getIntrinsicWidth and getIntrinsicHeight give -1
        // for a drawable that has no intrinsic size.
        Drawable icon = res.getDrawable(info.icon, null);
        System.out.println("launcher: " + info.loadLabel(app.getPackageManager()) + ", icon "
                + icon.getIntrinsicWidth() + "x" + icon.getIntrinsicHeight());
        for (int id : ResourcesTest.THEMES) {
            // A fresh theme per style keeps attributes from the previous style from carrying over.
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(id, true);
            // Values come back in array order, so index 0 is windowFullscreen and index 1 is
            // windowIsTranslucent; false is printed when the style does not set the attribute.
            TypedArray a = theme.obtainStyledAttributes(
                    new int[] {android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent});
            System.out.println("theme " + res.getResourceEntryName(id) + ": full-screen "
                    + a.getBoolean(0, false) + ", translucent " + a.getBoolean(1, false));
            // The TypedArray is returned to its pool here and must not be read afterwards.
            a.recycle();
        }
        for (int id : ResourcesTest.PLAY_GAMES_IDS) {
            System.out.println("play games " + res.getResourceEntryName(id) + ": " + res.getString(id));
        }
        System.out.println("analytics: tracking id " + res.getString(R.string.ga_trackingId)
                + ", auto activity tracking " + res.getBoolean(R.bool.ga_autoActivityTracking)
                + ", report uncaught exceptions " + res.getBoolean(R.bool.ga_reportUncaughtExceptions)
                + ", play services version " + res.getInteger(R.integer.google_play_services_version));
        XmlResourceParser xml = res.getXml(R.xml.file_paths);
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            // The root element sits at depth 1, so depth 2 selects only its direct children, such
            // as the external-path entry inside paths; a missing attribute prints as null.
            if (event == XmlPullParser.START_TAG && xml.getDepth() == 2) {
                System.out.println("file path: " + xml.getName() + " " + xml.getAttributeValue(null, "name")
                        + " = " + xml.getAttributeValue(null, "path"));
            }
        }
    }
}
