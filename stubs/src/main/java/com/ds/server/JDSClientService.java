// Stands in for the platform's sign-in: the client session of one user.
package com.ds.server;

public class JDSClientService {
    private final String userID;

    public JDSClientService(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
