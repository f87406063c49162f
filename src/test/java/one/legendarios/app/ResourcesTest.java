/*
 * Checks under Robolectric that the app's compiled resources resolve as expected. It covers the
 * manifest label, icons and theme, fixed string, integer and colour values, and that every
 * drawable, mipmap and raw file loads. It also checks the splash theme's colour attributes and
 * that each id in R maps back to its own type and name. Every test reads only the shared
 * Application and Resources fields, so the tests need no order.
 */
package one.legendarios.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * Built per test instance, once the runner has set up that test's application.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsTheAppWithItsLabelIconsAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("one.legendarios.app", app.getPackageName());
    assertEquals("Legendarios", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void resolvesStringsIntegerAndColours() {
    assertEquals("Legendarios", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Colours come back as packed ARGB ints, so 0xff000000 is opaque black and 0xffffffff opaque
    // white.
    assertEquals(0xff000000, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xff000000, res.getColor(R.color.colorPrimaryDark, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void loadsEveryDrawableAndMipmap() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // getInt(null) reads the static id, and the field name serves as the failure message so a
        // broken entry is named.
        assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
      }
    }
  }

  @Test
  public void opensEveryRawFileAsABlankStream() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        // A first read of -1 means end of stream, so each raw file is expected to be empty.
        assertEquals(field.getName(), -1, in.read());
      }
    }
  }

  @Test
  public void splashThemeAppliesOverAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray a = theme.obtainStyledAttributes(new int[] {
        android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.windowBackground});
    // getResourceId yields the referenced colour id rather than the colour value, indexed in the
    // order of the attribute array, with 0 if unset.
    assertEquals(R.color.colorPrimary, a.getResourceId(0, 0));
    assertEquals(R.color.colorPrimaryDark, a.getResourceId(1, 0));
    assertEquals(R.color.splashscreen_background, a.getResourceId(2, 0));
  }

  @Test
  public void everyIdOfRNamesItsOwnResourceAndNoOtherIdResolves() throws Exception {
    // Each public nested class of R holds one resource type, such as drawable or string.
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots that R fields spell as underscores, so
        // Theme.App.SplashScreen matches Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
    // Probes only the id just after colorPrimaryDark, which must not resolve.
    assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.color.colorPrimaryDark + 1));
  }
}
