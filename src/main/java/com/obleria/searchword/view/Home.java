/*
 * Runs the start screen: it fixes the UI language before the layout is inflated, then wires the
 * language flags, Play Games sign-in, leaderboard and achievement buttons, share, +1 and Like
 * buttons, a sound toggle and an optional gift button. The chosen language is kept in AppSettings.
 * Tapping a flag clears game state through GameReset, stores the new code and restarts this
 * activity so every string reloads in that locale. The Facebook UiLifecycleHelper is forwarded
 * each lifecycle callback and every activity result, and BaseGameActivity's sign-in callbacks swap
 * the sign-in and sign-out buttons. showConsentIfNeeded runs last because it detaches listeners
 * that onCreate has just attached, and the agree button puts them back.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LikeView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.obleria.searchword.R;
import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.util.AdManager;
import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.ConsentChecker;
import com.obleria.searchword.util.GameReset;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.Locale;

public class Home extends BaseGameActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

	/**
	 * Plus-scoped client built in onCreate; it is disconnected and dropped in onDestroy and is
	 * separate from the games client that getApiClient() returns.
	 */
	GoogleApiClient apiClient;
	/**
	 * Built in code rather than in the layout and given R.id.plus_one_button, so onResume can find
	 * it again by that id.
	 */
	private PlusOneButton plusOneButton;
	/**
	 * Counts back presses for the whole life of the activity; onBackPressed treats 1 as "show the
	 * tip" and any other value as "exit".
	 */
	int backPressCount=0;
	/**
	 * Never assigned a player here, so onDestroy passes null to releaseMediaPlayer, which ignores
	 * it.
	 */
	MediaPlayer mediaPlayer=null;
	/**
	 * Facebook helper that must see onCreate, onResume, onPause, onStop, onDestroy and
	 * onActivityResult; each call site checks for null because onDestroy clears it.
	 */
	UiLifecycleHelper uiLifecycleHelper;
	
	@Override
	public void onDestroy() {
		// The framework part of destruction runs first, then each helper and client this activity
		// holds is shut down and its reference cleared.
		super.onDestroy();
		if(uiLifecycleHelper!=null){
			uiLifecycleHelper.onDestroy();
		}
		plusOneButton = null;
		// releaseMediaPlayer stops the player only if it is playing and then releases it, so
		// calling it with null is harmless.
		releaseMediaPlayer(mediaPlayer);
		mediaPlayer = null;
		uiLifecycleHelper = null;
		if(apiClient!=null){
			// A null check is needed because the builder in onCreate sits in a try block and may
			// never have assigned the client.
			apiClient.disconnect();
		}
		apiClient = null;
		((LinearLayout)findViewById(R.id.sign_in_and_play_bar_bubble)).removeAllViews();
		// Swaps in a different layout after the bubble bar has been emptied, so the homepage views
		// are no longer attached to the window.
		setContentView(R.layout.main);
	}
	
	/**
	 * Switches the app's resource locale to the given code (for example "fr") and relaunches Home
	 * so the new layout inflates with that locale's strings.
	 */
	public void changeLanguage(String lang) {
		Locale locale = new Locale(lang);
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    Configuration conf = getResources().getConfiguration();
	    conf.locale = locale;
	    // updateConfiguration changes the shared Resources object, so strings loaded from now on
	    // in this process use the new locale.
	    getResources().updateConfiguration(conf, dm);
	    Intent intent=new Intent(getApplicationContext(),Home.class);
	    overridePendingTransition(android.support.v7.appcompat.R.color.abc_btn_colored_borderless_text_material, android.support.v7.appcompat.R.color.abc_btn_colored_text_material);
	    startActivity(intent);
	    // Finishing after startActivity leaves a single Home on the back stack instead of one per
	    // language change.
	    finish();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Loads and initializes the AsyncTask class on the thread that runs onCreate, and ignores
		// any failure.
		try {
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}
		// Crash reporting is set up only once per process, because onCreate runs again on every
		// relaunch made by changeLanguage.
		if (!Fabric.isInitialized()) {
			Fabric.with(this, new Crashlytics());
		}
		// Both helpers read the same default preferences through static fields; they are filled
		// only when empty, so later launches reuse the first instance.
		if(AppSettings.preferences==null)
			AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if(GameReset.preferences==null)
			GameReset.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// No language chosen yet: take the device language if it is supported, English otherwise
		if(AppSettings.getLanguage().equals("none")){
			// English is taken without checking the supported list; each other code is taken only
			// when the device uses it and GiftConfig.supportedLanguages holds it. Example: a
			// device set to "de" with no "de" in the list falls through every branch to "en".
			if(getResources().getConfiguration().locale.getLanguage().equals("en")){
				AppSettings.setLanguage("en");
			}else{
				if(getResources().getConfiguration().locale.getLanguage().equals("es") && Arrays.asList(GiftConfig.supportedLanguages).contains("es")){
					AppSettings.setLanguage("es");
				}else{
					if(getResources().getConfiguration().locale.getLanguage().equals("it") && Arrays.asList(GiftConfig.supportedLanguages).contains("it")){
						AppSettings.setLanguage("it");
					}else{
						if(getResources().getConfiguration().locale.getLanguage().equals("ru") && Arrays.asList(GiftConfig.supportedLanguages).contains("ru")){
							AppSettings.setLanguage("ru");
						}else{
							if(getResources().getConfiguration().locale.getLanguage().equals("pl") && Arrays.asList(GiftConfig.supportedLanguages).contains("pl")){
								AppSettings.setLanguage("pl");
							}else{
								if(getResources().getConfiguration().locale.getLanguage().equals("de") && Arrays.asList(GiftConfig.supportedLanguages).contains("de")){
									AppSettings.setLanguage("de");
								}else{
									if(getResources().getConfiguration().locale.getLanguage().equals("sv") && Arrays.asList(GiftConfig.supportedLanguages).contains("sv")){
										AppSettings.setLanguage("sv");
									}else{
										if(getResources().getConfiguration().locale.getLanguage().equals("cs") && Arrays.asList(GiftConfig.supportedLanguages).contains("cs")){
											AppSettings.setLanguage("cs");
										}else{
											if(getResources().getConfiguration().locale.getLanguage().equals("fr") && Arrays.asList(GiftConfig.supportedLanguages).contains("fr")){
												AppSettings.setLanguage("fr");
											}else{
												if(getResources().getConfiguration().locale.getLanguage().equals("nl") && Arrays.asList(GiftConfig.supportedLanguages).contains("nl")){
													AppSettings.setLanguage("nl");
												}else{
													if(getResources().getConfiguration().locale.getLanguage().equals("pt") && Arrays.asList(GiftConfig.supportedLanguages).contains("pt")){
														AppSettings.setLanguage("pt");
													}else{
														if(getResources().getConfiguration().locale.getLanguage().equals("uk") && Arrays.asList(GiftConfig.supportedLanguages).contains("uk")){
															AppSettings.setLanguage("uk");
														}else{
															if (getResources().getConfiguration().locale.getLanguage().equals("tr")
																	&& Arrays.asList(GiftConfig.supportedLanguages).contains("tr")) {
																AppSettings.setLanguage("tr");
															} else {
																if (getResources().getConfiguration().locale.getLanguage().equals("sk")
																		&& Arrays.asList(GiftConfig.supportedLanguages).contains("sk")) {
																	AppSettings.setLanguage("sk");
																} else {
																	if (getResources().getConfiguration().locale.getLanguage().equals("zh")
																			&& Arrays.asList(GiftConfig.supportedLanguages).contains("zh")) {
																		AppSettings.setLanguage("zh");
																	} else {
																		if (getResources().getConfiguration().locale.getLanguage().equals("ja")
																				&& Arrays.asList(GiftConfig.supportedLanguages).contains("ja")) {
																			AppSettings.setLanguage("ja");
																		} else {
																			if (getResources().getConfiguration().locale.getLanguage().equals("ko")
																					&& Arrays.asList(GiftConfig.supportedLanguages).contains("ko")) {
																				AppSettings.setLanguage("ko");
																			} else {
																				if (getResources().getConfiguration().locale.getLanguage().equals("hi")
																						&& Arrays.asList(GiftConfig.supportedLanguages).contains("hi")) {
																					AppSettings.setLanguage("hi");
																				} else {
																					// Only the stored setting changes in this branch;
																					// the Resources configuration is left as it is for
																					// this launch, and the next launch applies the
																					// stored code through the else branch.
																					AppSettings.setLanguage("en");
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}else{
			// A language was saved earlier, so it is applied to the resources before
			// super.onCreate and setContentView, which makes the layout inflate in that language.
			DisplayMetrics dm = getResources().getDisplayMetrics();
		    Configuration conf = getResources().getConfiguration();
		    conf.locale =  new Locale (AppSettings.getLanguage());
		    getResources().updateConfiguration(conf, dm);
		}
		super.onCreate(savedInstanceState);
		// This helper is replaced by the second one built inside the try block below; the field
		// then holds the second instance.
		uiLifecycleHelper = new UiLifecycleHelper(this, null);
	    uiLifecycleHelper.onCreate(savedInstanceState);
	    overridePendingTransition(android.support.v7.appcompat.R.color.abc_btn_colored_borderless_text_material, android.support.v7.appcompat.R.color.abc_btn_colored_text_material);
		setContentView(R.layout.homepage);
		AdManager.showRandomAd(this);
		// The gift view is made visible and clickable only when AppSettings reports a gift;
		// otherwise it is hidden but keeps its space (INVISIBLE, not GONE).
		if(AppSettings.isGiftAvailable()){
			findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_dark_normal).setVisibility(View.VISIBLE);
			findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_dark_normal).setOnClickListener(new HomeGiftListener(this));
		}else{
			findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_dark_normal).setVisibility(View.INVISIBLE);
		}
		// One bold font loaded from assets is shared by the two text views below.
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/HKGrotesk-Bold.otf");
		((TextView)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_light_normal)).setTypeface(type);
		((TextView)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_disabled)).setTypeface(type);
		// Every flag sends its click to onClick, which works out the language by comparing the
		// clicked view with each flag view.
		findViewById(R.id.btn_flag_en).setOnClickListener(this);
		findViewById(R.id.btn_flag_es).setOnClickListener(this);
		findViewById(R.id.btn_flag_it).setOnClickListener(this);
		findViewById(R.id.btn_flag_ru).setOnClickListener(this);
		findViewById(R.id.btn_flag_pl).setOnClickListener(this);
		findViewById(R.id.btn_flag_de).setOnClickListener(this);
		findViewById(R.id.btn_flag_sv).setOnClickListener(this);
		findViewById(R.id.btn_flag_cs).setOnClickListener(this);
		findViewById(R.id.btn_flag_fr).setOnClickListener(this);
		findViewById(R.id.btn_flag_nl).setOnClickListener(this);
		findViewById(R.id.btn_flag_pt).setOnClickListener(this);
		findViewById(R.id.btn_flag_uk).setOnClickListener(this);
		findViewById(R.id.btn_flag_tr).setOnClickListener(this);
		findViewById(R.id.btn_flag_sk).setOnClickListener(this);
		findViewById(R.id.btn_flag_ko).setOnClickListener(this);
		findViewById(R.id.translate_zh).setOnClickListener(this);
		findViewById(R.id.translate_ja).setOnClickListener(this);
		findViewById(R.id.translate_hi).setOnClickListener(this);
		// Flags for languages missing from GiftConfig.supportedLanguages are removed from the
		// layout; English has no such check, so its flag always stays visible.
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("es")){
			findViewById(R.id.btn_flag_es).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("it")){
			findViewById(R.id.btn_flag_it).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("ru")){
			findViewById(R.id.btn_flag_ru).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("pl")){
			findViewById(R.id.btn_flag_pl).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("de")){
			findViewById(R.id.btn_flag_de).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("sv")){
			findViewById(R.id.btn_flag_sv).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("cs")){
			findViewById(R.id.btn_flag_cs).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("nl")){
			findViewById(R.id.btn_flag_nl).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("pt")){
			findViewById(R.id.btn_flag_pt).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("fr")){
			findViewById(R.id.btn_flag_fr).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("uk")){
			findViewById(R.id.btn_flag_uk).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("tr")){
			findViewById(R.id.btn_flag_tr).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("sk")){
			findViewById(R.id.btn_flag_sk).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("ja")){
			findViewById(R.id.translate_ja).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("zh")){
			findViewById(R.id.translate_zh).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("ko")){
			findViewById(R.id.btn_flag_ko).setVisibility(View.GONE);
		}
		if(!Arrays.asList(GiftConfig.supportedLanguages).contains("hi")){
			findViewById(R.id.translate_hi).setVisibility(View.GONE);
		}
		// Both layout variants' leaderboard, achievement, sign-in and sign-out buttons are wired,
		// because the view ids differ between the two variants.
		findViewById(R.id.leaderboard_collapsed_icon).setOnClickListener(this);
		findViewById(R.id.achievement_collapsed_icon).setOnClickListener(this);
		findViewById(R.id.leaderboard_standard_collapsed_icon).setOnClickListener(this);
		findViewById(R.id.achievement_standard_collapsed_icon).setOnClickListener(this);
		findViewById(R.id.sign_in).setOnClickListener(this);
		findViewById(R.id.sign_in_standard).setOnClickListener(this);
		findViewById(R.id.sign_out).setOnClickListener(this);
		findViewById(R.id.sign_out_standard).setOnClickListener(this);
		// Play, share, Facebook and touch handling go to separate listener objects that receive
		// this activity.
		findViewById(R.id.sign_in_animated).setOnClickListener(new HomePlayClickListener(this));
		findViewById(R.id.shareTwitterAnimated).setOnClickListener(new HomeShareClickListener(this));
		findViewById(R.id.shareFacebookAnimated).setOnClickListener(new HomeFacebookClickListener(this));
		findViewById(R.id.sign_in_and_play_bar_bubble).setOnTouchListener(new HomeTouchListener(this));
		// Building the Plus client and the +1 button may throw; any exception is reported to
		// Crashlytics and the rest of onCreate continues without them.
		try {
			apiClient=new GoogleApiClient.Builder(getApplicationContext())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
			plusOneButton = new PlusOneButton(this);
			uiLifecycleHelper = new UiLifecycleHelper(this, null);
		    uiLifecycleHelper.onCreate(savedInstanceState);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Margins are in raw pixels: 4 on the left and 4 at the bottom, placing the button in
			// the bottom-left corner of its parent.
			params.setMargins(4, 0, 0, 4);
			plusOneButton.setLayoutParams(params);
			plusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
			plusOneButton.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			plusOneButton.setId(R.id.plus_one_button);
			((RelativeLayout)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal)).addView(plusOneButton);
			((PlusOneButton)findViewById(R.id.plus_one_button)).setOnPlusOneClickListener(new HomePlusOneListener(this));
		} catch (Exception e) {
			// Once logged, the exception is swallowed, so code that needs the +1 button or
			// apiClient later has to expect them to be missing.
			Crashlytics.logException(e);
		}
		((LikeView)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background)).setObjectId(getResources().getString(R.string.like_url2));
		((LikeView)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background)).setLikeViewStyle(LikeView.Style.BUTTON);
		// The icon reflects the sound setting at creation time; HomeSoundToggleListener handles
		// later changes.
		if(AppSettings.isSoundOn()){
			((ImageView)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background)).setImageDrawable(getResources().getDrawable(android.support.v7.appcompat.R.attr.singleChoiceItemLayout));
		}else{
			((ImageView)findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background)).setImageDrawable(getResources().getDrawable(R.drawable.ic_action_mute));
		}
		findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_icon_light_normal_background).setOnClickListener(new HomeSoundToggleListener(this));
		// Only one of the two layout variants stays visible: with standardLayout set, one
		// container is removed, otherwise the other.
		if(GiftConfig.standardLayout){
			findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_light_normal_background).setVisibility(View.GONE);
		}else{
			findViewById(com.google.android.gms.R.drawable.googleg_disabled_color_18).setVisibility(View.GONE);
	    }
        // Must come after all listeners are attached, because on a consent-required first run it
        // detaches some of them again.
        showConsentIfNeeded();
}

@Override
protected void onResume() {
	// Each resume forwards to the Facebook helper and then (re)initializes the +1 button with a
	// URL from string resources and activity request code 0.
	super.onResume();
	try {
		if(uiLifecycleHelper!=null){
			uiLifecycleHelper.onResume();
		}
		String url2 = getResources().getString(2131296422);
		((PlusOneButton)findViewById(R.id.plus_one_button)).initialize(url2, 0);
	} catch (Exception e) {
		// This also catches the case where the +1 button was never added: findViewById then
		// returns null and the call throws.
		Crashlytics.logException(e);
	}
}

@Override
protected void onPause() {
	// The framework runs its part first, then the Facebook helper is told about the pause.
	super.onPause();
	if(uiLifecycleHelper!=null){
		uiLifecycleHelper.onPause();
	}
}

@Override
protected void onStop() {
	// The Facebook helper is stopped after the framework, matching the order used in onPause.
	super.onStop();
	if(uiLifecycleHelper!=null){
		uiLifecycleHelper.onStop();
	}
}

@Override
public void onBackPressed() {
	// The first press only shows a tip, and a later press finishes the activity, unless a touch
	// on the Play bar (HomeTouchListener) has reset the count in between.
	backPressCount++;
	// The count is never reset here, so any press after the first finishes the activity; for
	// example presses 2, 3 and so on all exit.
	if(backPressCount==1){
		Toast.makeText(getApplicationContext(), R.string.tip_to_exit, Toast.LENGTH_SHORT).show();
	}else{
		finish();
	}
}

@Override
public void onClick(View arg0) {
	// Loaded on every click, but played only on a flag that was tapped.
	Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.androidwave);
	// Stays null unless the clicked view is one of the flags; a null lang skips the
	// language-change block.
	String lang = null;
	String toast_msg = null;
	// The checks use view identity and are not chained with else, so every check is evaluated;
	// each flag view matches only itself, so at most one sets lang.
	if(arg0==findViewById(R.id.btn_flag_en)){
		  lang = "en";
		  toast_msg=getResources().getString(R.string.english);
	}
	if(arg0==findViewById(R.id.btn_flag_es)){
		  lang = "es";
		  toast_msg=getResources().getString(R.string.spanish);
	}
	if(arg0==findViewById(R.id.btn_flag_it)){
		  lang = "it";
		  toast_msg=getResources().getString(R.string.italian);
	}
	if(arg0==findViewById(R.id.btn_flag_ru)){
		  lang = "ru";
		  toast_msg=getResources().getString(R.string.russian);
	}
	if(arg0==findViewById(R.id.btn_flag_pl)){
		  lang = "pl";
		  toast_msg=getResources().getString(R.string.polish);
	}
	if(arg0==findViewById(R.id.btn_flag_sv)){
		  lang = "sv";
		  toast_msg=getResources().getString(R.string.swedish);
	}
	if(arg0==findViewById(R.id.btn_flag_cs)){
		  lang = "cs";
		  toast_msg=getResources().getString(R.string.czech);
	}
	if(arg0==findViewById(R.id.btn_flag_de)){
		  lang = "de";
		  toast_msg=getResources().getString(R.string.german);
	}
	if(arg0==findViewById(R.id.btn_flag_nl)){
		  lang = "nl";
		  toast_msg=getResources().getString(R.string.dutch);
	}
	if(arg0==findViewById(R.id.btn_flag_pt)){
		  lang = "pt";
		  toast_msg=getResources().getString(R.string.portuguese);
	}
	if(arg0==findViewById(R.id.btn_flag_fr)){
		  lang = "fr";
		  toast_msg=getResources().getString(R.string.french);
	}
	if(arg0==findViewById(R.id.btn_flag_uk)){
		  lang = "uk";
		  toast_msg=getResources().getString(R.string.ukrainian);
	}
	if(arg0==findViewById(R.id.btn_flag_tr)){
		  lang = "tr";
		  toast_msg=getResources().getString(R.string.turkish);
	}
	if(arg0==findViewById(R.id.btn_flag_sk)){
		  lang = "sk";
		  toast_msg=getResources().getString(R.string.slovak);
	}
	if(arg0==findViewById(R.id.btn_flag_ko)){
		  lang = "ko";
		  toast_msg=getResources().getString(R.string.korean);
	}
	if(arg0==findViewById(R.id.translate_zh)){
		  lang = "zh";
		  toast_msg=getResources().getString(R.string.chinese);
	}
	if(arg0==findViewById(R.id.translate_ja)){
		  lang = "ja";
		  toast_msg=getResources().getString(R.string.japanese);
	}
	if(arg0==findViewById(R.id.translate_hi)){
		  lang = "hi";
		  toast_msg=getResources().getString(R.string.hindi);
	}
	// Order matters: game state is reset and the new code saved before changeLanguage finishes
	// this activity. Example: tapping the French flag resets the game, stores "fr", shows the
	// French name, rotates the flag and relaunches Home in French.
	if(lang!=null){
		GameReset.reset();
		AppSettings.setLanguage(lang);
		Toast.makeText(getApplicationContext(), toast_msg, Toast.LENGTH_SHORT).show();
		arg0.startAnimation(rotate);
		changeLanguage(lang);
	}
	
	// The two sign-in ids belong to the two layout variants; both start the user-initiated sign-in
	// of BaseGameActivity.
	if(arg0.getId()==R.id.sign_in || arg0.getId()==R.id.sign_in_standard){
		beginUserInitiatedSignIn();
	}
	
	// After signing out, each layout variant brings back its own sign-in button and hides its
	// sign-out button.
	if(arg0.getId()==R.id.sign_out){
		signOut();
		findViewById(R.id.sign_in).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out).setVisibility(View.GONE);
    }
	if(arg0.getId()==R.id.sign_out_standard){
		signOut();
		findViewById(R.id.sign_in_standard).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_standard).setVisibility(View.GONE);
	}
	
	// Request code 1 marks the achievements screen; without a connected games client the tap
	// starts sign-in instead of showing anything.
	if(arg0.getId()==R.id.achievement_collapsed_icon || arg0.getId()==R.id.achievement_standard_collapsed_icon){
		if(getApiClient().isConnected()){
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),1);
		}else{
			beginUserInitiatedSignIn();
		}
	}
	
	// Request code 2 marks the leaderboard, whose id comes from a string resource; it too falls
	// back to sign-in when not connected.
	if(arg0.getId()==R.id.leaderboard_collapsed_icon || arg0.getId()==R.id.leaderboard_standard_collapsed_icon){
		if(getApiClient().isConnected()){
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_id)), 2);
		}else{
			beginUserInitiatedSignIn();
		}
	}
	
	// The policy text gets this listener only from showConsentIfNeeded, so it opens the policy
	// page only while the consent page is in use.
	if(arg0.getId()==R.id.policy_url){
		Intent intent = new Intent(Intent.ACTION_VIEW, 
		Uri.parse("https://policy.example/privacy/"));
		startActivity(intent);
	}
	
	// Consent accepted: hide the consent page and unlock the buttons again
	if(arg0.getId()==R.id.agree_button){
	   // Re-attaches exactly the flag and share listeners that showConsentIfNeeded detached; the
	   // other flags were never detached and keep theirs.
	   findViewById(R.id.eu_consent_page).setVisibility(View.GONE);
	   findViewById(R.id.btn_flag_en).setOnClickListener(this);
	   findViewById(R.id.btn_flag_es).setOnClickListener(this);
	   findViewById(R.id.btn_flag_it).setOnClickListener(this);
	   findViewById(R.id.btn_flag_ru).setOnClickListener(this);
	   findViewById(R.id.btn_flag_pl).setOnClickListener(this);
	   findViewById(R.id.btn_flag_de).setOnClickListener(this);
	   findViewById(R.id.btn_flag_sv).setOnClickListener(this);
	   findViewById(R.id.btn_flag_cs).setOnClickListener(this);
	   findViewById(R.id.btn_flag_nl).setOnClickListener(this);
	   findViewById(R.id.btn_flag_pt).setOnClickListener(this);
	   findViewById(R.id.btn_flag_fr).setOnClickListener(this);
	   findViewById(R.id.btn_flag_uk).setOnClickListener(this);
	   findViewById(R.id.btn_flag_tr).setOnClickListener(this);
	   findViewById(R.id.btn_flag_sk).setOnClickListener(this);
	   findViewById(R.id.shareFacebookAnimated).setOnClickListener(new HomeFacebookClickListener(this));
	   findViewById(R.id.shareTwitterAnimated).setOnClickListener(new HomeShareClickListener(this));
	}
}

