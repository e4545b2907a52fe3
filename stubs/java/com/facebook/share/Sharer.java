/* Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here. */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
