/*
 * Builds the explicit Intent that opens RegisterActivity, carrying the caller's flag under the
 * extra key IS_FROM_HOME_REDEEM_BUTTON, which the receiving side must read by that exact key.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import com.garlator.artbasel.newfeature.ui.onboarding.registration.RegisterActivity;

public abstract class RegisterIntents {
	public static final Intent createRegisterIntent(
            Context context,
            boolean isFromHomeRedeemButton) {
        Intent registerIntent = new Intent(context, RegisterActivity.class);
        registerIntent.putExtra("IS_FROM_HOME_REDEEM_BUTTON",
                isFromHomeRedeemButton);
        return registerIntent;
    }
}
