package com.selnolix.passport.service;

/**
 * Stand-in for the sign-in service's user, which is not rebuilt here: it only carries the id.
 */
public class UserInfo {
    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
