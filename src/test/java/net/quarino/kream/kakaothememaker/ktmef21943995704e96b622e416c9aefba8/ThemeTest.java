/*
 * Checks, under Robolectric, that the theme package found by its declared permission is the app
 * under test itself, and that its resources read back the way a host would read them. A @Before
 * step finds the package through ThemeHostExample.findTheme and opens its Resources, and every
 * test reads through those two fields. Each R constant must resolve by name back to its own id.
 * Colors with _f or _t companions must match them in the default and active states. Two state-list
 * drawables must switch from an _n piece to a _p piece.
 */
package net.quarino.kream.kakaothememaker.ktmef21943995704e96b622e416c9aefba8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager pm = context.getPackageManager();
    PackageInfo theme;
    Resources res;

    @Before
    public void openTheme() throws Exception {
        theme = ThemeHostExample.findTheme(pm);
        // If no installed package declares the permission, theme is null and this line throws, so
        // every test fails here rather than being skipped.
        res = pm.getResourcesForApplication(theme.packageName);
    }

    /** Each constant of an R class resolves by its name to its own id. */
    void assertNamesResolve(Class<?> type) throws Exception {
        for (Field field : type.getFields()) {
            // For a nested R class such as R.color, getSimpleName gives "color", which is the
            // resource type that getIdentifier expects.
            assertEquals(field.getName(), field.getInt(null),
                    res.getIdentifier(field.getName(), type.getSimpleName(), theme.packageName));
        }
    }

    @Test
    public void hostFindsThemeByPermissionWithLabelAndIcon() throws Exception {
        assertEquals(context.getPackageName(), theme.packageName);
        assertEquals(res.getString(R.string.app_name), pm.getApplicationLabel(theme.applicationInfo).toString());
        assertEquals(BitmapDrawable.class, res.getDrawable(theme.applicationInfo.icon, null).getClass());
        assertNamesResolve(R.string.class);
    }

    @Test
    public void colorStateListsFollowTheState() throws Exception {
        assertNamesResolve(R.color.class);
        for (Field field : R.color.class.getFields()) {
            String name = field.getName();
            int f = res.getIdentifier(name + "_f", "color", theme.packageName);
            // getIdentifier returns 0 for an unknown name, so a color without a name_f companion
            // is not checked as a state list.
            if (f == 0) continue;
            ColorStateList colors = res.getColorStateList(field.getInt(null), null);
            assertEquals(name, res.getColor(f, null), colors.getDefaultColor());
            int t = res.getIdentifier(name + "_t", "color", theme.packageName);
            if (t == 0) continue;
            // Only these two colors change on state_selected; every other color with a _t
            // companion is checked under state_pressed.
            boolean selected = name.equals("thm_tab_text_font_color") || name.equals("thm_chat_plus_indicator_bg_color");
            int[] state = {selected ? android.R.attr.state_selected : android.R.attr.state_pressed};
            assertEquals(name, res.getColor(t, null), colors.getColorForState(state, 0));
            // Without this check, a list whose active entry equals its default would pass the
            // previous assert without showing any switch.
            assertNotEquals(name, colors.getDefaultColor(), colors.getColorForState(state, 0));
        }
    }

    @Test
    public void drawablesLoadAndStateListsSwitchPieces() throws Exception {
        assertNamesResolve(R.drawable.class);
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        assertPieces(R.drawable.thm_chatroom_button_bg, android.R.attr.state_pressed, "chatroom_button_bg");
        assertPieces(R.drawable.thm_tab_friend_icon, android.R.attr.state_selected, "thm_tab_friend_icon");
    }

    void assertPieces(int id, int state, String piece) {
        Drawable drawable = res.getDrawable(id, null);
        // shown reads the id the current child was created from, so before setState the normal
        // (_n) piece is expected.
        assertEquals(piece + "_n", ThemeHostExample.shown(res, drawable));
        drawable.setState(new int[] {state});
        assertEquals(piece + "_p", ThemeHostExample.shown(res, drawable));
    }
}
