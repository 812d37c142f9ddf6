// Stands in for Firebase Remote Config's FirebaseRemoteConfigSettings: the builder the app sets its fetch interval on.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings()
    }
}
