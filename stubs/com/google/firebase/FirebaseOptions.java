// Stand-in for Firebase's FirebaseOptions (Firebase can't be had here): the project settings, taken
// and not kept, as the stand-in reaches no Firebase project.
package com.google.firebase;

public final class FirebaseOptions {

    public static final class Builder {

        public Builder setProjectId(String projectId) {
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Builder setApiKey(String apiKey) {
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions();
        }
    }
}
