package com.galsavik.jiogamestore.contentProvider;

import android.content.ContentProvider;
import android.content.UriMatcher;
import android.net.Uri;

// Here we define ContentProvider class by extending the ContentProvider base class.
public class ContentProviderClass extends ContentProvider  {

    public ContentProviderClass(){
    }
//Define final content URI
    public static final Uri contentUri = Uri.parse("content://com.galsavik.jiogamestore.contentProvider.ContentProviderClass/subId");

//Create UriMatcher
    static final UriMatcher uriMatcher;
    static{
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
//        register the table uri and the single-row uri
        uriMatcher.addURI("com.galsavik.jiogamestore.contentProvider.ContentProviderClass", "subId",1);
        uriMatcher.addURI("com.galsavik.jiogamestore.contentProvider.ContentProviderClass","subId/#",2);
    }
}
