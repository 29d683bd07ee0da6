package net.quarino.kream.kakaothememaker.ktmef21943995704e96b622e416c9aefba8;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays the messenger app's part (the host, which is not here) on the phone that
 * Robolectric stands for. It finds the installed theme package by its permission, opens its
 * resources and prints what each thm_* resource resolves to by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHostExample {
    static final int[] PRESSED_SELECTED = {android.R.attr.state_pressed, android.R.attr.state_selected};

    /** The installed package that declares the theme permission, or null. */
    static PackageInfo findTheme(PackageManager pm) {
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.permissions == null) continue;
            for (PermissionInfo permission : info.permissions) {
                if (Manifest.permission.V1.equals(permission.name)) return info;
            }
        }
        return null;
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        PackageInfo theme = findTheme(pm);
        if (theme == null) {
            System.out.println("no theme installed");
            return;
        }
        String pkg = theme.packageName;
        Resources res = pm.getResourcesForApplication(pkg);
        System.out.println("theme " + pkg);
        System.out.println("label: " + pm.getApplicationLabel(theme.applicationInfo));
        System.out.println("title: " + res.getString(res.getIdentifier("theme_title", "string", pkg)));
        for (Field field : R.color.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("thm_")) continue;
            var colors = res.getColorStateList(res.getIdentifier(name, "color", pkg), null);
            System.out.printf("color %s: #%08X, pressed+selected #%08X%n", name,
                    colors.getDefaultColor(), colors.getColorForState(PRESSED_SELECTED, 0));
        }
        for (Field field : R.drawable.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("thm_")) continue;
            Drawable drawable = res.getDrawable(res.getIdentifier(name, "drawable", pkg), null);
            String line = "drawable " + name + ": " + drawable.getClass().getSimpleName();
            if (drawable instanceof StateListDrawable) {
                line += ", default " + shown(res, drawable);
                drawable.setState(PRESSED_SELECTED);
                line += ", pressed+selected " + shown(res, drawable);
            }
            System.out.println(line);
        }
    }

    /** The entry name of the piece a state list shows in its current state. */
    static String shown(Resources res, Drawable drawable) {
        return res.getResourceEntryName(shadowOf(drawable.getCurrent()).getCreatedFromResId());
    }
}
