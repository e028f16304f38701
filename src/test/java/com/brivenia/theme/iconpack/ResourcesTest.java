/*
 * Checks that the compiled R constants match the ids in the runtime resource table. Each field of
 * each nested R class that resolves by name and type in this package must equal the id looked up
 * for it.
 */
package com.brivenia.theme.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void eachShippedResourceHasTheIdThatRGivesIt() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int shipped = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.brivenia.theme.iconpack");
                // getIdentifier returns 0 when no resource has that name and type, so those fields
                // are skipped rather than failed.
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    shipped++;
                }
            }
        }
        // Guards against a pass where nothing matched, for example a wrong package name that makes
        // every lookup return 0.
        assertTrue(shipped > 0);
    }
}
