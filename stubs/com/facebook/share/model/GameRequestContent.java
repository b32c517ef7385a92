// Stand-in for the Facebook SDK's GameRequestContent: the title and message of a game request,
// taken and not kept, as the stand-in's GameRequestDialog asks only for the recipients.
package com.facebook.share.model;

public final class GameRequestContent {

    public static class Builder {

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent();
        }
    }
}
