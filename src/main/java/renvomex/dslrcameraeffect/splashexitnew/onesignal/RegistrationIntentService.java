/*
 * Runs on the IntentService worker thread. It reads ANDROID_ID, posts it URL-encoded as form field
 * token to Globals.strURLToken, and sets preference token true only when the answer is JSON whose
 * success is true. A null answer, a body that is not JSON, or success false leaves the preference
 * as it was.
 */
package renvomex.dslrcameraeffect.splashexitnew.onesignal;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import renvomex.dslrcameraeffect.splashexitnew.global.Globals;

// Registers this device's id with the server; preference "token" turns true once the server accepts it.
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Uri.encode stops characters such as & or = in the id from splitting the form field.
        String answer = Globals.callServer(Globals.strURLToken, "token=" + Uri.encode(id));
        try {
            if (answer != null && new JSONObject(answer).optBoolean("success")) {
                Globals.setPrefBoolean(this, "token", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
