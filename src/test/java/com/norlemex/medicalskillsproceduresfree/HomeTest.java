/*
 * Robolectric tests that work Home's screen the way a user would, through its list, options menu,
 * drawer header buttons, drawer items and back key, then check the intent it started, the dialog
 * it showed or the drawer's state. JUnit builds a new HomeTest per test, so each test gets a
 * freshly resumed Home and its drawer from the field initialisers. next() and chosen() consume
 * started intents one at a time, and settle() must run after anything that opens or closes the
 * drawer before its state is read.
 */
package com.norlemex.medicalskillsproceduresfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Home home = Robolectric.setupActivity(Home.class);
    private final DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

    /**
     * getNextStartedActivity removes what it returns, so each call yields the following start;
     * with none left it gives null and the caller's next dereference fails the test.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Fails unless the next start is a chooser, then returns the intent it wraps, whose action,
     * type and extras the tests check.
     */
    private Intent chosen() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Robolectric draws nothing, so the drawer's slide, which steps on each draw, is stepped here. */
    private void settle() {
        // Fifty rounds of 20 ms give one simulated second; each round advances the slide a step,
        // then runs whatever the main looper has due in that time.
        for (int n = 0; n < 50; n++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Clicks every ImageButton child of the toolbar, the navigation button among them, then
     * asserts the start drawer ended open; with no such child nothing is clicked and the assert
     * fails.
     */
    private void openDrawerWithToggle() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int n = 0; n < toolbar.getChildCount(); n++) {
            if (toolbar.getChildAt(n) instanceof ImageButton) {
                toolbar.getChildAt(n).performClick();
            }
        }
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * performIdentifierAction runs the item through the menu's callback as a tap would, so Home's
     * selection handler sees the id; settle() then lets any drawer close finish.
     */
    private void selectInDrawer(int id) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    @Test
    public void listsTheProcedureNames() {
        ListView list = home.findViewById(R.id.listView1);
        String[] names = home.getResources().getStringArray(R.array.procedures_Name);
        // The adapter must hold exactly the procedures_Name strings, same count and same order, so
        // any reordering or filtering in Home fails here.
        assertEquals(names.length, list.getAdapter().getCount());
        for (int n = 0; n < names.length; n++) {
            assertEquals(names[n], list.getAdapter().getItem(n));
        }
    }

    @Test
    public void tapOpensThatProcedureInDetail() {
        ListView list = home.findViewById(R.id.listView1);
        shadowOf(list).performItemClick(1);
        Intent intent = next();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        // Building DetailActivity from the captured intent means only what Home put in that intent
        // decides what it shows.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        int[] views = {R.id.title, R.id.introduction_text, R.id.indication_text, R.id.equipment_text,
                R.id.procedure_text, R.id.complication_text, R.id.contraindication_text};
        int[] arrays = {R.array.procedures_Name, R.array.introduction, R.array.indications,
                R.array.equipments, R.array.procedures, R.array.complications, R.array.contraindications};
        // views[n] and arrays[n] are paired by position, and row 1 was tapped, so for example
        // introduction_text must show introduction[1]; a new section needs an entry at the same
        // index in both arrays.
        for (int n = 0; n < views.length; n++) {
            TextView view = detail.findViewById(views[n]);
            assertEquals(detail.getResources().getStringArray(arrays[n])[1], view.getText().toString());
        }
        TextView title = detail.findViewById(R.id.title);
        TextView intro = detail.findViewById(R.id.introduction_text);
        assertNotEquals(title.getTypeface(), intro.getTypeface());
    }

    @Test
    public void menuRatesThisAppAndFallsBackToTheWebListing() {
        shadowOf(home).clickMenuItem(R.id.rateoption);
        // By default Robolectric records started intents without resolving them, so the first
        // click is seen as the market URI for this package.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), next().getData());

        // With no store app, only a browser resolves the listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, the market intent matches nothing and its start throws
        // ActivityNotFoundException; the web intent matches the registered browser, so this passes
        // only if Home falls back to it.
        shadowOf(home).clickMenuItem(R.id.rateoption);
        assertEquals(web.getData(), next().getData());
    }

    @Test
    public void menuShowsTheDisclaimer() {
        shadowOf(home).clickMenuItem(R.id.disclaimer);
        // getLatestAlertDialog returns the last alert dialog Robolectric tracked, here the one the
        // disclaimer item opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("educational purposes only"));
        assertEquals("Accept", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void headerButtonsRemoveAdsMoreAppsAndShare() {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Header 0 is the first header the NavigationView inflated; its buttons are clicked
        // directly, without opening the drawer.
        View header = nav.getHeaderView(0);

        header.findViewById(R.id.removeAdsButton).performClick();
        assertEquals(Uri.parse("market://details?id=com.norlemex.medicalskillsprocedures"), next().getData());

        header.findViewById(R.id.moreAppsButton).performClick();
        assertEquals("play.google.com", next().getData().getHost());

        header.findViewById(R.id.shareButton).performClick();
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + home.getPackageName()));
    }

    @Test
    public void drawerShowsAboutAndClosesOnSelection() {
        openDrawerWithToggle();
        // Opening first makes the close observable: the about item must both shut the drawer and
        // show the dialog.
        selectInDrawer(R.id.nav_about);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(R.drawable.icon3, shadowOf(dialog).getIconId());
        // getView returns the view set on the dialog; the cast fails with ClassCastException if
        // Home sets anything other than a TextView.
        TextView content = (TextView) shadowOf(dialog).getView();
        assertTrue(content.getText().toString().contains("v 3.0.9"));
    }

    @Test
    public void drawerEmailsTheDeveloper() {
        selectInDrawer(R.id.nav_emailus);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // settle() after the positive click runs any work the click posted before chosen() reads
        // the started intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent email = chosen();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:contact@medsoftlabs.example"), email.getData());
        assertEquals("Medical & Surgical Procedure", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenLeaves() {
        openDrawerWithToggle();
        // Back with the drawer open only closes it, so after the slide settles Home must still be
        // running; the second back, with the drawer shut, finishes it.
        home.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
