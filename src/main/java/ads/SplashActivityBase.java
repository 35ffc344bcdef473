package ads;

import android.content.Context;

import c.b_2;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;

import location.BaseActivity;

import yc.c_2;
import yc.e_2;

public abstract class SplashActivityBase extends BaseActivity {

    public boolean navigated = false;

    public SplashActivityBase() {
        registerStartCallback();
    }

    private void registerStartCallback() {
        M(new b_2() {
            @Override
            public void a(Context context) {
                goToMainScreen();
            }
        });
    }

    @Override
    public void goToMainScreen() {

        // The navigated flag makes navigation happen once, even if goToMainScreen is reached from
        // the start callback and elsewhere.
        if (!navigated) {
            navigated = true;

            ((SplashNavigator) ((c_2) e_2.a(this)).h())
                    .navigate((MySplashActivity) e_2.a(this));
        }
    }
}
