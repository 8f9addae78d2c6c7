/*
 * Opens a gift on Home. It marks the gift collected, rolls 0 to 99 to choose one of three score
 * rewards from GiftConfig, adds it to the score, and opens ShareDialog with a text naming the
 * amount and a source of "gift". It then hides a view, counts the opened gift and unlocks an
 * achievement once ten gifts are opened while the games client is connected.
 */
package com.obleria.searchword.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.obleria.searchword.R;
import com.obleria.searchword.config.GiftConfig;
import com.obleria.searchword.util.AppSettings;

import java.util.Random;

class HomeGiftListener implements View.OnClickListener {

    final Home home;

    HomeGiftListener(final Home home) {
        this.home = home;
    }

    public void onClick(View v) {
        AppSettings.markGiftCollected();
        final int random = new Random().nextInt(100);

        String textToShare;
        // The thresholds are inclusive and checked in order. With thresholds of 60 and 90, rolls 0
        // to 60 give the first value, 61 to 90 the second and 91 to 99 the third.
        if (random <= GiftConfig.firstGiftThreshold) {
            AppSettings.addScore(GiftConfig.firstGiftValue);
            textToShare = home.getResources().getString(R.string.gift_share_txt,
                    String.valueOf(GiftConfig.firstGiftValue));
        }
        else if (random <= GiftConfig.secondGiftThreshold) {
            AppSettings.addScore(GiftConfig.secondGiftValue);
            textToShare = home.getResources().getString(R.string.gift_share_txt,
                    String.valueOf(GiftConfig.secondGiftValue));
        }
        else {
            AppSettings.addScore(GiftConfig.thirdGiftValue);
            textToShare = home.getResources().getString(R.string.gift_share_txt,
                    String.valueOf(GiftConfig.thirdGiftValue));
        }
        final Intent intent = new Intent(home.getApplicationContext(), ShareDialog.class);
        intent.putExtra("textToShare", textToShare);
        intent.putExtra("source", "gift");
        home.startActivity(intent);

        home.findViewById(com.google.android.gms.R.drawable.common_google_signin_btn_text_dark_normal)
                .setVisibility(View.INVISIBLE);

        AppSettings.incrementGiftsOpened();
        // Because of the >= check, the unlock call repeats on every later gift while the client is
        // connected.
        if (home.getApiClient().isConnected() && AppSettings.getGiftsOpened() >= 10) {
            Games.Achievements.unlock(home.getApiClient(),
                    home.getString(R.string.achievement_enjoyin_the_gift));
        }
    }
}
