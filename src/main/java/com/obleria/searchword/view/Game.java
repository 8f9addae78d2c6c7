/*
 * Runs one word-search board from setup to finish. onCreate prepares preferences, ads, the level
 * header and the finish panel, then calls setupBoard, which builds or restores the puzzle, sizes
 * the letter grid to the screen width and lays a transparent bitmap over it for drawing word
 * paths. Touches on that overlay become a straight line of cells, the letters under it are shown,
 * and on release the word is claimed; hints, a bought solve and each claim all go through
 * updateHud, updateProgress and completeGame. completeGame blocks input and calls finishGame,
 * which stores the result, picks one of three finish panels and updates level data. Timing fields
 * are written to a SavedState on pause and read back through GameReset when the board is built
 * again.
 */
package com.obleria.searchword.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.obleria.searchword.R;
import com.obleria.searchword.animation.DeleteAnimation;
import com.obleria.searchword.animation.HideAnimation;
import com.obleria.searchword.animation.ShakeAnimation;
import com.obleria.searchword.animation.WordStepAnimation;
import com.obleria.searchword.data.GameSession;
import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.grid.BoardBuilder;
import com.obleria.searchword.grid.GridRenderer;
import com.obleria.searchword.grid.HintFormatter;
import com.obleria.searchword.grid.Progress;
import com.obleria.searchword.grid.Puzzle;
import com.obleria.searchword.grid.SavedState;
import com.obleria.searchword.grid.WordGridAdapter;
import com.obleria.searchword.grid.WordPlacement;
import com.obleria.searchword.util.AdHolder;
import com.obleria.searchword.util.Analytics;
import com.obleria.searchword.util.AppSettings;
import com.obleria.searchword.util.GameReset;
import com.obleria.searchword.util.LevelManager;

import io.fabric.sdk.android.Fabric;

import java.util.Random;

public class Game extends BaseGameActivity implements View.OnClickListener, View.OnTouchListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener { 
	GoogleApiClient mGoogleApiClient;
	private PlusOneButton mPlusOneButton;
	/**
	 * Per-puzzle stats: auto-solve flag, helps used and elapsed seconds are written during play
	 * and copied into AppSettings at the end of finishGame.
	 */
	public GameSession session;
	UiLifecycleHelper uiHelper;
	Canvas boardCanvas;
	Paint paint;
	public BoardBuilder boardBuilder;
	public Puzzle board;
	/**
	 * Only when this is true does onDestroy detach and drop the shared AdHolder ad objects.
	 */
	public boolean showAds = false;
	public boolean firstFocus = true;
	/**
	 * Word count and completion state; onTouch, spendHint and the Buy intent each check isComplete
	 * after updateProgress.
	 */
	public Progress wordProgress;
	/**
	 * Once true, onPause clears the saved game instead of writing a new snapshot, so a finished or
	 * restarted board is not restored.
	 */
	public boolean finishing = false;
	/**
	 * Snapshot of colour index and timing values; setupBoard reads it right after
	 * GameReset.loadState(this), and onPause replaces it before GameReset.saveState(this).
	 */
	public SavedState savedState;
	/**
	 * Start and end values for the score count-up run by refreshScoreAsync; both must be set
	 * before that call.
	 */
	int scoreBefore = 0;
	int scoreAfter = 0;
	/**
	 * Inputs copied by updateScore into scoreBefore and scoreAfter.
	 */
	int previousScore = 0;
	int currentScore = 0;
	/**
	 * Holds elapsed seconds and last bonus time for the running board; onPause copies both into
	 * savedState, so it must exist before the first pause.
	 */
	SavedState gameTimer;
	
	/**
	 * Detaches the shared ad objects from their listeners, which were built with this activity,
	 * then releases the sound player, the API client and the board objects before swapping in the
	 * footer layout.
	 */
	@Override
	public void onDestroy() {
		if (showAds) {
			if (AdHolder.interstitial != null) {
				AdHolder.interstitial.setAdListener(null);
				AdHolder.interstitial = null;
			}
			if (AdHolder.videoAd != null) {
				AdHolder.videoAd.setListener(null);
				AdHolder.videoAd = null;
			}
		}
		if (uiHelper != null) {
			uiHelper.onDestroy();
		}
		uiHelper = null;
		releaseSound(soundPlayer);
		soundPlayer = null;
		mPlusOneButton = null;
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
		mGoogleApiClient = null;
		session = null;
		boardCanvas = null;
		paint = null;
		board = null;
		boardBuilder = null;
		wordProgress = null;
		handler = null;
		gameTimer = null;
		gridRenderer = null;
		savedState = null;
		((RelativeLayout) this.findViewById(R.id.puzzleScreen)).removeAllViews();
		setContentView(R.layout.footer);
		super.onDestroy();
	}

