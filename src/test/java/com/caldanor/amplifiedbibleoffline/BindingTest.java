/*
 * Checks the generated view bindings of three layouts: inflating into a parent, finding nested
 * views, and the failure when bind gets a layout that lacks a required view.
 */
package com.caldanor.amplifiedbibleoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.caldanor.amplifiedbibleoffline.databinding.FragmentSearchBinding;
import com.caldanor.amplifiedbibleoffline.databinding.FragmentSettingBinding;
import com.caldanor.amplifiedbibleoffline.databinding.PanelBookmarkBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void theThreeLayoutsBindEveryView() {
        LayoutInflater inflater = LayoutInflater.from(Screens.start());
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        // Passing true attaches the inflated root to parent, which the next assertion checks.
        FragmentSearchBinding search = FragmentSearchBinding.inflate(inflater, parent, true);
        assertEquals(parent, search.getRoot().getParent());
        // == checks identity: the scroll view's first child must be the same object the binding
        // holds.
        assertTrue(search.svArticle.getChildAt(0) == search.llArticle);
        FragmentSettingBinding setting = FragmentSettingBinding.inflate(inflater);
        assertTrue(setting.llPanelColor1.indexOfChild(setting.sbBackColor) >= 0);
        PanelBookmarkBinding panel = PanelBookmarkBinding.inflate(inflater);
        assertTrue(panel.llSelect.indexOfChild(panel.btnColor10) >= 0);
    }

    @Test
    public void aLayoutWithoutAnIdNamesItWhenBound() {
        try {
            // A bare LinearLayout has none of the panel's views, and the exception's message names
            // btnBold, the first id the binding failed to find.
            PanelBookmarkBinding.bind(new LinearLayout(RuntimeEnvironment.getApplication()));
            // Reached only if bind returns instead of throwing.
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.caldanor.amplifiedbibleoffline:id/btnBold", e.getMessage());
        }
    }
}
