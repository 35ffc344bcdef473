/*
 * Turns an array of permission names into a permission-request Intent, and turns the returned
 * Intent into a map from each permission to a granted flag. a and b only cast the input to
 * String[] and hand it to d and e. d builds the Intent through the shared static helper. e may
 * produce a wrapped map without any launch.
 */
package d;

import android.content.Context;
import android.content.Intent;

import cd.b0_2;
import cd.c0_2;
import cd.i_2;
import cd.t_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import td.h_2;

public final class b_2 extends d.a_2 {

    public static final a_2 a = new a_2();

    @Override
    public Intent a(Context context, Object input) {
        return d(context, (String[]) input);
    }

    @Override
    public d.a_2.a_3 b(Context context, Object input) {
        return e(context, (String[]) input);
    }

    public Intent d(Context ctx, String[] input) {
        return b_2.a.a(input);
    }

    public static final class a_2 {
        public a_2() {
        }

        public final Intent a(String[] input) {
            // c reads the permissions back from the result under this same extra name.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            return intent;
        }
    }

    public d.a_2.a_3 e(Context ctx, String[] input) {
        boolean empty;
        // Empty input returns the wrapped c0_2.d() value at once, without any checks.
        if (input.length == 0) {
            empty = true;
        } else {
            empty = false;
        }

        Map result;
        if (empty) {
            result = c0_2.d();
            return new d.a_2.a_3(result);
        } else {
            int count = input.length;
            int index = 0;

            // Only answers synchronously when every permission is already granted.
            boolean allGranted;
            while (true) {
                if (index >= count) {
                    allGranted = true;
                    break;
                }

                String permission = input[index];
                // The first permission whose check is nonzero ends the loop with allGranted false.
                if (g0.a_2.a(ctx, permission) != 0) {
                    allGranted = false;
                    break;
                }

                ++index;
            }

            if (!allGranted) {
                // Returns null, the same as the base class default, meaning no early answer.
                return null;
            } else {
                int capacity = h_2.a(b0_2.a(input.length), 16);
                result = new LinkedHashMap(capacity);
                int length = input.length;
                index = 0;

                while (true) {
                    if (index >= length) {
                        return new d.a_2.a_3(result);
                    }

                    // Each permission is stored with Boolean.TRUE, and the LinkedHashMap keeps the
                    // input order.
                    bd.h_2 pair = bd.m_2.a(input[index], Boolean.TRUE);
                    result.put(pair.c(), pair.d());
                    ++index;
                }
            }
        }
    }

    @Override
    public Map c(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, a null intent or a missing extra all give
        // c0_2.d().
        if (resultCode != -1) {
            return c0_2.d();

        } else if (intent == null) {
            return c0_2.d();

        } else {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

            if (grantResults != null && permissions != null) {
                ArrayList list = new ArrayList(grantResults.length);

                int i = 0;

                for (int[] results = grantResults; i < results.length; ++i) {
                    int grantResult = results[i];
                    // 0 is PackageManager.PERMISSION_GRANTED, so grant results [0, -1] become
                    // [true, false], index for index.
                    list.add(grantResult == 0);
                }

                Map granted = c0_2.i(t_2.l0(i_2.m(permissions), list));

                return granted;
            } else {
                return c0_2.d();

            }
        }
    }
}