	public void setupBoard() {
		// Difficulty 2 gives 1.25, 3 gives 1.5, and any other value keeps 1.
		double difFactor = 1;

		if (AdHolder.debugMode)
			Toast.makeText(this.getApplicationContext(), "User level: " + AppSettings.getLevel(), Toast.LENGTH_SHORT).show();

		switch (AppSettings.getDifficulty()) {
			case 2 :
				difFactor = 1.25;
				break;

			case 3 :
				difFactor = 1.5;
				break;
		}

		// Example: base time 300, 10 seconds per word, 8 words, difficulty 2 gives 300 − 1.25 × 80
		// × 0.95 = 300 − 95 = 205.
		double goodTime = AppSettings.getBaseTime() - (difFactor * (AppSettings.getAvgSecondsPerWord() * AppSettings.getWordCount()) * 0.95);

		if (AdHolder.debugMode)
			Toast.makeText(this.getApplicationContext(), "Last is good time?: " + LevelManager.isBehindPace() + " " + goodTime, Toast.LENGTH_LONG).show();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The screen width in pixels is kept in shared static config for other code to read.
		GiftConfig.screenWidth = outMetrics.widthPixels;
		boardBuilder = new BoardBuilder();
		WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		int displayWidth = wm.getDefaultDisplay().getWidth();
		// The lines below read board, wordProgress and savedState, so on the restore path
		// GameReset.loadState must have filled them; a new board is built only when no saved state
		// exists.
		if (GameReset.hasSavedState()) {
			GameReset.loadState(this);
			colorIndex = savedState.getColorIndex();
		} else {
			board = boardBuilder.build(this);
			wordProgress = boardBuilder.createProgress(board);
		}
		final String[] letters = board.getLetters();
		int size = board.getSize();
		TextView secondTitle = this.findViewById(R.id.secondTitle);
		RelativeLayout hintPanel = this.findViewById(R.id.hintPanel);
		hintPanel.setBackgroundColor(getResources().getColor(R.color.white));
		GridView view = this.findViewById(R.id.grid);
		// Cell width is (display width − padding) / size in integer pixels, for example (1080 −
		// 10) / 10 = 107; the adapter, the renderer and the column width all use this same value
		// so touches map onto the drawn cells.
		WordGridAdapter adapter = new WordGridAdapter(this.getApplicationContext(), (displayWidth - padding) / size, letters);
		// Touch pixels are turned into cell indexes from this origin, so it has to match the
		// grid's offset.
		gridRenderer.setOrigin(10.0F);
		gridRenderer.setCellSize((displayWidth - padding) / size);
		gridRenderer.setQuality(getDensityBucket());

		view.setNumColumns(size);
		view.setColumnWidth((displayWidth - padding) / size);
		view.setAdapter(adapter);
		ImageView im = this.findViewById(R.id.canvas);
		// The overlay is a square as wide as the display; drawARGB with alpha 0 clears it to fully
		// transparent so the letter grid shows through.
		Bitmap canvasBitmap = Bitmap.createBitmap(displayWidth, displayWidth, Bitmap.Config.ARGB_8888);
		canvasBitmap.setHasAlpha(true);

		boardCanvas = new Canvas(canvasBitmap);
		boardCanvas.drawARGB(0, 255, 255, 255);
		paint = new Paint();
		im.setImageBitmap(canvasBitmap);
		// Board touches arrive on this overlay image, not on the grid view.
		im.setOnTouchListener(this);
		// updateWordList also adds one to wordProgress for each real word, so it must run before
		// the 0/N progress text is set.
		updateWordList();
		gameTimer = new SavedState();
		// Starts the timer task at once; onResume posts the same runnable again.
		handler.postDelayed(startGame, 0);
		TextView progress = this.findViewById(R.id.progress);
		progress.setText("0/" + wordProgress.getCount());
		ImageView hint = this.findViewById(R.id.hint);
		hint.setOnClickListener(new HintClickListener(this));
		ImageView shuffle = this.findViewById(R.id.shuffle);
		shuffle.setOnClickListener(new ShuffleClickListener(this));
		ImageView reset = this.findViewById(R.id.reset);
		reset.setOnClickListener(new ResetClickListener(this));
		ImageView menu = this.findViewById(R.id.menu);
		menu.setOnClickListener(new MenuClickListener(this));
		// Puzzle state is reset only for a new board, so a restored board keeps its stored state.
		if (!GameReset.hasSavedState()) {
			AppSettings.resetPuzzleState();
		}

		secondTitle.setVisibility(View.INVISIBLE);
		Analytics.sendScreenView("Puzzle Play " + session.getPuzzleId());
		// Restore path: timing fields come back from the snapshot, and every found word is redrawn
		// with the stroke width and palette colour at the stored index.
		if (GameReset.hasSavedState()) {
			savedElapsed = savedState.getSavedElapsed();
			pauseTime = savedState.getPauseTime();
			resumeTime = savedState.getResumeTime();
			sessionStart = savedState.getSessionStart();
			timeSpent = savedState.getTimeSpent();
			gameTimer.setElapsedSeconds(savedState.getElapsedSeconds());
			gameTimer.setLastBonusTime(savedState.getLastBonusTime());
			paint.setColor(Color.parseColor(GiftConfig.colorPalette[colorIndex]));
			pathColor = paint.getColor();
			// Stroke width is a quarter of the cell, for example 107 − 80.25 = 26.75 px.
			paint.setStrokeWidth(gridRenderer.getCellSize() - ((float) (gridRenderer.getCellSize() * 0.75)));
			paint.setColor(pathColor);
			TextView wordList = this.findViewById(R.id.wordList);
			boardBuilder.updateHud(null, board, wordList, progress, wordProgress);
			gridRenderer.drawPuzzle(board, boardCanvas, paint);
		} else {
			savedState = new SavedState();
			savedState.setColorIndex(colorIndex);
			savedState.setSavedElapsed(savedElapsed);
			savedState.setPauseTime(pauseTime);
			savedState.setResumeTime(resumeTime);
			savedState.setSessionStart(sessionStart);
			savedState.setTimeSpent(timeSpent);
			GameReset.saveState(this);
		}
		// The hint panel stays hidden until a touch selects letters.
		this.findViewById(R.id.hintPanel).setVisibility(View.GONE);
		if (AppSettings.isNightMode()) {
			((ImageView) this.findViewById(R.id.menu)).setImageDrawable(getResources().getDrawable(R.attr.dialogPreferredPadding));
		} else {
			((ImageView) this.findViewById(R.id.menu)).setImageDrawable(getResources().getDrawable(R.attr.defaultQueryHint));
		}
	}

	/**
	 * Last cell seen on a move event, −1 after each press, so the first move always redraws and
	 * later moves redraw only when the finger enters a new cell.
	 */
	private float lastMoveX = -1;
	private float lastMoveY = -1;
	/**
	 * Index into GiftConfig.colorPalette for the next found word; each claim moves it one step and
	 * it wraps to 0 at the palette length.
	 */
	private int colorIndex = 0;
	/**
	 * Cleared after the first focus change so text sizes are scaled only once.
	 */
	private boolean resizeText = true;
	private Runnable startGame = new GameTimerTask(this);
	/**
	 * While true, releasing a drag never claims a word.
	 */
	boolean noReset = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content view is set, which is why it comes
		// first here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		try {
		    // Loads the AsyncTask class early; any failure is ignored.
		    Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {
			
		}
		// Crash reporting is set up only once per process.
		if (!Fabric.isInitialized()) {
			Fabric.with(this, new Crashlytics());
		}

		// Both helpers use static preference fields shared across activities, filled here only
		// when still null.
		if (AppSettings.preferences == null)
		AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		if (GameReset.preferences == null)
		GameReset.preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		if (AppSettings.getPuzzleState() == -1) {
			AppSettings.initPuzzleState();
		}
		// Ads and the rate prompt appear only when a new board starts, not when a saved one is
		// reopened; a ready ad takes priority over the rate dialog.
		if (!GameReset.hasSavedState()) {
			if (AdHolder.interstitial != null || AdHolder.videoAd != null) {
				showInterstitial();
			} else {
				if (AppSettings.shouldShowRate()) {
					if (AdHolder.isAdAvailable(this.getApplicationContext())) {						
						Intent intent = new Intent(getApplicationContext(), OkCancelDialog.class);
						intent.putExtra("source", "Rate");
						startActivity(intent);
					}
				}
			}
		}

		// super.onCreate runs only after preferences and ad checks, so those steps cannot depend
		// on anything the base activity sets up.
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(this, null);
		
