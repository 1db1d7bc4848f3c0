/*
 * Robolectric tests that build App from the manifest and check what the app keeps across a
 * simulated restart. Before each test, Pref's static ShareIns is cleared by reflection. Each test
 * then writes through Pref.getShareIns() and reads back through a separate Pref made on
 * App.getAppContext(). Defaults are checked before any write, so a later flipped value shows that
 * the setter stored it. The keyboard and app-folder tests call Utils against the Robolectric
 * Activity and InputMethodManager.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PermissionInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.gui.App;
import net.elreria.vpn.Manifest;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The settings store, app files folder, soft keyboard and permission name in the App that Robolectric creates from the manifest.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // Each test is a new start of the app: drop the shared Pref that an earlier one made.
    @Before
    public void newStart() throws Exception {
        // The field is looked up by its name as a string. Renaming ShareIns in Pref makes every
        // test here fail with NoSuchFieldException.
        Field shareIns = Pref.class.getDeclaredField("ShareIns");
        shareIns.setAccessible(true);
        // The null target is allowed because the field is static. Setting it to null leaves no
        // instance from the previous test for getShareIns() to hand back.
        shareIns.set(null, null);
    }

    // Settings read back as after a restart: a new Pref on the app's context.
    private Pref reopened() {
        // This uses the constructor, not getShareIns(), so it is a different object from the one
        // the setters wrote through.
        return new Pref(App.getAppContext());
    }

    @Test
    public void appStartsFromManifestAndDeclaresRemoteApi() throws Exception {
        // App.getAppContext() is non-null only because Robolectric ran this App's onCreate, which
        // stores the context.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Context context = App.getAppContext();
        assertEquals("net.elreria.vpn", context.getPackageName());
        // If the manifest does not declare this permission, getPermissionInfo throws
        // NameNotFoundException. The test then fails with an error rather than a failed assertion.
        PermissionInfo permission = context.getPackageManager().getPermissionInfo(Manifest.permission.REMOTE_API, 0);
        assertEquals("net.elreria.vpn", permission.packageName);
    }

    @Test
    public void accountSettingsAreKept() {
        // This pins the default at false, so the later true can only come from the setter.
        assertFalse(reopened().isAccountRemember());
        Pref.getShareIns().setAccountId("alice");
        Pref.getShareIns().setAccountPassword("s3cret");
        Pref.getShareIns().setAccountRemember(true);
        Pref pref = reopened();
        assertEquals("alice", pref.getAccountId());
        assertEquals("s3cret", pref.getAccountPassword());
        assertTrue(pref.isAccountRemember());
        // Reading the raw store ties the test to the file name "account_config" and the key
        // "account_id", not just to Pref's getters.
        assertEquals("alice", App.getAppContext().getSharedPreferences("account_config", Context.MODE_PRIVATE)
                .getString("account_id", null));
    }

    @Test
    public void serverChoiceIsKept() {
        // Both server values default to the empty string, not null.
        assertEquals("", reopened().getServerId());
        assertEquals("", reopened().getServerAddress());
        Pref.getShareIns().setServerId("7");
        Pref.getShareIns().setServerAddress("de1.vpn.example");
        assertEquals("7", reopened().getServerId());
        assertEquals("de1.vpn.example", reopened().getServerAddress());
    }

    @Test
    public void vpnConnectionSettingsAreKept() {
        Pref pref = reopened();
        // The defaults are: UDP off, screen-off off, and reconnect on network change on. Each
        // setter below flips its value, so a reread can tell a stored value from a default.
        assertFalse(pref.isProtocolUDP());
        assertFalse(pref.getScreenOff());
        assertTrue(pref.getNetChangeReconnect());
        Pref.getShareIns().setVPNUsername("vpnuser");
        Pref.getShareIns().setVPNPassword("vpnpass");
        Pref.getShareIns().setProtocolUDP(true);
        Pref.getShareIns().setScreenOff(true);
        Pref.getShareIns().setNetChangeReconnect(false);
        pref = reopened();
        assertEquals("vpnuser", pref.getVPNUsername());
        assertEquals("vpnpass", pref.getVPNPassword());
        assertTrue(pref.isProtocolUDP());
        assertTrue(pref.getScreenOff());
        assertFalse(pref.getNetChangeReconnect());
    }

    @Test
    public void appStateIsKept() {
        Pref pref = reopened();
        // The welcome screen starts on and premium starts off. IMSI and service UUID are written
        // and read back with no default checked.
        assertTrue(pref.getShowWelcome());
        assertFalse(pref.getPremium());
        Pref.getShareIns().setShowWelcome(false);
        Pref.getShareIns().setPremium(true);
        Pref.getShareIns().setIMSI("001010123456789");
        Pref.getShareIns().setServiceUUID("uuid-1");
        pref = reopened();
        assertFalse(pref.getShowWelcome());
        assertTrue(pref.getPremium());
        assertEquals("001010123456789", pref.getIMSI());
        assertEquals("uuid-1", pref.getServiceUUID());
    }

    @Test
    public void customKeysAreKeptAndRemoved() {
        Pref.getShareIns().setCustomString("s", "text");
        Pref.getShareIns().setCustomLong("l", 42L);
        Pref.getShareIns().setCustomBool("b", true);
        Pref pref = reopened();
        assertEquals("text", pref.getCustomString("s", "none"));
        // getCustomLong returns a Long, so the expected value is boxed and the Object overload of
        // assertEquals compares them.
        assertEquals(Long.valueOf(42L), pref.getCustomLong("l", 0L));
        assertTrue(pref.getCustomBool("b", false));
        // getPreference() exposes the underlying store. The custom key is found there under its
        // bare name, "s".
        assertTrue(pref.getPreference().contains("s"));

        Pref.getShareIns().removeAKey("s");
        // After removal, the caller's default "none" comes back, which shows the key is gone
        // rather than set to an empty value.
        assertEquals("none", reopened().getCustomString("s", "none"));
    }

    @Test
    public void appDirIsFilesDirCache() {
        Context context = App.getAppContext();
        // The comparison is on the exact string. For a files folder ".../files" the result must be
        // ".../files/cache/", including the trailing slash.
        assertEquals(context.getFilesDir().getAbsolutePath() + "/cache/", Utils.getMyAppDir(context));
    }

    @Test
    public void keyboardIsShownAndHidden() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        Utils.showKeyboard(field);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        Utils.hideKeyboard(activity); // no view has focus: nothing is hidden
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // When handed the view directly, hideKeyboard hides the keyboard even though nothing has
        // focus.
        Utils.hideKeyboard(field);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        Utils.showKeyboard(field);
        shadowOf(activity).setCurrentFocus(field); // Robolectric's stand-in for focus
        // With a focused view set, the Activity form now hides the keyboard. That form acts only
        // when the activity reports a focused view.
        Utils.hideKeyboard(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
