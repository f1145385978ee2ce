// Zalo SDK stand-in (no network, no screens): how to sign in.
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia { APP_OR_WEB }
