/*
 * Shows one procedure picked on the list screen. It loads a banner ad, applies a font from the
 * assets folder to the six body sections, and fills the title and those sections from string
 * extras of the launching intent. The extra keys must match the ones Home puts, and any key that
 * is absent makes getStringExtra return null for that field.
 */
package com.norlemex.medicalskillsproceduresfree;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DetailActivity extends AppCompatActivity {
	TextView intro, title, indication, equipment, procedure, complication, contraindication;
	Intent i;
	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		//Ads
        mAdView = findViewById(R.id.adView);
        // A new request is built on each creation, so every opened procedure asks for its own
        // banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


		title = findViewById(R.id.title);
		
		intro = findViewById(R.id.introduction_text);
		indication = findViewById(R.id.indication_text);
		equipment = findViewById(R.id.equipment_text);
		procedure = findViewById(R.id.procedure_text);
		complication = findViewById(R.id.complication_text);
		contraindication = findViewById(R.id.contraindication_text);
		
		// Loaded once and shared by the six body views, while the title keeps the font set in its
		// layout.
		Typeface type = Typeface.createFromAsset(getAssets(), "letter.ttf");
		
		
		intro.setTypeface(type);
		indication.setTypeface(type);
		equipment.setTypeface(type);
		procedure.setTypeface(type);
		complication.setTypeface(type);
		contraindication.setTypeface(type);
		
		// This is the intent built in Home.onItemClick, with one string per section under short
		// keys.
		i = getIntent();

		String introText = i.getStringExtra("intro");
		String indicationText = i.getStringExtra("indic");
		String equipmentText = i.getStringExtra("equip");
		String procedureText = i.getStringExtra("proc");
		String complicationText = i.getStringExtra("comp");
		String contraText = i.getStringExtra("contra");
		String titleText = i.getStringExtra("title");

		title.setText(titleText);
		intro.setText(introText);
		indication.setText(indicationText);
		equipment.setText(equipmentText);
		procedure.setText(procedureText);
		complication.setText(complicationText);
		contraindication.setText(contraText);
	}

	

}
