/*
 * Names the string ids of the two interstitial ad units, one for the main flow and one for the
 * splash screen.
 */
package ads;

/** String ids read by name (set from the generated R). */
public final class StringRes {
    public static final int mainInterstitialAdUnitId = R.string.main_interstitial_ad_unit_id;
    public static final int splashInterstitialAdUnitId = R.string.splash_interstitial_ad_unit_id;

    private StringRes() {
    }
}
