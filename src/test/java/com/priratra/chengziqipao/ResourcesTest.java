/*
 * Checks that resource ids in R resolve to the expected resources. String and style ids give back
 * their entry names, and inflating the text detail layout yields views for its title and content
 * ids.
 */
package com.priratra.chengziqipao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shipped R class keeps its numbers: each id names the resource that aapt built for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void shippedIdsResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app_name", context.getResources().getResourceEntryName(R.string.app_name));
        assertEquals("Theme.Chengziqipao", context.getResources().getResourceEntryName(R.style.Theme_Chengziqipao));
        // A null parent is enough here, because only the inflated tree's view ids are checked.
        View detail = LayoutInflater.from(context).inflate(R.layout.activity_text_detail, null);
        assertNotNull(detail.findViewById(R.id.tv_title));
        assertNotNull(detail.findViewById(R.id.tv_content));
    }
}
