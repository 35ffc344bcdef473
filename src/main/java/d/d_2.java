/*
 * Launch contract for an IntentSenderRequest: a wraps the request in a new Intent under the
 * intent-sender action and extra names, and c wraps the result code and returned Intent in an
 * ActivityResult.
 */
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

public final class d_2 extends d.a_2 {
  public static final a_2 a = new a_2();

  @Override
  public Intent a(Context context, Object input) {
    return d(context, (IntentSenderRequest) input);
  }

  public Intent d(Context context, IntentSenderRequest input) {
    // The request travels as a Parcelable extra on the Intent.
    Intent intent = (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")).putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
    return intent;
  }

  @Override
  public ActivityResult c(int resultCode, Intent intent) {
    return new ActivityResult(resultCode, intent);
  }

  public static final class a_2 {
    public a_2() {
    }
  }
}