		uiHelper.onCreate(savedInstanceState);
		this.setContentView(R.layout.content_main);
		this.findViewById(R.id.top).getRootView().setBackgroundColor(getResources().getColor(android.R.color.black));
		((TextView) this.findViewById(R.id.level)).setText(String.valueOf(AppSettings.getLevel()));
		((TextView) this.findViewById(R.id.levelRightUp)).setText(String.valueOf(AppSettings.getLevel() + 1));
		// Level 1 has no previous level, so the left neighbour label is hidden; otherwise it shows
		// level − 1.
		if (AppSettings.getLevel() == 1) {
			this.findViewById(R.id.levelLeftUp).setVisibility(View.GONE);
		} else {
			((TextView) this.findViewById(R.id.levelLeftUp)).setText(String.valueOf(AppSettings.getLevel() - 1));
		}
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Adam.otf");
		((TextView) this.findViewById(R.id.levelTitle)).setTypeface(tf);
		((TextView) this.findViewById(R.id.levelLabel)).setTypeface(tf);
		((TextView) this.findViewById(R.id.levelLeftUp)).setTypeface(tf);
		((TextView) this.findViewById(R.id.level)).setTypeface(tf);
		((TextView) this.findViewById(R.id.levelRightUp)).setTypeface(tf);
		((TextView) this.findViewById(R.id.plusOneText)).setTypeface(tf);
		this.findViewById(R.id.okButton).setOnClickListener(new NextBoardClickListener(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A fresh session is created first, and a saved state, if present, is loaded over it.
		this.session = new GameSession(getApplicationContext());
		if (GameReset.hasSavedState()) {
			GameReset.loadState(this);
		}
		// A completed session switches the score box to level-up text and colour; otherwise the
		// label shows levels completed out of the total.
		if (this.session.isCompleted()) {
			((TextView) this.findViewById(R.id.plusOneText)).setTextColor(getResources().getColor(android.R.color.black));
			((TextView) this.findViewById(R.id.levelLabel)).setTextColor(getResources().getColor(android.R.color.black));
			((TextView) this.findViewById(R.id.levelLabel)).setText(getResources().getString(R.string.level_up));
			((TextView) this.findViewById(R.id.levelLabel)).setTextSize(20);
			this.findViewById(R.id.scoreBox).setBackgroundColor(getResources().getColor(R.color.level_up));
		} else {
			((TextView) this.findViewById(R.id.levelLabel)).setText(AppSettings.getLevelsCompleted() + "/" + GiftConfig.totalLevels);
		}
		// Example: with interstitialEvery 3, counters 0, 3 and 6 load a new interstitial when
		// shouldShowInterstitial allows it; any other counter loads none.
		if (AppSettings.getInterstitialCounter() % GiftConfig.interstitialEvery == 0 && AppSettings.shouldShowInterstitial()) {
			AdHolder.interstitial = new PublisherInterstitialAd(this);
			AdHolder.interstitial.setAdUnitId("/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID");
			AdHolder.interstitial.setAdListener(new InterstitialAdListener(this));
			PublisherAdRequest adRequest;
			if (AdHolder.debugMode) {
				adRequest = new PublisherAdRequest.Builder().addTestDevice(AdHolder.testDeviceId).build();
			} else {
				adRequest = new PublisherAdRequest.Builder().build();

			}
			AdHolder.interstitial.loadAd(adRequest);

		}

		this.findViewById(R.id.playAgainButton).setOnClickListener(new PlayAgainClickListener(this));
		this.findViewById(R.id.shareButton).setOnClickListener(new FacebookShareClickListener(this));

		// Any failure while building the API client or the plus-one button is only logged, and the
		// board still loads.
		try {

			mGoogleApiClient = new GoogleApiClient.Builder(this.getApplicationContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
			mPlusOneButton = new PlusOneButton(this);
			uiHelper = new UiLifecycleHelper(this, null);
			uiHelper.onCreate(savedInstanceState);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.setMargins(0, 0, 0, 20);
			mPlusOneButton.setLayoutParams(params);
			mPlusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
			mPlusOneButton.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			// This id is how onResume and finishGame find the button again later.
			mPlusOneButton.setId(R.drawable.abc_ic_voice_search_api_material);
			((RelativeLayout) this.findViewById(R.id.finishPanel)).addView(mPlusOneButton);
			((PlusOneButton) this.findViewById(R.drawable.abc_ic_voice_search_api_material)).setOnPlusOneClickListener(new GamePlusOneListener(this));
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
		((TextView) this.findViewById(R.id.plusOneText)).setText(String.valueOf(AppSettings.getScore()));

		if (AppSettings.getPuzzleState() == -1) {
			Analytics.sendScreenView("Puzzle Play " + session.getPuzzleId());
		}
		// setupBoard needs the layout, the session and any restored state, so it runs after all of
		// them.
		setupBoard();
		// Premium users lose the level label, and the score icon becomes a 35×35 dp square on the
		// right.
		if (AppSettings.isPremium()) {
			this.findViewById(R.id.levelLabel).setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.setMargins(0, 0, 10, 0);
			this.findViewById(R.id.scoreIcon).setLayoutParams(params);
		}
		if (GiftConfig.plusOneFlag == -1) {
			this.findViewById(R.id.scoreIcon).setVisibility(View.GONE);
		}
	}

	/**
	 * Created with the activity on the main thread, so the timer runnable posted through it runs
	 * on that thread.
	 */
	Handler handler = new Handler();
	/**
	 * Pixels taken from the display width before it is split into cells.
	 */
	int padding = 10;

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (uiHelper != null) {
				uiHelper.onResume();
			}
			String plusPageUrl = getResources().getString(R.string.plus_url);
			((PlusOneButton) this.findViewById(R.drawable.abc_ic_voice_search_api_material)).initialize(plusPageUrl, 0);
			AppEventsLogger.activateApp(this);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
		// On the first resume sessionStart becomes the current uptime and resumeTime is set to 0;
		// on later resumes only resumeTime records the moment of return.
		resumeTime = SystemClock.uptimeMillis();

		if (sessionStart < 1) {
			sessionStart = SystemClock.uptimeMillis();
			resumeTime = 0;
		}
		// Timer callbacks are removed in onPause and posted again here.
		handler.postDelayed(startGame, 0);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (firstFocus) {
			firstFocus = false;
		}
		try {
			// The share button stays visible only when the share dialog can be shown on this
			// device.
			boolean canPresent = FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
			if (!canPresent) {
				this.findViewById(R.id.shareButton).setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}

		RelativeLayout progressPanel = this.findViewById(R.id.progressPanel);
		TextView progress = this.findViewById(R.id.progress);
		TextView secondTitle = this.findViewById(R.id.secondTitle);
		TextView wordList = this.findViewById(R.id.wordList);
		TextView hintTitle = this.findViewById(R.id.hintTitle);
		// Text sizes are scaled to the laid-out heights only once
		if (resizeText) {
			// Example: a word list 200 px high gets 200 × 0.5 / 2 = 50 px text; a progress panel
			// 120 px high gives 78 px for the title, 36 px for progress and 24 px for the hint
			// title.
			wordList.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((wordList.getHeight() * 0.5) / 2));
			secondTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (progressPanel.getHeight() * 0.65));
			progress.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((progressPanel.getHeight() * 0.6) / 2));
			hintTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((progressPanel.getHeight() * 0.4) / 2));
			resizeText = false;
		}

	}

	/**
	 * A ready video ad is preferred, then a loaded interstitial; if neither is ready nothing is
	 * shown.
	 */
	public void showInterstitial() {
		if (AdHolder.videoAd != null && AdHolder.videoAd.isReady()) {
			AdHolder.videoAd.showAd();
		} else if (AdHolder.interstitial != null && AdHolder.interstitial.isLoaded()) {
			AdHolder.interstitial.show();
		}
	}

	/**
	 * finishing is not set here, so onPause still saves the board and it can be reopened.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent().setClass(this.getApplicationContext(), Home.class));
		this.finish();
	}

	/**
	 * Buttons use their own listener classes, so this handler does nothing.
	 */
	@Override
	public void onClick(View view) {

	}

	MediaPlayer soundPlayer = null;

	/**
	 * Ends a board: plays the finish sound, stops the state from being saved, records score and
	 * achievements, then shows one of three finish panels and stores the session's stats for
	 * LevelManager.updateLevel.
	 */
	public void finishGame() {
		if (AppSettings.isSoundOn()) {
			releaseSound(soundPlayer);
			soundPlayer = MediaPlayer.create(this.getApplicationContext(), R.dimen.abc_action_bar_default_padding_start_material);

			try {

				soundPlayer.start();
			} catch (Exception e) {

			}
		}
		// Set together with clearState, so the onPause that follows clears the state instead of
		// saving it.
		finishing = true;
		GameReset.clearState();
		AppSettings.setLives(0);
		if (AppSettings.getPuzzleState() == 1 && !AppSettings.isPremium()) {
			AppSettings.setPuzzleState(-1);
		}

		AppSettings.addScore(AppSettings.getLastPuzzleId());
		int penalty = 0;
		// A board solved by buying skips the penalty lookup.
		if (!session.isAutoSolved()) {
			penalty = AppSettings.getPenalty();
		}

		// Example: a score of 700 unlocks only the first achievement, and 1200 unlocks both.
		if (getApiClient().isConnected() && AppSettings.getScore() >= 500) {
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_cubed_novice));

		}
		if (getApiClient().isConnected() && AppSettings.getScore() >= 1000) {
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_cubed_font_master));
		}
		if (penalty == -1) {
			finishing = true;
			startActivity(new Intent().setClass(this.getApplicationContext(), Home.class));
			this.finish();
		}
		if (AppSettings.getPuzzleState() == -1) {
			Analytics.sendScreenView("Finish Play " + session.getPuzzleId());
		}
		// timeSpent is in milliseconds, so 125400 becomes 125 seconds.
		session.setSecondsElapsed((int) (timeSpent / 1000));
		session.setWordsFound(wordProgress.getCount());

		// Only a completed board that was not auto-solved gets the level-complete panel, the
		// leaderboard submit and the level achievements; a streak inside the bonus range gets the
		// bonus panel; anything else gets the next-board panel.
		if (this.session.isCompleted() && !session.isAutoSolved()) {
			this.findViewById(R.drawable.abc_ic_voice_search_api_material).setVisibility(View.GONE);
			((TextView) this.findViewById(R.id.levelTitle)).setText(getResources().getString(R.string.level_complete));
			this.findViewById(R.id.shareButton).setVisibility(View.VISIBLE);
			this.findViewById(R.id.playAgainButton).setVisibility(View.VISIBLE);
			this.findViewById(R.id.okButton).setVisibility(View.VISIBLE);
			this.findViewById(R.id.levelLayout).setVisibility(View.VISIBLE);
			this.findViewById(R.id.fullStar).setVisibility(View.GONE);
			this.findViewById(R.id.end).setVisibility(View.GONE);
			((TextView) this.findViewById(R.id.levelNumber)).setText(String.valueOf(AppSettings.getLevel()));
			((TextView) this.findViewById(R.id.levelRigh)).setText(String.valueOf(AppSettings.getLevel() + 1));
			((TextView) this.findViewById(R.id.levelLef)).setText(String.valueOf(AppSettings.getLevel() - 1));
			finishing = true;
			// The OK button is 110×40 dp, turned into pixels for this screen and pinned to the
			// bottom centre.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.setMargins(0, 0, 0, 20);
			this.findViewById(R.id.okButton).setLayoutParams(params);

			Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.color.abc_btn_colored_borderless_text_material);
			this.findViewById(R.id.finishPanel).startAnimation(anim);
			anim.setAnimationListener(new GameIntroAnimationListener(this));
			if (getApiClient().isConnected()) {
				// Example: at level 23 the leaderboard receives 23 and the first two level
				// achievements unlock.
				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_multiverse_ranks), AppSettings.getLevel());
			}
			if (getApiClient().isConnected()) {
				if (AppSettings.getLevel() >= 10) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_finished_the_first_universe));
				}
				if (AppSettings.getLevel() >= 20) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_finished_the_second_universe));
				}
				if (AppSettings.getLevel() >= 30) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_finished_the_third_universe));
				}
				if (AppSettings.getLevel() >= 40) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_finished_the_fourth_universe));
				}
				if (AppSettings.getLevel() >= 50) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_finished_the_fifth_universe));
				}
			}

		} else if (AppSettings.getStreak() >= GiftConfig.bonusMinLevel && (AppSettings.getStreak() <= GiftConfig.bonusMaxLevel)) {
			((TextView) this.findViewById(R.id.levelTitle)).setText(getResources().getString(R.string.bonus));
			this.findViewById(R.id.levelScore).setVisibility(View.VISIBLE);
			((TextView) this.findViewById(R.id.levelScore)).setText(getResources().getString(R.string.bonus_desc));
			this.findViewById(R.id.shareButton).setVisibility(View.VISIBLE);
			this.findViewById(R.id.playAgainButton).setVisibility(View.VISIBLE);
			this.findViewById(R.id.okButton).setVisibility(View.VISIBLE);
			// In the bonus panel the OK button sits just below the score text instead of at the
			// bottom.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, R.id.levelScore);
			params.setMargins(0, 5, 0, 0);
			this.findViewById(R.id.okButton).setLayoutParams(params);
			this.findViewById(R.id.fullStar).setVisibility(View.GONE);
			this.findViewById(R.id.end).setVisibility(View.GONE);

			finishing = true;
			Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.color.abc_btn_colored_borderless_text_material);
			this.findViewById(R.id.finishPanel).startAnimation(anim);
			anim.setAnimationListener(new GameFadeInAnimationListener(this));
		} else {

			Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.color.abc_btn_colored_borderless_text_material);
			this.findViewById(R.drawable.abc_ic_voice_search_api_material).setVisibility(View.GONE);
			if (!AppSettings.isPremium()) {
				this.findViewById(R.id.levelScore).setVisibility(View.VISIBLE);
				// Boards from this one to the level's last = totalLevels - (board - 1); with 5
				// boards a level, board 2 shows 4.
				String desc = String.valueOf(GiftConfig.totalLevels - (AppSettings.getLevelsCompleted() - 1));
				((TextView) this.findViewById(R.id.levelScore)).setText(getResources().getString(R.string.next_level, desc));
				((TextView) this.findViewById(R.id.levelScore)).setTextSize(20);
			}
			this.findViewById(R.id.finishPanel).startAnimation(anim);
			((TextView) this.findViewById(R.id.end)).setText(getResources().getString(R.string.end, String.valueOf(AppSettings.getLastPuzzleId())));
			anim.setAnimationListener(new GameLevelAnimationListener(this));
		}

		// The finished board's stats are printed to standard output.
		System.out.println("------------- FINISH GAME DATA ---------------");
		System.out.println("PUZZLE ID = " + session.getPuzzleId());
		System.out.println("PUZZLE SIZE = " + session.getSize());
		System.out.println("PUZZLE COMPLEXITY = " + session.getComplexity());
		System.out.println("PUZZLE DIFFICULTY = " + session.getDifficulty());
		System.out.println("PUZZLE WORDNUMBER = " + session.getWordNumber());
		System.out.println("PUZZLE SECONDS_TO_SOLVE = " + session.getSecondsToSolve());
		System.out.println("PUZZLE AUTO_SOLVE = " + session.isAutoSolved());
		System.out.println("PUZZLE HELPS_USED = " + session.getHelpsUsed());
		System.out.println("------------- FINISH GAME DATA ---------------");
		// The stats are stored before LevelManager.updateLevel runs, so that call comes last.
		AppSettings.setPuzzleSize(session.getSize());
		AppSettings.setPuzzleDifficulty(session.getDifficulty());
		AppSettings.setWordCount(session.getWordNumber());
		AppSettings.setSecondsToSolve(session.getSecondsToSolve());
		AppSettings.setActivePuzzle(session.isAutoSolved());
		AppSettings.setHintsUsed(session.getHelpsUsed());
		LevelManager.updateLevel();
	}

	public void refreshLayout() {
		this.findViewById(R.id.inner_main_view).requestLayout();
	}

	/**
	 * Counts the score label up from previousScore to currentScore.
	 */
	public void updateScore() {
		scoreBefore = previousScore;
		scoreAfter = currentScore;
		refreshScoreAsync();
	}

	/**
	 * The Source extra picks the action: Tutorial shows the tutorial for non-premium users,
	 * Restart throws away the saved board and opens a new Game, and Buy solves the board.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		if (this.getIntent().getStringExtra("Source").equals("Tutorial") && AppSettings.getPuzzleState() != -1 && !AppSettings.isPremium()) {
			AppSettings.setPuzzleState(-1);
			this.findViewById(R.id.tutorial).setVisibility(View.VISIBLE);

		}

		// finishing and clearState together make sure the closing activity saves nothing, so the
		// new Game starts a fresh board.
		if (this.getIntent().getStringExtra("Source").equals("Restart")) {
			finishing = true;
			GameReset.clearState();
			Intent intent2 = new Intent(getApplicationContext(), Game.class);
			this.finish();
			startActivity(intent2);
		}
		if (this.getIntent().getStringExtra("Source").equals("Buy")) {
			if (getApiClient().isConnected()) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_cubed_octopus));
			}
			Analytics.sendEvent("Buy +Solve");
			// Every real word is marked found in turn, each taking the next palette colour;
			// placeholder placements are skipped.
			for (WordPlacement wp : board.getWordGrid().getPlacedWords()) {
				if (!wp.getWord().equals("NO_DATA_FOUND")) {
					wp.setFound(true);
					// colorIndex wraps to 0 at the palette length, the same as on a manual find.
					wp.setColor(Color.parseColor(GiftConfig.colorPalette[colorIndex]));

					colorIndex++;
					if (colorIndex == GiftConfig.colorPalette.length) {
						colorIndex = 0;
					}
				}
			}
			// Marks the session auto-solved, which skips the penalty and the level-complete panel
			// in finishGame.
			session.setAutoSolved(true);
			paint.setStrokeWidth(gridRenderer.getCellSize() - ((float) (gridRenderer.getCellSize() * 0.75)));
			gridRenderer.drawPuzzle(board, boardCanvas, paint);
			this.findViewById(R.id.canvas).invalidate();
			TextView progress = this.findViewById(R.id.progress);
			TextView wordList = this.findViewById(R.id.wordList);
			boardBuilder.updateHud(null, board, wordList, progress, wordProgress);
			AppSettings.resetPuzzleState();
			// Progress is recomputed after the HUD update, so a full solve goes straight into
			// completeGame.
			boardBuilder.updateProgress(wordProgress);
			if (wordProgress.isComplete()) {
				completeGame();
			}
			return;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Activity results go to the share helper along with a callback bound to this activity.
		uiHelper.onActivityResult(requestCode, resultCode, data, new GameFacebookCallback(this));

	}

	/**
	 * A board still in play records its pause time, stops the timer callbacks and saves a full
	 * snapshot with gameTimer's values; a finishing board has its saved state cleared.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (uiHelper != null) {
			uiHelper.onPause();
		}
		try {
			AppEventsLogger.deactivateApp(this);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
		if (!finishing) {
			pauseTime = SystemClock.uptimeMillis();

			handler.removeCallbacks(startGame);
			savedState = new SavedState();
			savedState.setColorIndex(colorIndex);
			savedState.setSavedElapsed(savedElapsed);
			savedState.setPauseTime(pauseTime);
			savedState.setResumeTime(resumeTime);
			savedState.setSessionStart(sessionStart);
			savedState.setTimeSpent(timeSpent);
			savedState.setElapsedSeconds(gameTimer.getElapsedSeconds());
			savedState.setLastBonusTime(gameTimer.getLastBonusTime());
			GameReset.saveState(this);
		} else {
			GameReset.clearState();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (uiHelper != null) {
			uiHelper.onStop();
		}
	}

	/**
	 * Shows the score as it was before the spend; scoreBefore and scoreAfter must be set before
	 * this is called.
	 */
	final void refreshScoreAsync() {
		((TextView) this.findViewById(R.id.plusOneText)).setText(String.valueOf(scoreBefore));
		// The count-up runs on its own thread; ScoreRefreshTask gets this activity so it can read
		// scoreBefore and scoreAfter.
		new Thread(new ScoreRefreshTask(this)).start();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void onSignInFailed() {

	}

	/**
	 * Densities below DENSITY_HIGH (240 dpi) count as LOW, so 160 dpi gives LOW and 320 dpi gives
	 * HIGH.
	 */
	private String getDensityBucket() {
		// figure out which density bucket a device fits into
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
		if (density < DisplayMetrics.DENSITY_HIGH) {
			return "LOW";
		} else {
			return "HIGH";
		}
	}

	/**
	 * Created with the activity so setupBoard can set its origin, cell size and quality; it turns
	 * touch pixels into cell indexes and draws the board and paths.
	 */
	private GridRenderer gridRenderer = new GridRenderer();

	public void updateWordList() {
		HintFormatter mask = new HintFormatter();
		String line1 = "";
		String line2 = "";
		for (int i = 0; i < board.getPlacements().size(); i++) {
			if (!board.getPlacements().get(i).getWord().equals("NO_DATA_FOUND")) {
				wordProgress.setCount(wordProgress.getCount() + 1);
				if (i % 2 == 1) {
					board.getPlacements().get(i).setRank(2);
					if (board.getMode() == 2) {
						line2 = line2 + mask.mask(board.getPlacements().get(i).getWord().substring(0, 1).charAt(0), board.getPlacements().get(i).getWord().length(), '_') + " ";
					} else
						line2 = line2 + board.getPlacements().get(i).getWord() + " ";
				} else {
					board.getPlacements().get(i).setRank(1);
					if (board.getMode() == 2) {
						line1 = line1 + mask.mask(board.getPlacements().get(i).getWord().substring(0, 1).charAt(0), board.getPlacements().get(i).getWord().length(), '_') + " ";
					} else
						line1 = line1 + board.getPlacements().get(i).getWord() + "  ";
				}
			}
		}
		TextView wordList = this.findViewById(R.id.wordList);
		if (board.getMode() == 3) {
			line1 = "";
			line2 = "";
		}
		SpannableString s1 = new SpannableString(line1);
		SpannableString br = new SpannableString("\n");
		SpannableString s2 = new SpannableString(line2);
		wordList.setText(TextUtils.concat(s1, br, s2));
	}

	/**
	 * Set by disableButtons; onTouch does nothing while it is true.
	 */
	boolean ignoreTouches = false;
	/**
	 * Time values are in milliseconds from SystemClock.uptimeMillis; timeSpent is turned into
	 * seconds in finishGame.
	 */
	long timeSpent = 0;
	long resumeTime = 0;
	long pauseTime = 0;
	long savedElapsed = 0;

	/**
	 * Zero until the first onResume, which is how onResume tells a first start from a return.
	 */
	long sessionStart = 0;
	boolean isPaused = false;

	/**
	 * Spends GiftConfig.hintCost points to claim a random unfound word in the hint colour, then
	 * draws it, updates the HUD, plays a sound and checks for completion.
	 */
	final void spendHint() {
		if (paint == null) {
			return;
		}
		if (board == null) {
			return;
		}
		// The score may fall to exactly zero: with a cost of 50, a score of 50 is allowed, while
		// 40 shows the low-score toast and nothing changes.
		if (AppSettings.getScore() - GiftConfig.hintCost < 0) {
			Toast toast = Toast.makeText(getApplicationContext(), R.string.low_score, Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		paint.setColor(Color.parseColor(GiftConfig.hintColor));
		WordPlacement wp = board.getWordGrid().pickRandomWord();
		// Points are taken only when a word was picked, so a null pick costs nothing.
		if (wp != null) {
			scoreBefore = AppSettings.getScore();
			AppSettings.addScore(GiftConfig.hintCost * -1);
			scoreAfter = AppSettings.getScore();
			refreshScoreAsync();

			if (getApiClient().isConnected()) {
				Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_cubed_octopus));
			}

			board.getWordGrid().claimWord(wp.getStartX(), wp.getStartY(), wp.getCursorX(), wp.getCursorY(), paint.getColor(), wp.getWord());
			// If the bought word is the one the shake and path hints were pointing at, the next
			// hint picks a new word.
			if (hintWord != null && wp != null) {
				if (wp.getWord().equals(hintWord.getWord())) {
					hintWord = null;

				}
			}
			session.setHelpsUsed(session.getHelpsUsed() + 1);
			paint.setStrokeWidth(gridRenderer.getCellSize() - ((float) (gridRenderer.getCellSize() * 0.75)));
			gridRenderer.drawSegment(wp.getStartX(), wp.getStartY(), wp.getCursorX(), wp.getCursorY(), boardCanvas, paint, true);
			this.findViewById(R.id.canvas).invalidate();
			TextView progress = this.findViewById(R.id.progress);
			TextView wordList = this.findViewById(R.id.wordList);
			boardBuilder.updateHud(wp.getWord(), board, wordList, progress, wordProgress);
			if (AppSettings.isSoundOn()) {
				releaseSound(soundPlayer);
				soundPlayer = MediaPlayer.create(this.getApplicationContext(), R.dimen.abc_action_bar_content_inset_material);

				try {

					soundPlayer.start();
				} catch (Exception e) {

				}
			}
			boardBuilder.updateProgress(wordProgress);
			if (wordProgress.isComplete()) {
				completeGame();
			}
		}
	}

	/**
	 * Order matters: finishing and ignoreTouches are set before finishGame runs its animations, so no
	 * further touch or button can change the board.
	 */
	private void completeGame() {
		finishing = true;
		disableButtons();
		finishGame();
	}

	/**
	 * Press starts a selection at a cell, move extends it along a straight line and shows the
	 * letters, and release tries to claim the word; after any handled event progress is checked.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if ((board != null) && (!ignoreTouches)) {
			TextView progress = this.findViewById(R.id.progress);
			TextView secondTitle = this.findViewById(R.id.secondTitle);
			TextView wordList = this.findViewById(R.id.wordList);
			int action = event.getAction();
			RelativeLayout hintPanel = this.findViewById(R.id.hintPanel);
			RelativeLayout progressPanel = this.findViewById(R.id.progressPanel);
			// Events are handled only inside the grid's cells, except a release, which is always
			// handled so a drag that ends off the board still finishes.
			if ((gridRenderer.toCellIndex(event.getX()) >= 0 && gridRenderer.toCellIndex(event.getX()) < board.getSize() && gridRenderer.toCellIndex(event.getY()) >= 0 && gridRenderer.toCellIndex(event.getY()) < board.getSize()) || action == MotionEvent.ACTION_UP) {
				switch (action) {
					case MotionEvent.ACTION_DOWN : {
						// Each new drag takes the current palette colour; pathColor keeps it
						// because drawPuzzle below also draws with paint.
						paint.setColor(Color.parseColor(GiftConfig.colorPalette[colorIndex]));
						pathColor = paint.getColor();
						paint.setStrokeWidth(gridRenderer.getCellSize() - ((float) (gridRenderer.getCellSize() * 0.75)));
						startX = gridRenderer.toCellIndex(event.getX());
						startY = gridRenderer.toCellIndex(event.getY());
						lastMoveX = -1;
						lastMoveY = -1;
						curX = startX;
						curY = startY;
						// The text for the single pressed cell is shown in the title while
						// dragging.
						String name = board.selectWord((int) startX, (int) startY, (int) startX, (int) startY);
						hintPanel.setVisibility(View.VISIBLE);
						progressPanel.setVisibility(View.GONE);
						secondTitle.setVisibility(View.VISIBLE);
						secondTitle.setText(name);
						gridRenderer.drawPuzzle(board, boardCanvas, paint);
						paint.setColor(pathColor);
						gridRenderer.drawSegment(startX, startY, startX, startY, boardCanvas, paint, true);
						this.findViewById(R.id.canvas).invalidate();
						if (board.getMode() == 0) {
							boardBuilder.showHint(name, board, wordList);
						}
						break;
					}
					case MotionEvent.ACTION_UP :
						if (startX >= 0 && startY >= 0 && curX <= board.getSize() && curY <= board.getSize() && curX >= 0 && curY >= 0) {
							// While revealEnabled is set, any release marks every real word found
							// and adds the word score for each.
							if (AdHolder.revealEnabled) {
								for (WordPlacement wp : board.getWordGrid().getPlacedWords()) {
									if (!wp.getWord().equals("NO_DATA_FOUND")) {
										wp.setFound(true);
										AppSettings.addWordScore(GiftConfig.wordScore);
										wp.setColor(Color.parseColor(GiftConfig.colorPalette[colorIndex]));

										colorIndex++;
										if (colorIndex == GiftConfig.colorPalette.length) {
											colorIndex = 0;
										}
									}
								}
							}
							endX = curX;
							endY = curY;
							String claimed = null;
							// The full selection text is tried first; the shortened retry claims
							// with the text minus its last character.
							if (!noReset && secondTitle.getText().length() > 0) {
								claimed = board.getWordGrid().claimWord((int) startX, (int) startY, (int) endX, (int) endY, paint.getColor(), secondTitle.getText().toString());
								// retry without the last letter
								if (claimed == null) {
									WordPlacement shortened = new WordPlacement(99, 99);
									shortened.setStartX((int) startX);
									shortened.setStartY((int) startY);
									shortened.setCursorX((int) endX);
									shortened.setCursorY((int) endY);
									shortened.stepCursorBack();
									claimed = board.getWordGrid().claimWord(shortened.getStartX(), shortened.getStartY(), shortened.getCursorX(), shortened.getCursorY(), paint.getColor(), secondTitle.getText().toString().substring(0, secondTitle.getText().toString().length() - 1));
								}
							}
							// Only a successful claim moves the colour index on, so the next word
							// gets the next palette colour and a failed drag keeps the current
							// one.
							if (claimed != null) {
								colorIndex++;
								if (colorIndex == GiftConfig.colorPalette.length) {
									colorIndex = 0;
								}
								AppSettings.addWordScore(GiftConfig.wordScore);
							}
							hintPanel.setVisibility(View.GONE);
							progressPanel.setVisibility(View.VISIBLE);
							secondTitle.setVisibility(View.INVISIBLE);
							// Claiming the hinted word clears hintWord, so the next hint picks a
							// new word.
							if (hintWord != null && claimed != null) {
								if (claimed.equals(hintWord.getWord())) {
									hintWord = null;

								}
							}
							boardBuilder.updateHud(claimed, board, wordList, progress, wordProgress);
							if (claimed != null) {
								if (AppSettings.isSoundOn()) {
									releaseSound(soundPlayer);
									soundPlayer = MediaPlayer.create(this.getApplicationContext(), R.dimen.abc_action_bar_content_inset_material);

									try {

										soundPlayer.start();
									} catch (Exception e) {

									}
								}
							} else {
								if (AppSettings.isSoundOn()) {
									releaseSound(soundPlayer);
									soundPlayer = MediaPlayer.create(this.getApplicationContext(), R.dimen.abc_action_bar_content_inset_with_nav);

									try {

										soundPlayer.start();
									} catch (Exception e) {

									}
								}
							}

							gridRenderer.drawPuzzle(board, boardCanvas, paint);
							this.findViewById(R.id.canvas).invalidate();
							hintPanel.setBackgroundColor(getResources().getColor(R.color.white));

							// −1 ends the drag, so moves after this release are ignored until the
							// next press.
							startX = -1;
							startY = -1;

						}
						break;
					case MotionEvent.ACTION_MOVE :
						// Redraws only when the finger has moved into a different cell.
						if (startX >= 0 && startY >= 0 && (lastMoveX != gridRenderer.toCellIndex(event.getX()) || lastMoveY != gridRenderer.toCellIndex(event.getY()))) {
							endX = gridRenderer.toCellIndex(event.getX());
							endY = gridRenderer.toCellIndex(event.getY());
							lastMoveX = endX;
							lastMoveY = endY;

							gridRenderer.drawPuzzle(board, boardCanvas, paint);
							paint.setColor(pathColor);
							// A straight line is drawn and looked up as is; the panel turns green
							// when checkWordAt accepts the letters at those cells.
							if (gridRenderer.isAligned(startX, startY, endX, endY)) {
								gridRenderer.drawSegment(startX, startY, endX, endY, boardCanvas, paint, true);
								this.findViewById(R.id.canvas).invalidate();
								String name = board.selectWord((int) startX, (int) startY, (int) endX, (int) endY);
								hintPanel.setVisibility(View.VISIBLE);
								progressPanel.setVisibility(View.GONE);
								secondTitle.setText(name);
								if (board.getWordGrid().checkWordAt((int) startX, (int) startY, (int) endX, (int) endY, secondTitle.getText().toString())) {
									hintPanel.setBackgroundColor(getResources().getColor(R.color.green));// green
								} else {
									hintPanel.setBackgroundColor(getResources().getColor(R.color.white));// default
								}
								if (board.getMode() == 0) {
									boardBuilder.showHint(name, board, wordList);
								}
								curX = endX;
								curY = endY;
							} else {
								// the swipe is not on a straight line: snap the end point to the nearest line
								float incrX = 0;
								float incrY = 0;
								if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
									incrX = endX - startX;
									incrX = Math.abs(incrX);
									incrY = incrX;
								} else {
									incrY = endY - startY;
									incrY = Math.abs(incrY);
									incrX = incrY;
								}
								// Example: from (2,2) with the finger at (6,3), dx 4 is larger
								// than dy 1, so the step is 4; X becomes 2 + round(1) × 4 = 6 and
								// Y becomes 2 + round(0.25) × 4 = 2, a horizontal line. A finger
								// at (6,4) gives round(0.5) = 1 and so the diagonal end (6,6).
								float alignedEndX = startX + Math.round((endX - startX) / incrX) * incrX;
								// The snapped end is clamped to 0 … size − 1 on each axis.
								if (alignedEndX > board.getSize() - 1) {
									alignedEndX = board.getSize() - 1;
								} else {
									if (alignedEndX < 0) {
										alignedEndX = 0;
									}
								}
								float alignedEndY = startY + Math.round((endY - startY) / incrY) * incrY;
								if (alignedEndY > board.getSize() - 1) {
									alignedEndY = board.getSize() - 1;
								} else {
									if (alignedEndY < 0) {
										alignedEndY = 0;
									}
								}
								gridRenderer.drawSegment(startX, startY, alignedEndX, alignedEndY, boardCanvas, paint, true);
								this.findViewById(R.id.canvas).invalidate();
								String name = board.selectWord((int) startX, (int) startY, (int) alignedEndX, (int) alignedEndY);
								secondTitle.setText(name);
								if (board.getWordGrid().checkWordAt((int) startX, (int) startY, (int) alignedEndX, (int) alignedEndY, secondTitle.getText().toString())) {
									hintPanel.setBackgroundColor(getResources().getColor(R.color.green));// green
								} else {
									hintPanel.setBackgroundColor(getResources().getColor(R.color.white));// default
								}
								if (board.getMode() == 0) {
									boardBuilder.showHint(name, board, wordList);
								}
								// curX and curY hold the snapped end, which the release then
								// claims.
								curX = alignedEndX;
								curY = alignedEndY;
							}
						}
						break;
					default :
						break;
				}
			} else if (action == MotionEvent.ACTION_UP) {
				startX = 0;
				startY = 0;
				endX = 0;
				endY = 0;
				hintPanel.setVisibility(View.GONE);
				progressPanel.setVisibility(View.VISIBLE);
				secondTitle.setVisibility(View.INVISIBLE);
				boardBuilder.updateHud(null, board, wordList, progress, wordProgress);
				gridRenderer.drawPuzzle(board, boardCanvas, paint);
				this.findViewById(R.id.canvas).invalidate();
				hintPanel.setBackgroundColor(getResources().getColor(R.color.white));
			}

			// After every handled touch, progress is recomputed. completeGame sets ignoreTouches, so
			// once it runs the guard at the top of this method ignores all later touches.
			boardBuilder.updateProgress(wordProgress);
			if (wordProgress.isComplete()) {
				completeGame();
			}
		}
		// Returning true consumes the press, so Android keeps sending the move and release events
		// of the same gesture to this listener.
		return true;
	}

	/**
	 * Keeps pointing at the same word across hints until it is claimed, and shakes the view of its
	 * first letter, whose id is the cell index x + width × y: width 10 and start (3,2) give 23.
	 * Any exception makes the hint do nothing.
	 */
	public void shakeHint() {
		try {
			WordPlacement wp = hintWord;
			if (wp == null) {
				wp = board.getWordGrid().pickRandomWord();
				hintWord = wp;
			}
			int cellIndex = wp.getStartX() + board.getWordGrid().getWidth() * wp.getStartY();
			shakeLetter(this.findViewById(cellIndex));
		} catch (Exception ex) {

		}

	}

	public void shakeLetter(View letter) {
		final ShakeAnimation shake = new ShakeAnimation(letter, letter);
		letter.startAnimation(shake);
		shake.setAnimationListener(new ShakeEndListener(this));

	}

	/**
	 * Runs the hide animation on the view of every filler cell; any exception stops the loop
	 * quietly.
	 */
	public void hideFoundLetters() {
		try {
			// Each filler cell index is also the id of that letter's view.
			for (Integer letter : board.getWordGrid().getFillerCells()) {
				hideLetter(this.findViewById(letter));
			}
		} catch (Exception ex) {

		}

	}

	public void hideLetter(View letter) {
		final HideAnimation hide = new HideAnimation(letter, letter);
		letter.startAnimation(hide);
		hide.setAnimationListener(new HideEndListener(this));

	}

	/**
	 * Animates each letter of the hint word in order from its first cell, giving each a rising
	 * offset. Example: width 8, a four-letter RIGHT word from (1,1) animates views 9, 10, 11 and
	 * 12 with offsets 0 to 3.
	 */
	public void animateWordPath() {
		try {
			WordPlacement wp = hintWord;
			if (wp == null) {
				wp = board.getWordGrid().pickRandomWord();
				hintWord = wp;
			}
			int x = wp.getStartX();
			int y = wp.getStartY();
			int cellIndex = board.getWordGrid().getWidth() * y + x;
			animateLetter(this.findViewById(cellIndex), 0);
			// step through the word's cells following its direction
			for (int i = 0; i < wp.getWord().length() - 1; i++) {
				switch (wp.getDirection()) {
					// y grows downward. The loop takes length-1 steps, and each letter's offset
					// staggers its animation.
					case WordPlacement.RIGHT :
						x++;
						break;
					case WordPlacement.DOWNWARD :
						y++;
						break;
					case WordPlacement.UPWARD_RIGHT :
						x++;
						y--;
						break;
					case WordPlacement.DOWNWARD_RIGHT :
						x++;
						y++;
						break;
					case WordPlacement.LEFT :
						x--;
						break;
					case WordPlacement.UPWARD :
						y--;
						break;
					case WordPlacement.DOWNWARD_LEFT :
						x--;
						y++;
						break;
					case WordPlacement.UPWARD_LEFT :
						x--;
						y--;
						break;
				}
				cellIndex = board.getWordGrid().getWidth() * y + x;
				animateLetter(this.findViewById(cellIndex), i + 1);
			}
		} catch (Exception ex) {

		}

	}

	public void animateLetter(View letter, int offset) {
		final WordStepAnimation step = new WordStepAnimation(letter, letter, offset);
		letter.startAnimation(step);
		step.setAnimationListener(new StepEndListener(this));

	}

	/**
	 * Removes one random filler cell from the list, blanks its grid letter and animates its view
	 * away.
	 */
	public void removeRandomLetter() {
		try {
			int maxVal = board.getWordGrid().getFillerCells().size();
			Random rand = new Random();
			// nextInt(0) throws when no filler cells remain; the catch below turns that into doing
			// nothing.
			int randid = rand.nextInt(maxVal);
			int letOffset = board.getWordGrid().getFillerCells().get(randid);
			board.getWordGrid().getFillerCells().remove(randid);
			// The offset splits into row offset / width and column offset % width: 23 on a width
			// of 10 is row 2, column 3.
			board.getWordGrid().getGrid()[letOffset / board.getWordGrid().getWidth()][letOffset % board.getWordGrid().getWidth()] = " ";

			deleteLetter(this.findViewById(letOffset));
		} catch (Exception ex) {

		}

	}

	public void deleteLetter(View letter) {
		final DeleteAnimation del = new DeleteAnimation(letter, letter);
		letter.startAnimation(del);
		del.setAnimationListener(new DeleteEndListener(this, letter));
	}

	/**
	 * Stops the player if it is playing and then releases it; callers assign a new player or null
	 * right after, since a released player cannot be used again.
	 */
	public void releaseSound(MediaPlayer mp) {
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.release();

		}
	}

	/**
	 * The menu button stays active; ignoreTouches makes onTouch ignore the board.
	 */
	public void disableButtons() {
		this.findViewById(R.id.hint).setOnClickListener(null);
		this.findViewById(R.id.shuffle).setOnClickListener(null);
		this.findViewById(R.id.reset).setOnClickListener(null);
		ignoreTouches = true;
	}

	/**
	 * Cell indexes of the drag start; −1 means no drag is active, and ACTION_MOVE and ACTION_UP
	 * check this before acting.
	 */
	float startX = -1;
	float startY = -1;
	float endX = 0;
	float endY = 0;
	/**
	 * Last end cell reached during a move, after snapping; the release claims from start to here.
	 */
	private float curX = 0;
	private float curY = 0;
	/**
	 * The word the shake and path hints point at; cleared when that word is claimed by touch or by
	 * a bought hint.
	 */
	WordPlacement hintWord = null;
	/**
	 * Colour of the current drag; paint is set back to it after each drawPuzzle call before the
	 * path is drawn.
	 */
	int pathColor = 0;

}
