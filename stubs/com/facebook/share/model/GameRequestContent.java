// Stand-in for the Facebook SDK's GameRequestContent: the title and message of a game request.
package com.facebook.share.model;

public final class GameRequestContent {
    private final String title;
    private final String message;

    private GameRequestContent(Builder builder) {
        this.title = builder.title;
        this.message = builder.message;
    }

    public static class Builder {
        private String title;
        private String message;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
