/*
 * Gives each test a player with a saved account and password, and resets the static login flag,
 * the account and both service switches, which live in shared singletons and statics and would
 * otherwise carry over between tests. JUnit runs a superclass's @Before methods first, so this
 * runs after startGame.
 */
package com.meldatec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.meldatec.example.Game;
import com.weldatra.entity.UserAccount;
import com.weldatra.open.FlagControl;
import com.weldatra.session.AccountManager;
import com.weldatra.session.ServiceSwitches;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * A game on the shipped aiqiyou channel whose player has saved an account and password.
 */
public abstract class AiqiyouTestBase extends SdkTestBase {

    @Before
    public void savePlayer() throws Exception {
        FlagControl.isLogin = false;
        AccountManager.getInstance().account = new UserAccount();
        ServiceSwitches.getInstance().protocolEnabled = "1";
        ServiceSwitches.getInstance().dialogEnabled = "1";
        Game.savePlayer(game, "hero", "secret");
    }

    protected void acceptPrivacyAndInit() throws InterruptedException {
        api.init(game, false);
        Game.await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog(), "同意");
        // Waiting on inits means the agree click led to a completed init before the test goes on.
        Game.await(() -> !inits.isEmpty());
    }

    protected static void click(Dialog dialog, String text) {
        Game.click(dialog.getWindow().getDecorView(), text);
        // Idling the main looper runs whatever the click posted, so assertions right after see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
