// Stand-in for Firebase Remote Config (not served): a realtime config update (none ever arrives here).
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