@Override
public void onWindowFocusChanged(boolean hasFocus) {
	// Runs on every focus change and hides the Facebook share button whenever the share dialog
	// cannot be shown; it is never shown again here.
	try {
		if (!FacebookDialog.canPresentShareDialog(getApplicationContext(),FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
		findViewById(R.id.shareFacebookAnimated).setVisibility(View.GONE);
		}
	} catch (Exception e) {
		// A failure is only logged, and the share button then keeps whatever visibility it had.
		Crashlytics.logException(e);
	}
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // Every result, including the achievements (1) and leaderboard (2) screens, is also passed
	  // to the Facebook helper with a HomeFacebookCallback.
	  super.onActivityResult(requestCode, resultCode, data);
	  uiLifecycleHelper.onActivityResult(requestCode, resultCode, data, new HomeFacebookCallback(this));
}

/**
 * Needed by the GoogleApiClient interfaces for apiClient; a suspended connection is ignored.
 */
@Override	
public void onConnectionSuspended(int arg0) {}

/**
 * A failed Plus connection is ignored; no retry or resolution is started.
 */
@Override
public void onConnectionFailed(ConnectionResult arg0) {}

/**
 * Nothing is done on connect; the +1 button is initialized in onResume instead.
 */
@Override
public void onConnected(Bundle arg0) {}

@Override
public void onSignInSucceeded() {
	// The sign-in buttons are swapped only when the container of the active layout variant exists,
	// choosing the standard or the bar variant by GiftConfig.standardLayout.
	if(GiftConfig.standardLayout){
		if(findViewById(com.google.android.gms.R.drawable.googleg_standard_color_18)!=null){
			findViewById(R.id.sign_in_standard).setVisibility(View.GONE);
			findViewById(R.id.sign_out_standard).setVisibility(View.VISIBLE);
		}
	}else{
		if(findViewById(R.id.sign_in_bar)!=null){
			findViewById(R.id.sign_in).setVisibility(View.GONE);
			findViewById(R.id.sign_out).setVisibility(View.VISIBLE);
		}
	}
}

@Override
public void onSignInFailed() {
	// The reverse of onSignInSucceeded: the active variant shows sign-in and hides sign-out, again
	// only if its container is found.
	if(GiftConfig.standardLayout){
		if(findViewById(com.google.android.gms.R.drawable.googleg_standard_color_18)!=null){
			findViewById(R.id.sign_in_standard).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_out_standard).setVisibility(View.GONE);
		}
	}else{
		if(findViewById(R.id.sign_in_bar)!=null){
			findViewById(R.id.sign_in).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_out).setVisibility(View.GONE);
		}
	}
}

