/*
 * Pairs an InterstitialController with a string key, with equality, hashing and a printed form
 * built from both fields.
 */
package app.interstitial;

import java.util.Objects;

public final class InterstitialSingleModel {
    public final InterstitialController controller;
    public final String key;

    public InterstitialSingleModel(InterstitialController interstitialSingleController, String key) {
        this.controller = interstitialSingleController;
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final InterstitialController getController() {
        return this.controller;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialSingleModel)) {
            return false;
        }
        InterstitialSingleModel interstitialSingleModel = (InterstitialSingleModel) obj;
        // Two models are equal only when both the controller and the key are equal; Objects.equals
        // lets either field be null here.
        if (!Objects.equals(this.controller, interstitialSingleModel.controller)) {
            return false;
        }
        return Objects.equals(this.key, interstitialSingleModel.key);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, so it requires a non-null controller and key,
        // unlike equals.
        return (this.controller.hashCode() * 31) + this.key.hashCode();
    }

    @Override
    public String toString() {
        return "InterstitialSingleModel(interstitialSingleController=" + this.controller + ", key=" + this.key + ')';
    }

}
