package com.obleria.searchword.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.obleria.searchword.R;

/**
 * Test screen for Amazon banners. Load fetches a banner, Show displays it, and the checkbox
 * switches the banner's auto-show mode. TestAmazonAdListener enables the buttons as loads end.
 */
public class TestAmazon extends Activity {

	AdLayout adLayout;
	CheckBox autoShowCheckBox;
	Button loadAdButton;
	Button showAdButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_amazon);
		autoShowCheckBox = (CheckBox) findViewById(R.id.autoShowCheckBox);
		loadAdButton = (Button) findViewById(R.id.loadAdButton);
		showAdButton = (Button) findViewById(R.id.showAdButton);

		adLayout = new AdLayout(this, AdSize.SIZE_320x50);
		((LinearLayout) findViewById(R.id.adContainer)).addView(adLayout);
		adLayout.setListener(new TestAmazonAdListener(this));
		// The checkbox starts unchecked, so the banner starts with auto-show off to match it.
		adLayout.disableAutoShow();

		autoShowCheckBox.setOnCheckedChangeListener(new TestAmazonAutoShowListener(this));
		loadAdButton.setOnClickListener(new TestAmazonLoadClickListener(this));
		showAdButton.setOnClickListener(new TestAmazonShowClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adLayout != null) {
			adLayout.destroy();
			adLayout = null;
		}
	}

	/**
	 * Without auto-show, Load stays disabled until the listener reports the result; an auto-shown
	 * ad leaves the buttons as they are, so Load stays enabled for the next one.
	 */
	void loadAd() {
		if (!autoShowCheckBox.isChecked()) {
			loadAdButton.setEnabled(false);
		}
		adLayout.loadAd();
	}

	/**
	 * Shows the loaded banner. Show is then disabled and Load enabled again for the next one.
	 */
	void showAd() {
		adLayout.showAd();
		showAdButton.setEnabled(false);
		loadAdButton.setEnabled(true);
	}
}