/**
 * Accepts null; a player that is playing is stopped before release, and one that is not playing is
 * released directly.
 */
public void releaseMediaPlayer(MediaPlayer player){
	if(player!=null){
		if(player.isPlaying()){
			player.stop();
		}
		player.release();
    }
}


// On the first run where consent is required, show the consent page and lock the buttons behind it
public void showConsentIfNeeded() {
    // Uses its own preferences file, separate from the default preferences used by AppSettings and
    // GameReset.
    SharedPreferences preferences = getSharedPreferences("EUConsent", MODE_PRIVATE);
    // With no stored value the run counts as first, so a fresh install starts with the flag true.
    boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
    // If consent is not required, the flag is left true, so the check repeats on every launch
    // until a launch needs consent.
    if(isFirstRun && ConsentChecker.isConsentRequired(this)){
    	((TextView)findViewById(R.id.policy_url)).setText(Html.fromHtml(getResources().getString(R.string.cookie_explain)));
    	 // Only these flags and the two share buttons lose their listeners; the ko, zh, ja and hi
    	 // flags keep theirs.
    	 findViewById(R.id.btn_flag_en).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_es).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_it).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_ru).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_pl).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_de).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_sv).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_cs).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_nl).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_pt).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_fr).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_uk).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_tr).setOnClickListener(null);
    	 findViewById(R.id.btn_flag_sk).setOnClickListener(null);
   	     findViewById(R.id.shareFacebookAnimated).setOnClickListener(null);
   	     findViewById(R.id.shareTwitterAnimated).setOnClickListener(null);
   	     // The consent page's own controls go to onClick, which opens the policy or, for agree,
   	     // hides the page and restores the listeners.
   	     findViewById(R.id.policy_url).setOnClickListener(this);
   	     findViewById(R.id.agree_button).setOnClickListener(this);
   	     // The flag is cleared as soon as the page is shown, not when agree is tapped, so the page
   	     // appears at most once even if the app is closed without agreeing.
   	     preferences.edit().putBoolean("isFirstRun", false).apply();
    }else{	
    	// Without consent to ask for, the consent page is removed so it neither shows nor blocks
    	// touches.
    	findViewById(R.id.eu_consent_page).setVisibility(View.GONE);
    }
}

}
