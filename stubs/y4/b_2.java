package y4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import b5.e_2;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the Play in-app review API's review manager. Launching the flow opens the store page
 * of the app's package from the given Activity.
 */
public class b_2 {

    /** Requests the review flow. */
    public e_2 b() {
        return new e_2(new ReviewInfo());
    }

    /** Launches the review flow. */
    public e_2 a(Activity activity, ReviewInfo reviewInfo) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        return new e_2(null);
    }
}
