/*
 * Handles the Game activity's share click. It logs an analytics event, opens a Facebook share
 * dialog for the app's share link and registers the pending call with game.uiHelper. It then
 * unlocks the share achievement when the Games API client is connected.
 */
package com.obleria.searchword.view;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.util.Analytics;

class FacebookShareClickListener implements View.OnClickListener {

	final Game game;

	FacebookShareClickListener(Game game) {
		this.game = game;
	}

	@Override
	public void onClick(View v)
	{
		Analytics.sendEvent("Share Game +Facebook");
	
		try
		{
			// The dialog opens only where Facebook supports it. Errors are passed to Crashlytics
			// and do not stop the achievement step.
			if (FacebookDialog.canPresentShareDialog(game.getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
			{
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(game)
				.setLink(game.getResources().getString(R.string.sharelink)).build();
				game.uiHelper.trackPendingDialogCall(shareDialog.present());
			}
		}
		catch(Exception e)
		{
			Crashlytics.logException(e);
			
			
		}
		
		// Runs whether the dialog opened, was skipped or threw, so the achievement depends only on
		// the click; without a connected client the unlock is skipped, not queued.
		if(game.getApiClient().isConnected())
		{
		Games.Achievements.unlock(game.getApiClient(), game.getString(R.string.share_achievement));
		}
	
	}
}
