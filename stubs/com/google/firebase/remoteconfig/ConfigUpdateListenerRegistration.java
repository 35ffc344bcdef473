// Stand-in for Firebase Remote Config (not served): handle that removes a realtime update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
}
