/*
 * Base for a launch contract: a builds the Intent for an input, c turns the returned code and
 * Intent into an output, and b may answer earlier, returning null by default.
 */
package d;

import android.content.Context;
import android.content.Intent;

public abstract class a_2 {
    public abstract Intent a(Context context, Object input);

    public a_3 b(Context context, Object input) {
        return null;
    }

    public abstract Object c(int resultCode, Intent intent);

    public static final class a_3 {

        public final Object a;

        public a_3(Object value) {
            this.a = value;
        }

        public final Object a() {
            return this.a;
        }
    }
}
