/*
 * Realm-persisted login details: user id, email and auth token, set through write methods and read
 * back through read methods.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;

public class LoginData extends RealmObject {

    private String userId;

    private String email;

    private String authToken;

    public String readEmail(){
        return email;
    }

    public String readAuthToken(){
        return authToken;
    }

    /**
     * Write methods only assign; on a managed Realm object they must run inside a write
     * transaction.
     */
    public void writeUserId(String userId){
        this.userId = userId;
    }

    public void writeEmail(String email){
        this.email = email;
    }

    public void writeAuthToken(String authToken){
        this.authToken = authToken;
    }
}
