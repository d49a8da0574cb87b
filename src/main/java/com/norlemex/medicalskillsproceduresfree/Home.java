/*
 * Main screen. It lists procedure names from a string-array resource, and on a tap it copies the
 * matching entry of six parallel arrays into an intent for DetailActivity. That intent starts
 * either at once or after an interstitial ad closes. onCreate must run first, because it sets up
 * the ad SDKs, the adapters and the drawer that the click, menu and back handlers use. The options
 * menu and the drawer both route to shared private helpers that open store pages, a share or email
 * chooser, or dialogs. A back press closes the drawer if it is open; otherwise it requests an
 * AdColony interstitial and runs the default back handling.
 */
package com.norlemex.medicalskillsproceduresfree;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Home extends AppCompatActivity implements AdapterView.OnItemClickListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Only adapter is bound to the list; the other six are read by row position in onItemClick to
     * look up that procedure's sections.
     */
    ArrayAdapter<String> adapter, adapterIntro, adapterIndic, adapterEquip, adapterProc, adapterCompl,
            adapterContra;
    /**
     * Parallel arrays where index n of each holds one section of the procedure named at lv_arr[n].
     * Each array needs at least as many entries as lv_arr, or getItem on a later row fails.
     */
    String lv_arr[], lv_intr[], lv_indic[], lv_equip[], lv_proced[], lv_compl[], lv_contra[];
    /**
     * The pending detail intent is kept in a field because the ad close callback set in ShowAd
     * starts it later, outside onItemClick.
     */
    Intent i;
    NavigationView navigationView;
    /**
     * Shown as text in the about dialog and not read from the installed package.
     */
    String versionName = "3.0.9";
    private FirebaseAnalytics mFirebaseAnalytics;
    private InterstitialAd interstitial;
    private static final String AD_UNIT_ID_Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        //Analy
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Toolbar//
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Inters

        interstitial = new InterstitialAd(Home.this);

        interstitial.setAdUnitId(AD_UNIT_ID_Interstitial);


        // Loading starts at creation so an ad may be ready by the first tap. If it is not, ShowAd
        // opens the details directly.
        requestNewInterstitial();

        //Adcolony
        AdColony.configure(this, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");


        //Array Resource

        lv_arr = getResources().getStringArray(R.array.procedures_Name);
        lv_intr = getResources().getStringArray(R.array.introduction);
        lv_indic = getResources().getStringArray(R.array.indications);
        lv_equip = getResources().getStringArray(R.array.equipments);
        lv_proced = getResources().getStringArray(R.array.procedures);
        lv_compl = getResources().getStringArray(R.array.complications);
        lv_contra = getResources().getStringArray(R.array.contraindications);


        ListView lv = findViewById(R.id.listView1);

        adapter = new ArrayAdapter<>(Home.this, R.layout.item, lv_arr);
        adapterIntro = new ArrayAdapter<>(Home.this, R.layout.item, lv_intr);
        adapterIndic = new ArrayAdapter<>(Home.this, R.layout.item, lv_indic);
        adapterEquip = new ArrayAdapter<>(Home.this, R.layout.item, lv_equip);
        adapterProc = new ArrayAdapter<>(Home.this, R.layout.item, lv_proced);
        adapterCompl = new ArrayAdapter<>(Home.this, R.layout.item, lv_compl);
        adapterContra = new ArrayAdapter<>(Home.this, R.layout.item, lv_contra);

        // The list shows names only; the section texts are never displayed here.
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(this);

        ///Navigation Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
               this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );

        // The toggle follows drawer slides to animate the toolbar icon, and syncState matches that
        // icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Each tap replaces the field, so a later ad close opens the most recently tapped
        // procedure.
        i = new Intent(Home.this, DetailActivity.class);

        //Get item
        String titleItem = adapter.getItem(position);
        String introItem = adapterIntro.getItem(position);
        String indicItem = adapterIndic.getItem(position);
        String equipItem = adapterEquip.getItem(position);
        String procItem = adapterProc.getItem(position);
        String complItem = adapterCompl.getItem(position);
        String contraItem = adapterContra.getItem(position);

        // DetailActivity reads these exact keys back; renaming one on only one side gives null for
        // that section there.
        i.putExtra("title", titleItem);
        i.putExtra("intro", introItem);
        i.putExtra("indic", indicItem);
        i.putExtra("equip", equipItem);
        i.putExtra("proc", procItem);
        i.putExtra("comp", complItem);
        i.putExtra("contra", contraItem);

        ShowAd();

    }
    /**
     * With a loaded ad, the ad is shown and the details open only when it is closed. Without one,
     * the details open at once. onAdClosed also starts loading the next ad, because each loaded
     * interstitial is shown once.
     */
    public void ShowAd() {

        if (interstitial.isLoaded()) {
            interstitial.show();

        } else {
            startActivity(i);
        }
        // The listener is set again on every call, and it is in place well before the user can
        // close the ad.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(i);
                requestNewInterstitial();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    /**
     * These View-taking wrappers match the signature Android needs for click handlers named in
     * layout XML, and they ignore the view.
     */
    public void removeAds(View view) {
        removeads();
    }

    public void moreApps(View view) {
        moreapp();
    }

    public void Share(View view) {
        shareIt();
    }

    //AdColony
    @Override
    public void onBackPressed() {
        // When the drawer is open the press only closes it. Otherwise the AdColony request and
        // the default back handling run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer opens from the start edge; GravityCompat keeps this correct in right-to-left
        // layouts.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The AdColony request is asynchronous, so the default back handling runs immediately
            // after it, and an ad appears only if a fill arrives.
            Back();
            super.onBackPressed();
        }
    }

    public void Back() {
        // Only the filled callback is overridden, so when no ad is available nothing happens.
        AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                ad.show();
            }
        });
    }


    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.home, menu);

        menu.findItem(R.id.inapppurchase);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled id returns true to consume the click, and any other id is passed to the
        // superclass.
        switch (id) {
            case R.id.inapppurchase:
                removeads();
                return true;
            case R.id.aboutoption:
                aboutus();
                return true;


            case R.id.more_actionbar:
                moreapp();
                return true;
            case R.id.rateoption:
                rateapp();
                return true;
            case R.id.share:
                shareIt();
                return true;

            case R.id.disclaimer:
                disclaimer();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /****
     * Share with
     ***/
    private void shareIt() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Plain text lets any app that accepts text receive the message.
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Hi! I downloaded this Medical & Surgical Procedure app and this app is awesome. Please download this app and learn about Medical procedures. Thanks\n\n http://play.google.com/store/apps/details?id=com.norlemex.medicalskillsproceduresfree");
        // The chooser shows the app picker on every share instead of reusing a remembered default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }

    /**
     * Disclaimer
     ***/
    private void disclaimer() {
        // Tapping Accept only dismisses the dialog, and nothing records that the user accepted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Disclaimer")
                .setMessage(
                        "\nThis app is intentded for educational purposes only and"
                                + " should never be used as a clinical tool.\n\n"
                                + "No responsibility is accepted for loss, injury or death resulting from the use"
                                + " of this app. No warrenty is provided with this app.\n\n"
                                + "No part of this publication may be reproduced or distributed in any form or by "
                                + "any means, or stored in a database or retrieval system, without the prior written "
                                + "permission of the publisher. All rights reserved!\n")
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

        builder.show();
    }

    /**
     * About us
     ***/

    private void aboutus() {
        // The dialog has an icon and a centered grey TextView as its whole body, with no buttons,
        // so only back or a tap outside closes it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setIcon(R.drawable.icon3);


        TextView content = new TextView(this);


        content.setText("\nv " + versionName + "\n" + "\n" + "By Medsoft Labs" + "\n" + "\n" + "All rights reserved"
                + "\n");
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setTextColor(Color.GRAY);
        content.setTextSize(16.0f);
        alert.setView(content);

        alert.show();
    }

    /**
     * More App by
     ***/
    private void moreapp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        }
    }

    /**
     * Rate It
     ***/
    private void rateapp() {
        // The market scheme opens the store app directly. If no installed app handles it,
        // ActivityNotFoundException falls back to the store's web page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this
                            .getPackageName())));
        }
    }

    /**
     * Remove ads
     ***/
    private void removeads() {
        // Unlike rateapp, the target here is a fixed package id and not this app's own package.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norlemex.medicalskillsprocedures")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.norlemex.medicalskillsprocedures")));
        }
    }

	/*
     * email us
	 */

    private void emailus() {
        // Only the drawer's nav_emailus item reaches this dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Contact US")
                .setMessage(
                        "Dear users!"
                                + "\n"
                                + "\n"
                                + "Thanks for using our app. If you want to add some procedures in this app, you can send us procedure name."
                                + " You can also write procedures for this app to be added and send us through email "
                                + "describing following components of the procedure:" + "\n" + "\n"
                                + "Introduction" + "\n" + "Indication" + "\n" + "Equipments" + "\n" + "Procedure" + "\n"
                                + "Complications" + "\n" + "Contraindications" + "\n" + "Let's make this app greater and more informative."
                                + "\n"
                                + "\n"
                                + "Regards" + "\n"
                                + "Medsoft Labs Medical Apps")
                .setPositiveButton("Email to Developer", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        String[] TO = {"contact@medsoftlabs.example"};

                        // ACTION_SENDTO with a mailto URI limits the handlers to apps that send
                        // email, and the address is taken from TO[0].
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
                                + TO[0]));

                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Medical & Surgical Procedure");

                        startActivity(Intent.createChooser(emailIntent, "Chooser Title"));
                    }
                });

        alert.show();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();



        // The drawer items reuse the same helpers as the options menu; nav_emailus is the only
        // item that reaches emailus.
        switch (id){
            case R.id.nav_rate:
                rateapp();
                break;
            case R.id.nav_moreapps:
                moreapp();
                break;
            case R.id.nav_about:
                aboutus();
                break;
            case R.id.nav_removeads:
                removeads();
                break;
            case R.id.nav_share:
                shareIt();
                break;
            case R.id.nav_emailus:
                emailus();
        }

        // The drawer is closed after any item, including ids that match no case, and true marks
        // the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

}
