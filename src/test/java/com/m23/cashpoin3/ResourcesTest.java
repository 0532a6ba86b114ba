/*
 * Inflates every file under src/main/res/layout through a context wrapped in the app theme. Each
 * file name is mapped to its R.layout field by reflection.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the app ships inflates under the app theme (a broken view class, style or reference fails here). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        int count = 0;
        // The relative path resolves only when the tests run from the project root. Otherwise
        // list() returns null and the assert below fails with that hint.
        String[] files = new File("src/main/res/layout").list();
        assertNotNull("run from the project root", files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // A file without a matching R.layout field throws NoSuchFieldException out of the
            // test.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // The FrameLayout parent lets the root's layout params resolve, while attachToRoot
                // false keeps the view unattached.
                assertNotNull(name, inflater.inflate(id, new FrameLayout(themed), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
            count++;
        }
        // Guards against a directory that exists but holds almost no layouts, which would make the
        // loop pass trivially.
        assertTrue(count > 100);
    }
}
